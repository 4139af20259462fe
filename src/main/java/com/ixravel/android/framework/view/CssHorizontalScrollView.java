/*
 * Horizontal scroller for one report row. Each scroll change is forwarded to the owning
 * AutoCreateViewByObject, and a press marks this row as the owner's touched view. After
 * startScrollerTask, a runnable polls the scroll position every 100 ms until two reads match. It
 * then tells the listener that scrolling stopped and whether the row rests at the left edge, the
 * right edge or in between.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 报表行的水平滚动条：滚动时通知所属的报表让其他行跟随；
 * startScrollerTask 之后每隔一段时间检查一次，停止滚动时报告停在左边、中间或右边
 */
public class CssHorizontalScrollView extends HorizontalScrollView {

    /**
     * 检查是否停止滚动的间隔(毫秒)
     */
    private static final int CHECK_DELAY = 100;

    private AutoCreateViewByObject mOwner;
    private OnScrollStopListner mOnScrollStopListner;
    private int mLastScrollX;

    /**
     * Reposts itself while the position keeps changing; once it is steady, it returns quietly if
     * no listener is set.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (mLastScrollX != getScrollX()) {
                mLastScrollX = getScrollX();
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (mOnScrollStopListner == null) {
                return;
            }
            mOnScrollStopListner.onScrollStoped();
            if (mLastScrollX == 0) {
                mOnScrollStopListner.onScrollToLeftEdge();
            } else if (getChildCount() > 0 && mLastScrollX + getWidth() >= getChildAt(0).getWidth()) {
                mOnScrollStopListner.onScrollToRightEdge();
            } else {
                mOnScrollStopListner.onScrollToMiddle();
            }
        }
    };

    public CssHorizontalScrollView(Context context) {
        super(context);
    }

    public CssHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollStopListner {
        void onScrollStoped();

        void onScrollToLeftEdge();

        void onScrollToRightEdge();

        void onScrollToMiddle();
    }

    public void setOnScrollStopListner(OnScrollStopListner onScrollStopListner) {
        this.mOnScrollStopListner = onScrollStopListner;
    }

    /**
     * 设置所属的报表
     */
    public void setContext(AutoCreateViewByObject owner) {
        this.mOwner = owner;
    }

    public void startScrollerTask() {
        mLastScrollX = getScrollX();
        // Drops any pending check, so repeated calls keep a single poll chain running.
        removeCallbacks(mScrollerTask);
        postDelayed(mScrollerTask, CHECK_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Marks the touched row on press only, and only when an owner has been set.
        if (mOwner != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            setTouchView(mOwner);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 记下正被触摸的一行，跟随滚动时跳过它
     */
    protected void setTouchView(AutoCreateViewByObject owner) {
        owner.mTouchView = this;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOwner != null) {
            mOwner.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
