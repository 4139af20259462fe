/*
 * Final guide page: it shows entry 3 of guide_pages and also reveals the button that leaves the
 * guide.
 */
package com.ixravel.android.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravel.android.R;
import com.ixravel.android.framework.util.SettingUtil;
import com.ixravel.android.live.ui.LoginActivity;

/**
 * 引导页最后一页："立即体验"记下已看过引导，进入登录页面
 */
public class Fragment4 extends Fragment1 {

    @Override
    protected int page() {
        return 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent sets the text; the button, hidden in the shared layout, is made visible only
        // on this page.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        View mBtnExperience = mView.findViewById(R.id.mBtnExperience);
        mBtnExperience.setVisibility(View.VISIBLE);
        mBtnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the flag first, then opens login and finishes the host activity, so
                // pressing back does not return to the guide.
                SettingUtil.commitFrist(false);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        });
        return mView;
    }
}
