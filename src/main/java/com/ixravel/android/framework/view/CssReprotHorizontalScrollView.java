/*
 * Same scroller as its parent, except that a press records this row in the ReprotView's own
 * mTouchView field.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ReprotView 行的水平滚动条，被触摸时记在 ReprotView 自己的 mTouchView 上
 */
public class CssReprotHorizontalScrollView extends CssHorizontalScrollView {

    public CssReprotHorizontalScrollView(Context context) {
        super(context);
    }

    public CssReprotHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts the owner, so the owner must be a ReprotView or a ClassCastException is thrown.
     */
    @Override
    protected void setTouchView(AutoCreateViewByObject owner) {
        ((ReprotView) owner).mTouchView = this;
    }
}
