/*
 * Draws 1-pixel dividers between RecyclerView items in the table line colour. getItemOffsets
 * reserves one pixel below or to the right of each item, and onDraw paints a rectangle into that
 * gap for each attached child.
 */
package com.ixravel.android.framework.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixravel.android.framework.R;

/**
 * RecyclerView 的分割线：orientation 为 HORIZONTAL_LINE 时在每行下面画一条横线，否则在每列右边画一条竖线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any other value passed to the constructor selects vertical lines.
     */
    public static final int HORIZONTAL_LINE = 0;

    private final int mOrientation;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.table_line_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL_LINE) {
            // Reserves one pixel below the item, so the line drawn at its bottom does not overlap
            // the next row.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == HORIZONTAL_LINE) {
                // The rectangle runs from the child's bottom to bottom + 1, e.g. a child spanning
                // 0 to 80 gets its line in pixel row 80.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), mPaint);
            }
        }
    }
}
