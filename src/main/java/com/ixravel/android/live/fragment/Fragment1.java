/*
 * Guide page that inflates a shared layout and shows the guide_pages string chosen by page().
 * Subclasses override page() to show the later pages.
 */
package com.ixravel.android.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.android.R;

/**
 * 引导页第一页；其余各页沿用此布局，只换页码
 */
public class Fragment1 extends Fragment {

    /**
     * 页码，对应 guide_pages 中的文字
     */
    protected int page() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.zx_fragment_guide, container, false);
        ((TextView) mView.findViewById(R.id.mTvGuide)).setText(getResources().getStringArray(R.array.guide_pages)[page()]);
        return mView;
    }
}
