/*
 * A plain TextView that also carries a sort-direction flag, descending by default, and a click
 * count that starts at 0. The view neither reads nor changes these values itself; callers update
 * and read them through the accessors.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CssHeaderTextView extends TextView {

    /**
     * 是否为升序,true为升序，false降序
     */
    private boolean isAsc = false;

    /**
     *点击次数
     */
    private int clickTime = 0;


    public CssHeaderTextView(Context context) {
        super(context);
    }

    public CssHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CssHeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    public int getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

}
