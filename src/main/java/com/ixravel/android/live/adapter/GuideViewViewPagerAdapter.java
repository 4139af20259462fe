/*
 * Pager adapter that serves guide-page fragments straight from the given list, one position per
 * list index.
 */
package com.ixravel.android.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的页面
 */
public class GuideViewViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public GuideViewViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept, not copied; getCount reads its size on each call.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
