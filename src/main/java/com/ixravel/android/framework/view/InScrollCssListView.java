/*
 * List that measures itself tall enough to show all its items, for use inside a scrolling parent.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 CssListView：高度撑开到显示全部条目
 */
public class InScrollCssListView extends CssListView {

    public InScrollCssListView(Context context) {
        super(context);
    }

    public InScrollCssListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the height spec with a very large AT_MOST bound that fits in the size bits of a
        // MeasureSpec, whose top two bits hold the mode, so the list grows to its full content
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
