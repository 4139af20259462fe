/*
 * Builds report views from AutoCreateViewByObject and ReprotView inside a bare Robolectric
 * activity and reads them back. The first test checks header and row texts, checks that scrolling
 * one row's CssHorizontalScrollView moves the others, and checks that the arrow views' selected
 * state tracks the scroll ends. The second checks the first text of sub-row items and that each
 * fixed row cell has the same layout weight as its header cell.
 */
package com.ixravel.android.framework;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.model.pojo.Table;
import com.ixravel.android.framework.view.AutoCreateViewByObject;
import com.ixravel.android.framework.view.CssHorizontalScrollView;
import com.ixravel.android.framework.view.ReprotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Collects every TextView's text depth-first in child order, whatever the view's visibility.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The README's example */
    @Test
    public void reportShowsItsHeaderAndRowsThatScrollSidewaysTogether() {
        // A bare Activity is enough, because the report view is built in code and set as the
        // content below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String[]> rows = Arrays.asList(new String[]{"电工", "北京", "6000", "1-3年", "中专", "工地集团"},
                new String[]{"会计", "天津", "7000", "3-5年", "大专", "远帆财务"});
        final List<Table> columns = new ArrayList<>();
        // The leading Table carries no title; the header check below sees only the six titles.
        columns.add(new Table(null, 1));
        for (String title : new String[]{"职位", "城市", "月薪", "经验", "学历", "公司"}) {
            columns.add(new Table(title, 120, title));
        }
        final AutoCreateViewByObject report = new AutoCreateViewByObject(activity);
        LinearLayout view = (LinearLayout) report.createReportView(columns);
        report.getmCssListView().setAdapter(new BaseAdapter() {
            public int getCount() { return rows.size(); }
            public Object getItem(int position) { return rows.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                // Copies the columns for each row and replaces entries 1 to 6 with the row's
                // values, keeping each column's width. For position 0, entry 1 becomes "电工" at
                // width 120 and entry 6 "工地集团". Entry 0 stays the original leading Table.
                List<Table> cells = new ArrayList<>(columns);
                for (int i = 1; i < cells.size(); i++) {
                    cells.set(i, new Table(rows.get(position)[i - 1], cells.get(i).getWidth()));
                }
                return report.initListViewItem(cells.size() - 1, 1, cells);
            }
        });
        activity.setContentView(view);
        // Idling lets the list lay out and bind its rows before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("职位", "城市", "月薪", "经验", "学历", "公司"), texts(view.getChildAt(0), new ArrayList<>()));
        List<String> shown = texts(report.getmCssListView(), new ArrayList<>());
        // containsAll is used because the list also holds measured rows and the order across rows
        // is not checked.
        assertTrue(shown.containsAll(Arrays.asList(rows.get(0))) && shown.containsAll(Arrays.asList(rows.get(1))));

        // the list measures throw-away rows too; the shown ones are the last two
        List<CssHorizontalScrollView> shownRows = report.mHScrollViews.subList(report.mHScrollViews.size() - 2, report.mHScrollViews.size());
        // The second shown row gets a down event and is then scrolled to 60. After a second of
        // looper time, the first registered scroll view and the other shown row must both sit at
        // 60.
        CssHorizontalScrollView touched = shownRows.get(1);
        long now = SystemClock.uptimeMillis();
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touched.scrollTo(60, 0);
        // idleFor advances the looper clock, so work the views post with a delay runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(60, report.mHScrollViews.get(0).getScrollX());
        assertEquals(60, shownRows.get(0).getScrollX());

        // once scrolling stops, the arrows show where more columns lie
        View left = view.findViewById(R.id.mIvArrowLeft);
        // At 60 neither end is reached, so both arrows are selected.
        View right = view.findViewById(R.id.mIvArrowRight);
        assertTrue(left.isSelected() && right.isSelected());
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // HorizontalScrollView clamps scrollTo to its content, so 10000 lands at the right end.
        // Only the left arrow stays selected; back at 0, only the right one is.
        touched.scrollTo(10000, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(left.isSelected() && !right.isSelected());
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touched.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!left.isSelected() && right.isSelected());
    }

    @Test
    public void subRowItemsTakePlainColumnsAndAllFixedSortableHeadersLineUpWithTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both initNewItem versions put "电工" as the item's first child, so the untitled leading
        // Table adds no view before it.
        List<Table> columns = Arrays.asList(new Table(null, 2), new Table("电工", 100), new Table(null, 100, 2, 2));
        assertEquals("电工", ((TextView) ((ViewGroup) new AutoCreateViewByObject(activity).initNewItem(columns)).getChildAt(0)).getText().toString());
        assertEquals("电工", ((TextView) ((ViewGroup) new ReprotView(activity).initNewItem(columns)).getChildAt(0)).getText().toString());

        ReprotView report = new ReprotView(activity);
        List<Table> fixed = Arrays.asList(new Table(null, 2), new Table("职位", 100), new Table("城市", 100));
        // The header row is child 0 of child 0 of the created report, and the body row is child 0
        // of the list item.
        ViewGroup head = (ViewGroup) ((ViewGroup) ((ViewGroup) report.createReport(fixed)).getChildAt(0)).getChildAt(0);
        ViewGroup row = (ViewGroup) ((ViewGroup) report.initListViewItem(2, 2, fixed)).getChildAt(0);
        // The loop walks the row's children and compares each one's layout weight with the header
        // child at the same index, with zero tolerance. The header must have at least as many
        // children as the row.
        for (int i = 0; i < row.getChildCount(); i++) {
            assertEquals(((LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams()).weight,
                    ((LinearLayout.LayoutParams) head.getChildAt(i).getLayoutParams()).weight, 0);
        }
    }
}
