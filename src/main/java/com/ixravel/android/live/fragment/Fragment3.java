/*
 * Third guide page, showing entry 2 of guide_pages.
 */
package com.ixravel.android.live.fragment;

/**
 * 引导页第三页
 */
public class Fragment3 extends Fragment1 {

    @Override
    protected int page() {
        return 2;
    }
}
