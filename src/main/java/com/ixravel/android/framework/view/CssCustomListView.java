/*
 * List that adds a footer when it is built and supports pull-to-refresh. A press must begin while
 * the list is scrolled to its top, and the release must land far enough below it; only then does
 * the refresh listener fire, once. isRefreshing blocks further calls until onRefreshComplete is
 * invoked.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带"加载更多"页脚和下拉刷新的 ListView：在列表顶部下拉松手后调用刷新监听，
 * 刷新结束前不再重复调用
 */
public class CssCustomListView extends CssListView {

    /**
     * 触发刷新的下拉距离(dp)
     */
    private static final int PULL_DISTANCE = 60;

    private OnRefreshListener mOnRefreshListener;

    /**
     * 在列表顶部按下时的位置，不在顶部为 -1
     */
    private float mDownY = -1;

    private boolean isRefreshing = false;

    public CssCustomListView(Context context) {
        this(context, null);
    }

    public CssCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFooterView();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only at the top; -1 makes the release check fail.
                mDownY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Converts the threshold from dp to pixels, e.g. 60 dp at density 2.0 is 120 px,
                // so the finger must travel more than 120 px downward.
                float pullDistance = PULL_DISTANCE * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && ev.getY() - mDownY > pullDistance && !isRefreshing && mOnRefreshListener != null) {
                    isRefreshing = true;
                    mOnRefreshListener.onRefresh();
                }
                // Reset so that a later release without a fresh press at the top cannot trigger a
                // refresh.
                mDownY = -1;
                break;
        }
        // Every event still reaches the list, so normal scrolling goes on during the pull.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // Counts as top when the list has no children, or when the first item is shown and its top
        // edge is not above the top padding.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        isRefreshing = false;
    }
}
