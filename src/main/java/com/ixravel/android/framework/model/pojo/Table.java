/*
 * Describes one column or cell of a table layout: its header text, width, the kind of view to
 * build (one of the VIEWTYPE_ constants), tags for finding that view and its sort icon, the data
 * field it shows, text styling, click or sort listeners and optional nested child-table settings.
 * Instances are plain holders filled by the overloaded constructors or by setters. Many
 * constructors chain to simpler ones, so the two-argument (displayName, width) form sets viewType
 * to text view for all of them. Sorting a collection of Tables orders them by index through
 * compareTo.
 */
package com.ixravel.android.framework.model.pojo;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import com.ixravel.android.framework.view.impl.TableHeaderOnClickToSortListener;

import java.io.Serializable;
import java.util.HashMap;

public class Table implements Serializable, Comparable<Table> {
    /**
     * These are the viewType values. 0 is also the int default, so a Table whose constructor never
     * sets viewType still counts as a text view.
     */
    public static final int VIEWTYPE_TEXTVIEW = 0;
    public static final int VIEWTYPE_BUTTON = 1;
    public static final int VIEWTYPE_LINEARLAYOUT = 2;
    public static final int VIEWTYPE_IMAGEVIEW = 3;
    private static final long serialVersionUID = 2844808007643667798L;
    /**
     * Position used by compareTo and toString. Constructors without an index leave it at 0, so all
     * such tables compare equal.
     */
    private int index;
    private String columnName;
    private String displayName;
    /**
     * Boxed, so it can be null. The no-argument and (displayName, fieldName) constructors leave it
     * unset, and callers that unbox getWidth must allow for that.
     */
    private Integer width;
    private int viewType;
    private String viewTag;
    private String viewContent;
    private int childViewCount;// 生成有几个子视图

    private int sortTag; // 当前行点击加载的tag

    /**
     * Starts as an empty string rather than null, but every constructor taking a fieldName
     * overwrites it with whatever is passed, null included.
     */
    private String fieldName = ""; // 字段名
    /**
     * Has no setter, so only the (displayName, width, isFindField, fieldName) constructor can turn
     * it off.
     */
    private boolean isFindField = true; // 是否获取字段

    private HashMap<Integer, Integer> childTableWeight;// tableRow中子table所占的权重

    private boolean isBold = false; // 字体是否是粗体
    private int textGravity = Gravity.CENTER; // 文字对齐方式

    private String imageViewTag; // 筛选排序图标的Tag

    /**
     * Public as well as reachable through getChildTable and setChildTable, so code can replace it
     * without the accessors. It is a raw SparseArray, so element types are not checked.
     */
    public SparseArray childTable; // 子列表呈现

    private View.OnClickListener onClickListener; // (点击行)

    private TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener;

    /**
     * Stays false unless the constructor taking isAsc or setAsc changes it.
     */
    private boolean isAsc = false; // 是否是正序

    private HashMap<Integer, Float> itemRatio; // 子table高度比例

    public Table() {

    }

    public Table(int index) {
        this.index = index;
    }

    public Table(int index, String columnName, String displayName, Integer width) {
        this.index = index;
        this.columnName = columnName;
        this.displayName = displayName;
        this.width = width;
    }

    public Table(String displayName, Integer width) {
        this.displayName = displayName;
        this.width = width;
        this.viewType = Table.VIEWTYPE_TEXTVIEW;
    }

    public Table(String displayName, Integer width, int viewType, String viewTag, String viewContent) {
        this.displayName = displayName;
        this.width = width;
        this.viewType = viewType;
        this.viewTag = viewTag;
        this.viewContent = viewContent;
    }

    public Table(String displayName, Integer width, int viewType, int childViewCount) {
        this.displayName = displayName;
        this.width = width;
        this.viewType = viewType;
        this.childViewCount = childViewCount;
    }

    public Table(String displayName, Integer width, SparseArray table) {
        this.displayName = displayName;
        this.width = width;
        this.viewType = Table.VIEWTYPE_TEXTVIEW;
        this.childTable = table;
    }

    /**
     * Click-driven header cell: sortTag and the View.OnClickListener are stored as given and
     * viewType is text view. fieldName keeps its empty default.
     */
    public Table(String displayName, Integer width, String viewTag, String imageViewTag, int sortTag, View.OnClickListener onClickListener) {
        this.displayName = displayName;
        this.width = width;
        this.viewTag = viewTag;
        this.imageViewTag = imageViewTag;
        this.onClickListener = onClickListener;
        this.sortTag = sortTag;
        this.viewType = Table.VIEWTYPE_TEXTVIEW;
    }

    /**
     * Sort-header variant that stores a TableHeaderOnClickToSortListener instead of a plain click
     * listener. isAsc stays false unless the eight-argument form is used.
     */
    public Table(String displayName, Integer width, String fieldName, String viewTag, String imageViewTag, int sortTag, TableHeaderOnClickToSortListener listener) {
        this.displayName = displayName;
        this.width = width;
        this.fieldName = fieldName;
        this.viewTag = viewTag;
        this.imageViewTag = imageViewTag;
        this.tableHeaderOnClickToSortListener = listener;
        this.sortTag = sortTag;
        this.viewType = Table.VIEWTYPE_TEXTVIEW;
    }

    /**
     * @category 传递子列表列名
     */
    public Table(String displayName, String fieldName) {
        // Sets only the name pair: width stays null and viewType stays 0, which is
        // VIEWTYPE_TEXTVIEW.
        this.displayName = displayName;
        this.fieldName = fieldName;
    }

    /**
     * @category 指定宽度与字段名
     */
    public Table(String displayName, Integer width, String fieldName) {
        // Delegates first so viewType is set to text view before fieldName is applied.
        this(displayName, width);
        this.fieldName = fieldName;
    }

    /**
     * @category 修改文字位置
     */
    public Table(String displayName, Integer width, String fieldName, int textGravity) {
        this(displayName, width);
        this.fieldName = fieldName;
        // Replaces the Gravity.CENTER default; for example, Gravity.LEFT | Gravity.CENTER_VERTICAL
        // gives left-aligned text.
        this.textGravity = textGravity;
    }

    public Table(String displayName, Integer width, String fieldName, String viewTag, String imageViewTag, int sortTag, TableHeaderOnClickToSortListener listener,
                 boolean isAsc) {
        // Builds the sort-listener cell first, then records the initial sort direction for it.
        this(displayName, width, fieldName, viewTag, imageViewTag, sortTag, listener);
        this.isAsc = isAsc;
    }

    public Table(String displayName, Integer width, String fieldName, String viewTag, String imageViewTag, int sortTag, View.OnClickListener onClickListener) {
        // Reuses the click-listener constructor, then fills fieldName, which that constructor
        // leaves at its default.
        this(displayName, width, viewTag, imageViewTag, sortTag, onClickListener);
        this.fieldName = fieldName;
    }

    public Table(String displayName, Integer width, String fieldName, boolean isBold) {
        this(displayName, width, fieldName);
        this.isBold = isBold;
    }

    public Table(String displayName, Integer width, boolean isFindField, String fieldName) {
        this(displayName, width, fieldName);
        this.isFindField = isFindField;
    }

    public TableHeaderOnClickToSortListener getTableHeaderOnClickToSortListener() {
        return tableHeaderOnClickToSortListener;
    }

    public void setTableHeaderOnClickToSortListener(TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener) {
        this.tableHeaderOnClickToSortListener = tableHeaderOnClickToSortListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getSortTag() {
        return sortTag;
    }

    public void setSortTag(int sortTag) {
        this.sortTag = sortTag;
    }

    public int getChildViewCount() {
        return childViewCount;
    }

    public void setChildViewCount(int childViewCount) {
        this.childViewCount = childViewCount;
    }

    public String getViewContent() {
        return viewContent;
    }

    public void setViewContent(String viewContent) {
        this.viewContent = viewContent;
    }

    public String getImageViewTag() {
        return imageViewTag;
    }

    public void setImageViewTag(String imageViewTag) {
        this.imageViewTag = imageViewTag;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // The string form is only the index, for example "3", not the column or display name.
        return getIndex() + "";
    }

    @Override
    public int compareTo(Table another) {
        // Integer.compare avoids the overflow that subtracting indexes could cause. For example,
        // index 2 against 5 gives a negative result, so 2 sorts first. A null argument throws
        // NullPointerException.
        return Integer.compare(this.getIndex(), another.getIndex());
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public HashMap<Integer, Integer> getChildTableWeight() {
        return childTableWeight;
    }

    public void setChildTableWeight(HashMap<Integer, Integer> childTableWeight) {
        this.childTableWeight = childTableWeight;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    public boolean isFindField() {
        return isFindField;
    }

    public SparseArray getChildTable() {
        return childTable;
    }

    public void setChildTable(SparseArray childTable) {
        this.childTable = childTable;
    }

    public HashMap<Integer, Float> getItemRatio() {
        return itemRatio;
    }

    public void setItemRatio(HashMap<Integer, Float> itemRatio) {
        this.itemRatio = itemRatio;
    }
}
