/*
 * Second guide page, showing entry 1 of guide_pages.
 */
package com.ixravel.android.live.fragment;

/**
 * 引导页第二页
 */
public class Fragment2 extends Fragment1 {

    @Override
    protected int page() {
        return 1;
    }
}
