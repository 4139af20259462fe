/*
 * Presents a four-page guide in a ViewPager with a row of indicator views, one per page. initView
 * builds the fragments and a matching label for each, and the page change listener keeps only the
 * current page's label selected. The label list and the fragment list share indices, so label i
 * stands for page i.
 */
package com.ixravel.android.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixravel.android.R;
import com.ixravel.android.live.adapter.GuideViewViewPagerAdapter;
import com.ixravel.android.live.fragment.Fragment1;
import com.ixravel.android.live.fragment.Fragment2;
import com.ixravel.android.live.fragment.Fragment3;
import com.ixravel.android.live.fragment.Fragment4;

import java.util.ArrayList;
import java.util.List;

public class GuideViewActivity extends FragmentActivity {
    private ViewPager mVPActivity;
    private PagerAdapter mPgAdapter;
    private List<Fragment> mListFragment = new ArrayList<Fragment>();
    private Fragment1 mFragment1;
    private Fragment2 mFragment2;
    private Fragment3 mFragment3;
    private Fragment4 mFragment4;

    /**
     * Updated by the listener to the index of the selected page.
     */
    private int currentItem = 0; // 当前图片的索引号
    private LinearLayout mLayoutLable;
    // 表示导航索引的数组
    private ArrayList<View> mLables = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zx_activity_guide_view);

        initView();
    }

    private void initView() {
        mVPActivity = (ViewPager) findViewById(R.id.vp_activity);
        mLayoutLable = (LinearLayout) findViewById(R.id.mLayoutLable);

        mFragment1 = new Fragment1();
        mFragment2 = new Fragment2();
        mFragment3 = new Fragment3();
        mFragment4 = new Fragment4();
        mListFragment.add(mFragment1);
        mListFragment.add(mFragment2);
        mListFragment.add(mFragment3);
        mListFragment.add(mFragment4);

        // 为每一页添加导航按钮
        for (int i = 0; i < mListFragment.size(); i++) {
            // One label per fragment keeps the indicator count equal to the page count, which is
            // four here.
            addLable();

        }
        // Page 0 is shown first, so its label starts selected; this matches the listener's
        // starting oldPosition of 0.
        mLables.get(0).setSelected(true);

        mPgAdapter = new GuideViewViewPagerAdapter(getSupportFragmentManager(), mListFragment);
        mVPActivity.setAdapter(mPgAdapter);
        mVPActivity.setOnPageChangeListener(new MyPageChangeListener());

    }

    /**
     * viewpager页码发生变化时的处理事件
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Remembers the previous page so only its label needs clearing; for a jump from page 0 to
         * page 2, label 0 is cleared, label 2 is selected and oldPosition becomes 2.
         */
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            currentItem = position;
            mLables.get(oldPosition).setSelected(false);
            mLables.get(position).setSelected(true);
            oldPosition = position;
        }
    }

    private void addLable() {

        View view = new View(this);

        // Each label is a square whose side is the y25 dimension in pixels; the margins set next
        // are raw pixels, 10 on the left and right.
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.y25),
                getResources().getDimensionPixelSize(R.dimen.y25));

        labelLayoutParams.setMargins(10, 0, 10, 0);

        view.setLayoutParams(labelLayoutParams);

        // The selector drawable changes its look with the view's selected state, which the
        // listener toggles.
        view.setBackgroundResource(R.drawable.guide_view_rectangle_selector);

        mLables.add(view);
        mLayoutLable.addView(view);
    }

    @Override
    protected void onDestroy() {
        mFragment1.onDestroyView();
        mFragment2.onDestroyView();
        mFragment3.onDestroyView();
        mFragment4.onDestroyView();
        super.onDestroy();
    }
}
