/*
 * Builds table-style report screens in code from lists of Table descriptors or plain strings: a
 * header row, one or more list views for the data rows, and row layouts that callers fill per
 * item. Each row is split into a strip of fixed columns and an inflated horizontal scroll strip.
 * Widths come in reference units and are turned into pixels by a factor computed once in the
 * constructor from the screen width. Every scroll strip is registered in mHScrollViews, so
 * onScrollChanged can copy one strip's offset to the others and a newly built strip can start at
 * the current offset. Sortable headers register their title and arrow views so a click can reset
 * the other headers before sorting. Text size, row height and line visibility are read when views
 * are built, so they must be set before building the views they should affect.
 */
package com.ixravel.android.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.model.pojo.Table;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.view.impl.TableHeaderOnClickToSortListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one table screen: it remembers the list views it created, every scroll strip
 * and every sortable header. Later calls such as addHorizontalScrollView, changeHeaderTvState or
 * resetState act on that remembered state, so the header and the rows of one table should be built
 * through the same instance.
 */
public class AutoCreateViewByObject {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Held weakly and read only in the constructor to measure the display; the views themselves
     * are created with the application context held in mContext.
     */
    private WeakReference<Activity> mWeakReference;

    /**
     * Set by createReportView, createReport and both createReportViewTwoCol overloads. It is the
     * first list view that addHorizontalScrollView tries when it posts a deferred scroll.
     */
    private CssListView mCssListView;

    private InScrollCssListView mMyListView;
    /**
     * One list view per section title, replaced by a new list on each call to createMoreReportView
     * or createMoreReport; addHorizontalScrollView uses only element 0.
     */
    private ArrayList<InScrollCssListView> mMyListViews;

    /**
     * onScrollChanged skips this strip, so the strip stored here is never sent its own offset;
     * nothing in this class assigns it.
     */
    public CssHorizontalScrollView mTouchView;
    /**
     * Every strip built by initHorizontalScrollView, header and rows alike, in creation order;
     * element 0 is the reference offset for strips added later.
     */
    public List<CssHorizontalScrollView> mHScrollViews = new ArrayList<CssHorizontalScrollView>();
    /**
     * Lets only the first strip built by this instance bind the arrow images; it is incremented
     * once and never reset here.
     */
    public int first = 0;

    /**
     * Arrow images of the first strip; the handler toggles their selected state whenever any
     * registered strip reports reaching an edge or the middle.
     */
    private ImageView mIvArrowLeft, mIvArrowRight;

    private int left = 5;

    private int right = 5;
    /**
     * Text size in sp for most cells; setTextSize changes it only for views built afterwards.
     */
    private float mFloatTextSize = 11.0f;
    /**
     * Minimum row and cell height in pixels, replaced in the constructor by a dimension resource;
     * cells that stack several sub-rows use multiples of it.
     */
    private int mIntRowViewMinHeight = 100;
    /**
     * Screen width in pixels, measured once per process and afterwards taken from the static cache
     * in IBaseApplication.
     */
    private int mScreenWidth;

    private int textViewMultiply = 2;
    private int textViewAdd = 0;

    private int textview1_width = 40;
    private int textview2_width = 170;

    /**
     * Pixels per width unit: the screen-to-720 ratio truncated to two decimals, times
     * textViewMultiply. Every width taken from a Table or a literal in this class is multiplied by
     * it and then truncated to an int.
     */
    private double textViewMultiplyDouble;
    /**
     * Arrow images of every sortable header built so far; hideArrowViews and resetState set each
     * of them back to the dot drawable.
     */
    private List<View> mArrowIvs = new ArrayList<View>();
    /**
     * Title views of every sortable header, each a CssHeaderTextView; changeHeaderTvState and
     * resetState cast them back to clear their sort state.
     */
    private List<View> mHeaderTvs = new ArrayList<View>();
    /**
     * The context must be an Activity, because it is cast without a check before being wrapped in
     * the weak reference. All resource dimensions and integers are read here and the scale factor
     * is fixed here, so a later change of screen width or resources does not affect this instance.
     */
    public AutoCreateViewByObject(Context context) {
        mWeakReference = new WeakReference<Activity>((Activity) context);
        mContext = IBaseApplication.getInstance().getApplicationContext();
        mFloatTextSize = 11.0f;
        mIntRowViewMinHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.y85);
        //根据实际宽度与参照宽度(720)的比例，来计算部分字段的宽度的缩放比例
        textview1_width = mContext.getResources().getInteger(R.integer.textview1_width);
        textview2_width = mContext.getResources().getInteger(R.integer.textview2_width);
        textViewMultiply = mContext.getResources().getInteger(R.integer.report_textview_width_multiply);
        textViewAdd = mContext.getResources().getInteger(R.integer.report_textview_width_subtract);
        // A cached width of zero means no instance has measured yet; the first one reads the
        // default display and publishes the width for later instances.
        if (IBaseApplication.screenWidth == 0) {
            Display mDisplay = mWeakReference.get().getWindowManager().getDefaultDisplay();
            mScreenWidth = mDisplay.getWidth();
            IBaseApplication.screenWidth = mDisplay.getWidth();
        } else {
            mScreenWidth = IBaseApplication.screenWidth;
        }

        // Worked example: a 1080 px screen gives 1080/720 = 1.50, and with a multiplier resource
        // of 2 the factor becomes 3.0, so a column width of 40 becomes 120 px. A 1000 px screen
        // gives 1.388..., which ROUND_DOWN cuts to 1.38 before the multiplier is applied.
        textViewMultiplyDouble = (new BigDecimal(mScreenWidth)).divide(new BigDecimal(720), 2, BigDecimal.ROUND_DOWN).doubleValue();
        textViewMultiplyDouble = textViewMultiplyDouble * textViewMultiply;
    }

    private Context getContext() {
        return mContext;
    }

    public CssListView getmCssListView() {
        return mCssListView;
    }

    public InScrollCssListView getmMyListView() {
        return mMyListView;
    }

    public ArrayList<InScrollCssListView> getmMyListViews() {
        return mMyListViews;
    }

    /**
     * 初始化ScrollView
     *
     * @return ScrollView
     */
    private ScrollView initScrollView() {
        // Vertical scroll container used by the multi-section reports to stack the section titles
        // and their list views.
        ViewGroup.LayoutParams mScrollViewLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ScrollView mScrollView = new ScrollView(getContext());
        mScrollView.setLayoutParams(mScrollViewLayoutParams);
        return mScrollView;
    }

    /**
     * 初始化ListView
     *
     * @return ListView
     */
    public InScrollCssListView initMyListView() {
        // Data-row list view for use inside an outer scroll container, and public so callers can
        // build extra sections. When horizontal lines are on, the divider is the table line color
        // at 1 px; otherwise there is no divider and its height is zero. The flag is read when
        // this runs. Over-scroll effects and fading edges are turned off.
        ViewGroup.LayoutParams mListViewLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        InScrollCssListView mMyListView = new InScrollCssListView(getContext());
        mMyListView.setLayoutParams(mListViewLayoutParams);
        mMyListView.setDivider(horizontalLineVisibility ? getContext().getResources().getDrawable(R.color.table_line_color) : null);
        mMyListView.setCacheColorHint(0);
        mMyListView.setDividerHeight(horizontalLineVisibility ? 1 : 0);
        mMyListView.setVerticalScrollBarEnabled(true);
        mMyListView.setFadingEdgeLength(0);
        mMyListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        mMyListView.setFrameVisibility(false);
        return mMyListView;
    }

    /**
     * 初始化分组标题
     *
     * @param title String
     * @return TextView
     */
    private TextView initTitle(String title) {
        // Section title bar with weight 1 and a fixed minimum height from resources, tagged
        // "tvTitle", left aligned and vertically centered, and neither focusable nor clickable.
        LayoutParams mTvLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        mTvLayoutParams.setMargins(10, 2, 2, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.y60));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setTag("tvTitle");
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(1);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        mTextView.setText(title);
        return mTextView;
    }

    /**
     * 初始化CssListView
     *
     * @return CssListView
     */
    private CssListView initCssListView() {
        // Configured like initMyListView except that its height wraps its content instead of
        // filling the parent.
        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        CssListView mCssListView = new CssListView(getContext());
        mCssListView.setLayoutParams(listViewLayoutParams);
        mCssListView.setDivider(horizontalLineVisibility ? getContext().getResources().getDrawable(R.color.table_line_color) : null);
        mCssListView.setCacheColorHint(0);
        mCssListView.setDividerHeight(horizontalLineVisibility ? 1 : 0);
        mCssListView.setVerticalScrollBarEnabled(true);
        mCssListView.setFadingEdgeLength(0);
        mCssListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        mCssListView.setFrameVisibility(false);
        return mCssListView;
    }

    /**
     * 初始化纵向LinearLayout
     *
     * @param orientation int
     * @return LinearLayout
     */
    private LinearLayout initLinearLayout(int orientation) {
        // Uses AbsListView params, so the layout can be returned directly as a list item; blocking
        // descendant focus keeps its child views from taking focus.
        AbsListView.LayoutParams laParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setMinimumHeight(mIntRowViewMinHeight);
        mLayout.setOrientation(orientation);
        mLayout.setLayoutParams(laParams);
        mLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return mLayout;
    }

    /**
     * Fixed strip used when some columns scroll: it wraps its content, leaving the rest of the row
     * to the scroll strip added after it.
     */
    private LinearLayout initHead() {
        AbsListView.LayoutParams headLayoutParams = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout hLayout = new LinearLayout(getContext());
        hLayout.setMinimumHeight(mIntRowViewMinHeight);
        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLayout.setLayoutParams(headLayoutParams);
        return hLayout;
    }

    /**
     * Strip used when every column is fixed: it matches the parent's width, so weighted cells
     * share the whole row.
     */
    private LinearLayout initFixHead() {
        AbsListView.LayoutParams headLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);

        LinearLayout hLayout = new LinearLayout(getContext());
        hLayout.setMinimumHeight(mIntRowViewMinHeight);
        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLayout.setLayoutParams(headLayoutParams);
        return hLayout;
    }

    /**
     * Horizontal, centered row container that every row and header builder starts from; builders
     * add the fixed strip before the scroll strip so fixed columns stay on the left.
     */
    private LinearLayout initmLayout() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setLayoutParams(layoutParams);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return mLayout;
    }

    /**
     * The same row container with a chosen orientation; the vertical form holds the stacked
     * sub-rows of a single cell.
     */
    private LinearLayout initmLayout(int orientation) {
        LinearLayout mLayout = initmLayout();
        mLayout.setOrientation(orientation);
        return mLayout;
    }

    /**
     * Vertical root of a whole report: the header row on top, then one or more list views, and in
     * some builders a closing line.
     */
    private LinearLayout initReportParent() {
        LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

        LinearLayout main = new LinearLayout(getContext());
        main.setOrientation(LinearLayout.VERTICAL);
        main.setMinimumHeight(mIntRowViewMinHeight);
        main.setLayoutParams(mainLayoutParams);
        return main;
    }

    private View initHorizontalLine() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.table_line_color);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private View initLine() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.table_line_color);
        view.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * A width of 0 makes the button full width; any other width is scaled, e.g. 50 at a factor of
     * 3.0 gives 150 px. The height comes from a dimension resource, and the string id is stored as
     * the tag.
     */
    private Button initButton(String id, int width) {
        LayoutParams mBtnParams;
        if (width != 0) {
            mBtnParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.y70), 1);
        } else {
            mBtnParams = new LayoutParams(LayoutParams.MATCH_PARENT, getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.y70), 1);
        }
        mBtnParams.gravity = Gravity.CENTER_VERTICAL;
        mBtnParams.setMargins(2, 2, 2, 2);
        Button mButton = new Button(getContext());
        mButton.setLayoutParams(mBtnParams);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mButton.setPadding(2, 0, 2, 0);
        mButton.setTag(id);
        mButton.setGravity(Gravity.CENTER);
        mButton.setFocusable(true);
        mButton.setClickable(true);
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundResource(R.drawable.btn_selector_of_blue);

        return mButton;
    }

    /**
     * When padding is true the params also get weight 1 on top of the scaled width;
     * initListViewItem passes its all-columns-fixed flag here, so images stretch only in fully
     * fixed rows.
     */
    private ImageView initImageView(String id, int width, boolean padding) {
        LayoutParams mIvLayoutParams;
        if (padding) {
            mIvLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        } else {
            mIvLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT);
        }
        mIvLayoutParams.gravity = Gravity.CENTER;
        mIvLayoutParams.setMargins(2, 0, 2, 0);
        ImageView mImageView = new ImageView(getContext());
        mImageView.setLayoutParams(mIvLayoutParams);
        mImageView.setTag(id);
        mImageView.setFocusable(false);
        mImageView.setImageResource(R.drawable.close_pushbanner);
        return mImageView;
    }

    /**
     * The second argument is used as the width; the text is left aligned and vertically centered.
     */
    private TextView initCustomTextView(int id, int tag) {
        int textGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return initCustomTextView(id, tag, textGravity);
    }

    /**
     * Always adds weight 1 on top of the scaled width, so these cells also share any spare row
     * width. The int id is set both as the view id and, boxed, as the tag.
     */
    private TextView initCustomTextView(int id, int width, int textGravity) {
        LayoutParams mTvLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        mTvLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mTvLayoutParams.setMargins(2, 2, 2, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(id);
        mTextView.setTag(id);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(textGravity);
        mTextView.setFocusable(false);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Like initCustomTextView, but the text is centered both ways and the layout gravity is only
     * vertical; the tag argument is used as the width.
     */
    private TextView initCustomTextViewGravityCenter(int id, int tag) {
        LayoutParams mTvLayoutParams = new LayoutParams((new BigDecimal(tag)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        mTvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTvLayoutParams.setMargins(2, 2, 2, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(id);
        mTextView.setTag(id);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setFocusable(false);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Main cell factory. With padding true the cell gets weight 1. In the table builders, padding
     * is the all-columns-fixed flag, so in a fully fixed row of equal weights the spare width is
     * split equally. In a mixed row the cells keep their exact scaled widths, which lets the
     * scroll strip grow wider than the screen.
     */
    private TextView initTextView(int id, int tag, boolean padding, int textGravity) {
        LayoutParams mTvLayoutParams;
        if (padding) {
            mTvLayoutParams = new LayoutParams((new BigDecimal(tag)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        } else {
            mTvLayoutParams = new LayoutParams((new BigDecimal(tag)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT);
        }
        mTvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTvLayoutParams.setMargins(2, 0, 2, 0);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(id);
        mTextView.setTag(id);
        mTextView.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(1);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(textGravity);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Same cell with centered text.
     */
    private TextView initTextView(int id, int tag, boolean padding) {
        int textGravity = Gravity.CENTER;
        return initTextView(id, tag, padding, textGravity);
    }

    /**
     * 以字符串标签初始化TextView
     *
     * @param id3 标签
     * @return TextView
     */
    private TextView initTextView(String id3, int tag, boolean padding) {
        // Built with id 0, then the Integer tag is replaced by the string, e.g. "2-1" for sub-row
        // 1 of column 2.
        TextView mTextView = initTextView(0, tag, padding);
        mTextView.setTag(id3);
        return mTextView;
    }


    /**
     * Defaults the text to left aligned and vertically centered.
     */
    private TextView initTextViewByHeight(int id, int tag) {
        int textGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return initTextViewByHeight(id, tag, textGravity);
    }

    /**
     * The id chooses the weight: id 0 keeps the exact scaled width, and any other id adds weight
     * 1. In initTwoColTableByHeight, both cells are 140 units wide, but only cell 1 also takes the
     * leftover row width.
     */
    private TextView initTextViewByHeight(int id, int tag, int textGravity) {
        LayoutParams mTvLayoutParams;
        if (id == 0) {
            mTvLayoutParams = new LayoutParams((new BigDecimal(tag)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT);
        } else {
            mTvLayoutParams = new LayoutParams((new BigDecimal(tag)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        }
        mTvLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        mTvLayoutParams.setMargins(5, 2, 5, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(id);
        mTextView.setTag(id);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(textGravity);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    /*
     * 滑动监听
     */
    Handler mHandler = new Handler() {

        // Runs on the looper of the thread that built this instance. Code 0 comes from a
        // right-edge stop and selects only the left arrow; code 1 comes from a left-edge stop and
        // selects only the right arrow; code 2 comes from a stop in the middle and selects both.
        // Other codes are ignored. The arrow fields are set only by the first
        // initHorizontalScrollView call.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(false);
                    break;
                case 1:
                    mIvArrowLeft.setSelected(false);
                    mIvArrowRight.setSelected(true);
                    break;
                case 2:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(true);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Copies a horizontal offset to every registered strip except mTouchView; smoothScrollTo
     * animates, so the following strips glide to the new position instead of jumping.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (CssHorizontalScrollView scrollView : mHScrollViews) {
            if (mTouchView != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }
    }

    /**
     * Inflates a layout holding the scroll strip, two arrow images and an inner mLContent, to
     * which callers add the scrolling cells. Only the first call binds and shows the arrows, with
     * the right one selected. Every strip is registered and wired to the shared handler. The
     * caller gets the inflated layout, not the strip.
     */
    private LinearLayout initHorizontalScrollView(Boolean isScroll) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final LinearLayout layout_galaxy_horizontal_scrollview = (LinearLayout) mInflater.inflate(R.layout.galaxy_css_horizontal_scrollview_layout, null);
        final CssHorizontalScrollView mGalaxyHorizontalScrollView = (CssHorizontalScrollView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mGalaxyHorizontalScrollView);
        mGalaxyHorizontalScrollView.setFadingEdgeLength(0);
        mGalaxyHorizontalScrollView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        if (first == 0) {
            mIvArrowLeft = (ImageView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mIvArrowLeft);
            mIvArrowRight = (ImageView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mIvArrowRight);
            mIvArrowLeft.setVisibility(View.VISIBLE);
            mIvArrowRight.setVisibility(View.VISIBLE);
            mIvArrowRight.setSelected(true);
            first++;
        }
        mGalaxyHorizontalScrollView.arrowScroll(View.FOCUS_LEFT);
        mGalaxyHorizontalScrollView.setContext(this);

        // The strip is registered while still empty; addHorizontalScrollView posts its scroll for
        // later, after the caller has added the cells.
        this.addHorizontalScrollView(mGalaxyHorizontalScrollView);

        mGalaxyHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the strip's own scrolling; the scroller task
                // only watches for the scroll to stop.
                mGalaxyHorizontalScrollView.startScrollerTask();
                return false;
            }
        });

        mGalaxyHorizontalScrollView.setOnScrollStopListner(new CssHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollToRightEdge() {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onScrollToLeftEdge() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onScrollToMiddle() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onScrollStoped() {
            }
        });
        return layout_galaxy_horizontal_scrollview;
    }

    /**
     * Adds a strip to the shared list. If strips already exist and the first is scrolled away from
     * 0, the new strip is scrolled to the same x. The list views are tried in order: mCssListView,
     * then mMyListView, then the first of mMyListViews. If none exists, the new strip starts at 0.
     */
    public void addHorizontalScrollView(final CssHorizontalScrollView mGalaxyHorizontalScrollView) {

        if (!mHScrollViews.isEmpty()) {
            int scrollX = mHScrollViews.get(0).getScrollX();
            if (scrollX != 0) {
                //listView中不能滚动左右滚动条
                if (mCssListView != null) {
                    // Posted rather than applied at once, so the scroll runs after the current
                    // build has finished and the strip holds its cells.
                    mCssListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                } else if (mMyListView != null) {
                    //listView中不能滚动左右滚动条
                    mMyListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                } else if (mMyListViews != null && mMyListViews.size() > 0) {
                    //listView中不能滚动左右滚动条
                    mMyListViews.get(0).post(new Runnable() {
                        @Override
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                }
            }
        }
        mHScrollViews.add(mGalaxyHorizontalScrollView);
    }

    /**
     * (报表)
     * 将List<Table> 转成 View
     */
    public View createReportView(List<Table> table) {
        // Same as the two-argument form with a plain list view that wraps its height.
        return createReportView(table, false);
    }

    /**
     * Entry 0 describes the table, and its width field holds the number of fixed columns; entries
     * 1 to size-1 are the columns. Example: five entries with entry 0 width 2 give four columns,
     * the first two fixed and two scrolling. A width of 4 would fix all four and build no scroll
     * strip. An empty list throws on get(0).
     */
    public View createReportView(List<Table> table, boolean isInScrollView) {
        final LinearLayout mLayout = initReportParent();

        int mItemSize = table.size() - 1;
        int mFixedColumnNum = 0;
        if (table.get(0).getWidth() != null) {
            mFixedColumnNum = table.get(0).getWidth();
        }
        final View mTableTitleView = initGeneralTable(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        // 添加 ListView
        mCssListView = isInScrollView ? initMyListView() : initCssListView();
        mLayout.addView(mCssListView);
        // The closing line follows the horizontal-line flag, so it matches the dividers chosen for
        // the list view above it.
        if (horizontalLineVisibility) {
            mLayout.addView(initHorizontalLine());
        }
        return mLayout;
    }

    /**
     * (年金对账单)
     * 将List<Table> 转成 View
     */
    public View createAnnuityReportView(List<Table> table) {
        // Unlike the general report, every entry, including entry 0, becomes a header column, all
        // of them in one fixed strip; the closing line is always added.
        final LinearLayout mLayout = initReportParent();

        int mItemSize = table.size();

        final View mTableTitleView = initAnnuityTable(mItemSize, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        // 添加 ListView
        mMyListView = initMyListView();
        mLayout.addView(mMyListView);

        mLayout.addView(initHorizontalLine());
        return mLayout;
    }

    /**
     * Builds the header, then one vertical scroll container holding a list view per title, in
     * title order. The list views are collected in mMyListViews so callers can give each one an
     * adapter.
     */
    public View createMoreReportView(List<Table> table, String[] titles) {

        //添加 LinearLayout
        final LinearLayout mLayout = initReportParent();

        //添加列头
        int mItemSize = table.size() - 1;
        int mFixedColumnNum;
        if (table.get(0).getWidth() == null) {
            mFixedColumnNum = 0;
        } else {
            mFixedColumnNum = table.get(0).getWidth();
        }
        final View mTableTitleView = initGeneralTable(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        // 添加 ScrollView
        ScrollView mScrollView = initScrollView();
        LinearLayout mLinearLayout = initLinearLayout(LinearLayout.VERTICAL);
        mScrollView.addView(mLinearLayout);
        mLayout.addView(mScrollView);

        // 添加多个 ListView
        mMyListViews = new ArrayList<InScrollCssListView>();
        for (String title : titles) {
            // An empty title still gets its list view, but no title bar and no lines around it.
            if (!"".equals(title)) {
                mLinearLayout.addView(initHorizontalLine());
                mLinearLayout.addView(initTitle(title));
                mLinearLayout.addView(initHorizontalLine());
            }
            InScrollCssListView mMyListView = initMyListView();
            mMyListViews.add(mMyListView);
            mLinearLayout.addView(mMyListView);
        }
        return mLayout;
    }

    /**
     * (动态简单版)
     * 初始化List<Table> 转成 View条目
     */
    public View initListViewItem(int itemSize, int fixedColumnNum, List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Builds one dynamic data row with one cell per column, taken from entries 1 to itemSize.
        // The cell type follows each entry's view type: button, stacked text sub-rows, image, or
        // text. Each cell goes to the fixed strip or the scroll strip, followed by a separator
        // when vertical lines are on.
        int i, j;
        final LinearLayout hLayout;//固定列
        LinearLayout galaxyHorizontalScrollView = null;//水平滚动条
        LinearLayout mLContent = null;//自由滚动条
        // Besides choosing the head type, this flag becomes the padding argument, so cells get
        // weight 1 only when nothing scrolls.
        boolean isFixed = (itemSize == fixedColumnNum);//是否全部为固定列
        if (isFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (i = 0; i < itemSize; i++) {
            //创建View
            View mAddView = null;
            // Offset by one because entry 0 is the descriptor row.
            Table table2 = table.get(i + 1);
            switch (table2.getViewType()) {
                case Table.VIEWTYPE_BUTTON://Button
                    mAddView = initButton(table2.getViewTag(), table2.getWidth());
                    ((Button) mAddView).setText(table2.getViewContent());
                    break;
                case Table.VIEWTYPE_LINEARLAYOUT://LinearLayout ,初始化LinearLayout下的元素
                    int mChildViewCount = table2.getChildViewCount();
                    // The whole row's minimum height grows with the sub-row count, e.g. 3 sub-rows
                    // at 85 px need at least 255 px.
                    mLayout.setMinimumHeight(mIntRowViewMinHeight * mChildViewCount);//设置最小高度
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    mAddView.setTag(i);
                    for (j = 0; j < mChildViewCount; j++) {

                        // Every sub-row shows the same display name and is tagged "column-subrow".
                        TextView initTextView = initTextView(i + "-" + j, table2.getWidth(), isFixed);
                        initTextView.setText(table2.getDisplayName());
                        ((LinearLayout) mAddView).addView(initTextView);
                        //最后一个不用加分割线
                        if (j != mChildViewCount - 1) {
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                        }
                    }
                    break;
                case Table.VIEWTYPE_IMAGEVIEW://ImageView
                    mAddView = initImageView(table2.getViewTag(), table2.getWidth(), isFixed);
                    break;
                default: //TextView
                    mAddView = initTextView(i, table2.getWidth(), isFixed, table2.getTextGravity());
                    TextPaint tp = ((TextView) mAddView).getPaint();
                    tp.setFakeBoldText(table2.isBold());
                    ((TextView) mAddView).setText(table2.getDisplayName());
            }

            // Cells whose index is below fixedColumnNum go to the fixed strip; the rest go to
            // mLContent, which exists only when not every column is fixed.
            if (isFixed || i < fixedColumnNum) {
                //固定列
                hLayout.addView(mAddView);
                //添加竖线
                if (verticalLineVisibility) hLayout.addView(initLine());
            } else {
                mLContent.addView(mAddView);
                //添加竖线
                if (verticalLineVisibility) mLContent.addView(initLine());
            }
        }

        mLayout.addView(hLayout);

        //移除竖线
        if (verticalLineVisibility) {
            // Each cell was followed by a separator, so the last child of the strip that got the
            // final cell is a line. Example: 3 columns with 1 fixed give a fixed strip of cell,
            // line and a scroll strip of cell, line, cell, line. The last line is removed, and the
            // fixed strip's line stays as the border between the two strips.
            if (itemSize == fixedColumnNum) {//没有动态列
                hLayout.removeViewAt(hLayout.getChildCount() - 1);
            } else if (mLContent.getChildCount() > 0) {//有动态列
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            }
        }

        // Added after the fixed strip so the fixed columns stay on the left.
        if (galaxyHorizontalScrollView != null) {
            mLayout.addView(galaxyHorizontalScrollView);
        }
        mLayout.setBackgroundResource(R.color.white);
        return mLayout;
    }

    /**
     * (通用报表)
     * 将List<Table> 转成 View条目
     */
    public View initGeneralTable(int itemSize, int fixedColumnNum, List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Header or row made only of text cells, whose text passes through StringUtil.replaceEsc.
        // Unlike initListViewItem, it adds the fixed strip only when it has children, so a table
        // with no fixed columns is made of the scroll strip alone.
        int i, width;
        final LinearLayout hLayout;//固定列
        LinearLayout galaxyHorizontalScrollView = null;//水平滚动条
        LinearLayout mLContent = null;//自由滚动条
        boolean isFixed = (itemSize == fixedColumnNum);//是否全部为固定列
        if (isFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (i = 0; i < itemSize; i++) {
            Table table2 = table.get(i + 1);
            width = table2.getWidth();

            final View mAddView = initTextView(i, width, isFixed);
            TextPaint tp = ((TextView) mAddView).getPaint();
            tp.setFakeBoldText(table2.isBold());
            ((TextView) mAddView).setText(StringUtil.replaceEsc(table2.getDisplayName()));

            // When every column is fixed, itemSize equals fixedColumnNum, so this test alone sends
            // every cell to the fixed strip.
            if (i < fixedColumnNum) {//固定列
                hLayout.addView(mAddView);
                //添加竖线
                if (verticalLineVisibility) hLayout.addView(initLine());
            } else {
                mLContent.addView(mAddView);
                //添加竖线
                if (verticalLineVisibility) mLContent.addView(initLine());
            }
        }

        //如果固定列为空，不添加固定列视图布局
        if (hLayout.getChildCount() > 0) {
            mLayout.addView(hLayout);
        }
        //移除竖线
        if (verticalLineVisibility) {
            // The fixed strip was already added to the row, but it is the same object, so removing
            // its last line here still takes effect.
            if (itemSize == fixedColumnNum) {//没有动态列
                hLayout.removeViewAt(hLayout.getChildCount() - 1);
            } else if (mLContent.getChildCount() > 0) {//有动态列
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            }
        }

        //如果有动态列，则添加动态列
        if (galaxyHorizontalScrollView != null) {
            mLayout.addView(galaxyHorizontalScrollView);
        }
        return mLayout;
    }

    /**
     * (年金对账单)
     * 将List<Table> 转成 View条目
     */
    public View initAnnuityTable(int itemSize, List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Every entry from index 0 becomes a weighted text cell in one fixed strip, with ids
        // starting at 1; there is no scroll strip.
        int i, width;
        final LinearLayout hLayout;//固定列
        hLayout = initFixHead();

        for (i = 0; i < itemSize; i++) {
            width = table.get(i).getWidth();

            final TextView initTextView = initTextView(i + 1, width, true);
            // The float overload of setTextSize uses sp, so these header cells use 12 sp instead
            // of mFloatTextSize.
            initTextView.setTextSize(12);
            final View mAddView = initLine();
            initTextView.setText(table.get(i).getDisplayName());
            hLayout.addView(initTextView);
            // A separator follows every cell, including the last, so the row ends with a line.
            hLayout.addView(mAddView);
        }
        // 添加列头
        mLayout.setBackgroundResource(R.color.white);
        mLayout.addView(hLayout);
        return mLayout;
    }

    /**
     * Builds only the plain list view and stores it in mCssListView; the caller supplies the rows.
     */
    public CssListView createReportViewTwoCol() {
        mCssListView = initCssListView();
        return mCssListView;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目
     */
    public View initTwoColTable(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Uses entries 1 and 2 as the two weighted, centered cells, each followed by a line, so
        // the list needs at least three entries.
        int i;
        for (i = 0; i < 2; i++) {
            final TextView initTextView = initTextView(i, table.get(i + 1).getWidth(), true);
            final View mAddView = initLine();
            initTextView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(initTextView);
            mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目,文字居中显示
     */
    public View initTwoColTableHasGravityCenter(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Same as initTwoColTable, but the cells come from initCustomTextViewGravityCenter.
        int i;
        for (i = 0; i < 2; i++) {
            final TextView initTextView = initCustomTextViewGravityCenter(i, table.get(i + 1).getWidth());
            final View mAddView = initLine();
            initTextView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(initTextView);
            mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目,列宽取自第一个Table的权重
     */
    public View initCustomTwoColTable(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // The two widths come from entry 0's childTableWeight under keys 0 and 1, or default to
        // 140 units each. If the map is present, it must hold both keys, since the values are
        // unboxed. The cells get no text; their ids 0 and 1 let callers find and fill them.
        int mFirstWidth, mSecondWidth;
        Table generalTable = table.get(0);
        HashMap<Integer, Integer> childTableWeight = generalTable.getChildTableWeight();
        mFirstWidth = 140;
        mSecondWidth = 140;
        if (null != childTableWeight) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }

        for (int i = 0; i < 2; i++) {
            TextView initTextView = null;
            switch (i) {
                case 0:
                    initTextView = initCustomTextView(i, mFirstWidth);
                    break;
                default:
                    initTextView = initCustomTextView(i, mSecondWidth);
                    break;
            }
            final View mAddView = initLine();
            mLayout.addView(initTextView);
            if (verticalLineVisibility) mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目,第二列使用table的textgravity
     */
    public View initCustomTwoColTable(Table table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Like the list version, but the widths come from the given table, and the second cell
        // uses that table's text gravity.
        int mFirstWidth, mSecondWidth;

        HashMap<Integer, Integer> childTableWeight = table.getChildTableWeight();
        mFirstWidth = 140;
        mSecondWidth = 140;
        if (null != childTableWeight) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }

        for (int i = 0; i < 2; i++) {
            TextView initTextView = null;
            switch (i) {
                case 0:
                    initTextView = initCustomTextView(i, mFirstWidth);
                    break;
                default:
                    initTextView = initCustomTextView(i, mSecondWidth, table.getTextGravity());
                    break;
            }
            final View mAddView = initLine();
            mLayout.addView(initTextView);
            if (verticalLineVisibility) mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目,按钮类型时只显示一个按钮
     */
    public View initCustomTwoColTable(HashMap<Integer, Integer> childTableWeight, Table table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Text rows get two cells, each followed by a line whatever the vertical-line setting. A
        // button entry instead gets one full-width button (width 0) showing the view content,
        // followed by a line.
        int mFirstWidth, mSecondWidth;

        mFirstWidth = 140;
        mSecondWidth = 140;
        if (null != childTableWeight) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }

        if (table.getViewType() != Table.VIEWTYPE_BUTTON) {
            for (int i = 0; i < 2; i++) {
                TextView initTextView;
                if (i == 0) {
                    initTextView = initCustomTextView(i, mFirstWidth);
                } else {
                    initTextView = initCustomTextView(i, mSecondWidth, table.getTextGravity());
                }
                mLayout.addView(initTextView);
                mLayout.addView(initLine());
            }
        } else {
            Button initTextView = initButton(table.getViewTag(), 0);
            initTextView.setText(table.getViewContent());
            mLayout.addView(initTextView);
            mLayout.addView(initLine());
        }

        return mLayout;
    }

    /**
     * (通用两列Table)
     * 将List<Table> 转成 View条目,第二列居中显示
     */
    public View initCustomTwoColTableHasGravityCenter(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Fixed widths of 40 units for the left-aligned first cell and 100 for the centered second
        // cell, with text from entries 1 and 2.
        for (int i = 0; i < 2; i++) {
            TextView initTextView;
            if (i == 0) {
                initTextView = initCustomTextView(i, 40);
            } else {
                initTextView = initCustomTextViewGravityCenter(i, 100);
            }
            final View mAddView = initLine();
            initTextView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(initTextView);
            mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (通用两列Table记录之前所加的高度)
     * 将List<Table> 转成 View条目
     */
    public View initTwoColTableByHeight(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initLinearLayout(LinearLayout.HORIZONTAL);
        // The row uses initLinearLayout, so it has the minimum row height and blocks child focus.
        // Only the first cell gets text, from entry 1; the second is left for the caller. Both are
        // 140 units wide, but only cell 1 is weighted.
        for (int i = 0; i < 2; i++) {
            TextView initTextView;
            if (i == 0) {
                initTextView = initTextViewByHeight(i, 140);
                initTextView.setText(table.get(i + 1).getDisplayName());
            } else {
                initTextView = initTextViewByHeight(i, 140);
            }
            final View mAddView = initLine();
            mLayout.addView(initTextView);
            mLayout.addView(mAddView);
        }
        return mLayout;
    }

    /**
     * (报表)
     * 将List<Table> 转成 View
     */
    public View createReport(List<Table> table, boolean isInScrollView) {
        // Same shape as createReportView, but the header comes from initReportHeader, so its cells
        // can sort or react to clicks, and the closing line is always added.
        final LinearLayout mLayout = initReportParent();

        int mItemSize = table.size() - 1;
        int mFixedColumnNum = 0;
        if (table.get(0).getWidth() != null) {
            mFixedColumnNum = table.get(0).getWidth();
        }
        final View mTableTitleView = initReportHeader(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        // 添加 ListView
        mCssListView = isInScrollView ? initMyListView() : initCssListView();
        mLayout.addView(mCssListView);
        mLayout.addView(initHorizontalLine());
        return mLayout;
    }

    /**
     * Uses a list view that wraps its height.
     */
    public View createReport(List<Table> table) {
        return createReport(table, false);
    }

    /**
     * (动态加载)
     * 初始化报表表头信息
     */
    public View initReportHeader(int itemSize, int fixedColumnNum, List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Builds header cells with initHeaderTv, each followed by a separator regardless of the
        // vertical-line setting. The final separator is removed from the fixed strip when every
        // column is fixed, otherwise from the scroll strip if it has any children, and in that
        // case the scroll strip is then added after the fixed one.
        int i;
        final LinearLayout hLayout;//固定列
        LinearLayout galaxyHorizontalScrollView = null;//水平滚动条
        LinearLayout mLContent = null;//自由滚动条
        boolean isFixed = (itemSize == fixedColumnNum);//是否全部为固定列
        if (isFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (i = 0; i < itemSize; i++) {
            Table table2 = table.get(i + 1);

            if (i < fixedColumnNum) {//固定列
                hLayout.addView(initHeaderTv(i, table2, isFixed));
                //分割线
                hLayout.addView(initLine());
            } else {
                mLContent.addView(initHeaderTv(i, table2, isFixed));
                //分割线
                mLContent.addView(initLine());
            }
        }
        mLayout.addView(hLayout);
        if (isFixed) {
            hLayout.removeViewAt(hLayout.getChildCount() - 1);
        } else {
            if (mLContent.getChildCount() > 0)
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            mLayout.addView(galaxyHorizontalScrollView);
        }
        return mLayout;
    }

    /**
     * 初始化报表title
     *
     * @param id1     标题的id
     * @param table2  列信息
     * @param padding 是否全部为固定列
     * @return View
     */
    private View initHeaderTv(int id1, final Table table2, boolean padding) {
        // Inflates a header cell holding a CssHeaderTextView and an arrow image. Both are
        // registered in the shared lists, so they grow by one entry per header cell built. The
        // text view's id is the column index, and both the cell and the title carry the entry's
        // view tag. A sort listener takes precedence over a plain click listener. With neither,
        // the arrow keeps its inflated visibility and the cell has no click handler.
        LayoutParams mTvLayoutParams;
        if (padding) {
            mTvLayoutParams = new LayoutParams((new BigDecimal(table2.getWidth())).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
        } else {
            mTvLayoutParams = new LayoutParams((new BigDecimal(table2.getWidth())).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT);
        }
        mTvLayoutParams.gravity = Gravity.CENTER;
        mTvLayoutParams.setMargins(2, 2, 2, 2);
        View mTitleView = LayoutInflater.from(getContext()).inflate(R.layout.galaxy_openclosefundlisthead, null);
        mTitleView.setLayoutParams(mTvLayoutParams);
        mTitleView.setTag(table2.getViewTag());
        final CssHeaderTextView mTvTitle = (CssHeaderTextView) mTitleView.findViewById(R.id.mTvTitle);

        mTvTitle.setMinHeight(mIntRowViewMinHeight);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTvTitle.setId(id1);
        mTvTitle.setTag(table2.getViewTag());
        mTvTitle.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        mTvTitle.setMarqueeRepeatLimit(1);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.black));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(4, 0, 4, 0);
        mTvTitle.setFocusable(false);
        mTvTitle.setClickable(false);
        mTvTitle.setText(table2.getDisplayName());

        final ImageView mIvArrowUnitValue = (ImageView) mTitleView.findViewById(R.id.mIvArrowUnitValue);
        mIvArrowUnitValue.setTag(table2.getImageViewTag());
        mArrowIvs.add(mIvArrowUnitValue);
        mHeaderTvs.add(mTvTitle);
        final TableHeaderOnClickToSortListener tableHeaderOnClickListener = table2.getTableHeaderOnClickToSortListener();

        View.OnClickListener onClickListener = table2.getOnClickListener();

        // A sortable header shows a red dot until it is first clicked.
        if (tableHeaderOnClickListener != null) {//重写排序事件
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(R.drawable.dot_red);
            mTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the listener reports incomplete data.
                    if (tableHeaderOnClickListener.isComplete()) {//是否完整数据
                        //重置所有显示状态
                        hideArrowViews();
                        changeHeaderTvState(table2.getViewTag());
                        // Three-click cycle from the reset state (clickTime 0, asc false). Click 1
                        // sorts with false, shows the falling arrow and sets asc true, clickTime
                        // 1. Click 2 sorts with true, shows the rising arrow and sets asc false,
                        // clickTime 2. Click 3 restores the normal data and resets both fields,
                        // and the arrow stays the dot set by hideArrowViews.
                        int clickTime = mTvTitle.getClickTime();
                        switch (clickTime) {
                            case 0:
                            case 1:
                                tableHeaderOnClickListener.sortData(mTvTitle.isAsc(), table2.getSortTag());
                                // The arrow is chosen from isAsc before it is flipped below, so it
                                // matches the order just passed to sortData.
                                mIvArrowUnitValue.setBackgroundResource(mTvTitle.isAsc() ? R.drawable.arrow_rise : R.drawable.arrow_rfall);
                                //设置cssHeaderTextView的一些属性
                                mTvTitle.setAsc(!mTvTitle.isAsc());
                                mTvTitle.setClickTime(mTvTitle.getClickTime() + 1);
                                break;
                            case 2:
                                tableHeaderOnClickListener.setNormalData();
                                mTvTitle.setAsc(false);
                                mTvTitle.setClickTime(0);
                                break;
                        }
                    }
                }
            });
        } else if (onClickListener != null) {
            // A plain click listener replaces sorting, but the cell still shows the red dot.
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(R.drawable.dot_red);
            mTitleView.setOnClickListener(onClickListener);
        }
        return mTitleView;
    }

    /**
     * (动态创建)
     * 将List<Table> 转成 View
     */
    public View createMoreReport(List<Table> table, String[] titles) {

        //添加 LinearLayout
        final LinearLayout mLayout = initReportParent();

        //添加列头
        int mItemSize = table.size() - 1;
        // Same as createMoreReportView, except that the header can sort and every title gets its
        // bar and lines, even an empty title.
        int mFixedColumnNum;
        if (table.get(0).getWidth() == null) {
            mFixedColumnNum = 0;
        } else {
            mFixedColumnNum = table.get(0).getWidth();
        }
        final View mTableTitleView = initReportHeader(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        // 添加 ScrollView
        ScrollView mScrollView = initScrollView();
        LinearLayout mLinearLayout = initLinearLayout(LinearLayout.VERTICAL);
        mScrollView.addView(mLinearLayout);
        mLayout.addView(mScrollView);

        // 添加多个 ListView
        mMyListViews = new ArrayList<InScrollCssListView>();
        for (String title : titles) {
            mLinearLayout.addView(initHorizontalLine());
            mLinearLayout.addView(initTitle(title));
            mLinearLayout.addView(initHorizontalLine());
            InScrollCssListView mMyListView = initMyListView();
            mMyListViews.add(mMyListView);
            mLinearLayout.addView(mMyListView);
        }

        return mLayout;
    }

    /**
     * 重置箭头图标
     */
    public void hideArrowViews() {
        // Only the arrow images are reset; the titles' click counters and sort direction stay as
        // they are.
        for (View arrowIv : mArrowIvs) {
            arrowIv.setBackgroundResource(R.drawable.dot_red);
        }
    }

    /**
     * 重置所有header的状态（只保留当前header的状态）
     *
     * @param viewTag String
     */
    public void changeHeaderTvState(String viewTag) {
        // Resets every other header, so only the clicked one keeps its place in the sort cycle.
        // Headers with a null tag are always reset. viewTag must not be null, since equals is
        // called on it.
        for (View headerTv : mHeaderTvs) {
            if (headerTv.getTag() == null || !viewTag.equals(headerTv.getTag())) {
                CssHeaderTextView headerTv1 = ((CssHeaderTextView) headerTv);
                headerTv1.setClickTime(0);
                headerTv1.setAsc(false);
            }
        }
    }

    /**
     * 重置所有排序状态
     */
    public void resetState() {
        // Clears every arrow and every title's sort state at once, for example after new data
        // replaces a sorted list.
        for (View arrowIv : mArrowIvs) {
            arrowIv.setBackgroundResource(R.drawable.dot_red);
        }
        for (View headerTv : mHeaderTvs) {
            CssHeaderTextView headerTv1 = ((CssHeaderTextView) headerTv);
            headerTv1.setClickTime(0);
            headerTv1.setAsc(false);
        }
    }

    /**
     * Stores either list view type in mCssListView, so addHorizontalScrollView posts through it in
     * both cases.
     */
    public CssListView createReportViewTwoCol(boolean isInScrollView) {
        if (isInScrollView) {
            mCssListView = initMyListView();
        } else {
            mCssListView = initCssListView();
        }
        return mCssListView;
    }

    /**
     * (可动态也可固定)
     * 将List<String> 转成 View条目
     */
    public View initCustomGeneralTable(int itemSize, int fixedColumnNum, List<String> table, boolean isScroll) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Column 0 is always blank, and column i shows string i-1, each 80 units wide. A scroll
        // strip is always built, even when every column is fixed. Its last line is removed without
        // a check, so at least one column must be past fixedColumnNum. The fixed strip keeps its
        // trailing line as a border.
        int i;
        final LinearLayout hLayout;
        final LinearLayout galaxyHorizontalScrollView;
        final LinearLayout mLContent;
        hLayout = initHead();
        galaxyHorizontalScrollView = initHorizontalScrollView(isScroll);
        mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);

        for (i = 0; i < itemSize; i++) {
            TextView textView = initTextView(i, 80, itemSize == fixedColumnNum);
            final View mAddView = initLine();
            if (i == 0) {
                textView.setText("");
            } else {
                textView.setText(table.get(i - 1));
            }
            if (i < fixedColumnNum) {
                hLayout.addView(textView);
                hLayout.addView(mAddView);
            } else {
                mLContent.addView(textView);
                mLContent.addView(mAddView);
            }
        }
        mLContent.removeViewAt(mLContent.getChildCount() - 1);
        mLayout.setBackgroundResource(R.color.white);
        mLayout.addView(hLayout);
        mLayout.addView(galaxyHorizontalScrollView);
        return mLayout;
    }

    /**
     * 用于动态创建tablelayout，传入table list实体对象，根据其属性生成表格
     *
     * @return 返回动态创建的tablelayout
     */
    public View initGeneralTableView(int itemSize, int fixedColumnNum, List<Table> table) {
        // Delegates to initListViewItem, so all four cell types are supported.
        return initListViewItem(itemSize, fixedColumnNum, table);
    }

    /**
     * Adds a blank fixed column on the left, e.g. three strings give four columns: the blank one
     * fixed and three labels in the scroll strip. The list view is configured here with a 1 px
     * divider regardless of the horizontal-line flag.
     */
    public View customCreateReportView(List<String> table) {
        final LinearLayout main = initReportParent();

        int mItemSize = table.size() + 1;//加上左侧的空白列
        int mFixedColumnNum = 1;//只有左侧空白列是可以固定的
        final View mTableTitleView = initCustomGeneralTable(mItemSize, mFixedColumnNum, table, true);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        // 添加 ListView
        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMyListView = new InScrollCssListView(getContext());
        mMyListView.setLayoutParams(listViewLayoutParams);

        mMyListView.setDivider(getContext().getResources().getDrawable(R.color.table_line_color, null));
        mMyListView.setCacheColorHint(getContext().getResources().getColor(android.R.color.transparent));
        mMyListView.setDividerHeight(1);
        mMyListView.setVerticalScrollBarEnabled(true);

        main.addView(mTableTitleView);
        main.addView(mMyListView);
        main.addView(initHorizontalLine());
        return main;
    }

    private FrameLayout initFrameLayout() {
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(frameLayoutParams);
        return frameLayout;
    }

    /**
     * (通用报表)
     * 将List<Table> 转成 View条目
     */
    public View initGeneralTable(int itemSize, int fixedColumnNum, List<Table> table, boolean isScroll) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Like the three-argument initGeneralTable, but the text passes through
        // StringUtil.replaceNullToZero, separators are always added, and the fixed strip is always
        // added to the row.
        int i, width;
        final LinearLayout hLayout;
        LinearLayout galaxyHorizontalScrollView = null;
        LinearLayout mLContent = null;
        if (itemSize == fixedColumnNum) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(isScroll);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (i = 0; i < itemSize; i++) {
            Table table2 = table.get(i + 1);
            width = table2.getWidth();

            final View mAddView = initTextView(i, width, itemSize == fixedColumnNum);
            final View mAddView2 = initLine();
            ((TextView) mAddView).setText(StringUtil.replaceNullToZero(table2.getDisplayName()));

            if (i < fixedColumnNum) {
                hLayout.addView(mAddView);
                hLayout.addView(mAddView2);
            } else {
                mLContent.addView(mAddView);
                mLContent.addView(mAddView2);
            }
        }
        mLayout.addView(hLayout);
        if (itemSize == fixedColumnNum) {
            hLayout.removeViewAt(hLayout.getChildCount() - 1);
        } else {
            if (mLContent.getChildCount() > 0)
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            mLayout.addView(galaxyHorizontalScrollView);
        }
        return mLayout;
    }

    /**
     * 初始化含多行子项的条目
     */
    public View initNewItem(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initmLayout();
        // Each column cell is followed by a separator, and the final one is removed after the
        // loop, so the table must have at least one column entry.
        int width;
        // Entry 0 is the descriptor row, so columns run from index 1. Types 2 and 3 stack sub-rows;
        // any other type is a single text cell.
        for (int i = 0; i < table.size() - 1; i++) {
            // Columns come from entries 1 onwards; i is the zero-based column index used in ids
            // and tags.
            Table table2 = table.get(i + 1);
            width = table2.getWidth();

            //创建View
            View mAddView = null;

            int mChildViewCount;
            switch (table2.getViewType()) {
                case 2://LinearLayout ,初始化LinearLayout下的元素
                    mChildViewCount = table2.getChildViewCount();
                    // As in initListViewItem, the row's minimum height is raised to fit the
                    // stacked sub-rows.
                    mLayout.setMinimumHeight(mIntRowViewMinHeight * mChildViewCount);//设置最小高度
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    LayoutParams layoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(2, 0, 2, 0);
                    mAddView.setLayoutParams(layoutParams);
                    ((LinearLayout) mAddView).setGravity(Gravity.CENTER);
                    mAddView.setTag(i);
                    for (int j = 0; j < mChildViewCount; j++) {

                        TextView initTextView = initNewTextView(i, i + "-" + j, width);
                        ((LinearLayout) mAddView).addView(initTextView);
                        //最后一个不用加分割线
                        if (j != mChildViewCount - 1) {
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                        }
                    }
                    break;
                case 3://LinearLayout ,子项高度按权重计算
                    HashMap<Integer, Integer> childTableWeight = table2.getChildTableWeight();
                    mChildViewCount = table2.getChildViewCount();
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    LayoutParams weightLayoutParams;
                    // Columns 0 and 1 match the row height, so they stretch beside taller columns;
                    // later columns wrap their content.
                    if (i == 0 || i == 1) {
                        weightLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.MATCH_PARENT, 1);
                    } else {
                        weightLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT, 1);
                    }
                    weightLayoutParams.setMargins(2, 0, 2, 0);
                    mAddView.setLayoutParams(weightLayoutParams);
                    ((LinearLayout) mAddView).setGravity(Gravity.CENTER);
                    mAddView.setTag(i);
                    for (int j = 0; j < mChildViewCount; j++) {

                        TextView initTextView = initNewTextView(i, i + "-" + j, width);
                        // A missing map or key means weight 1.
                        int childViewWeight = 1;
                        if (childTableWeight != null && childTableWeight.get(j) != null) {
                            childViewWeight = childTableWeight.get(j);
                        }
                        // A weight below 2 pins the sub-row to one base height. A weight w of 2 or
                        // more spans w base rows plus the w-1 one-pixel lines between them, e.g.
                        // 85 px at weight 3 gives 3 × 85 + 2 = 257 px, so it lines up with three
                        // single rows in a neighbouring column.
                        if (childViewWeight < 2) {
                            initTextView.setMinHeight(mIntRowViewMinHeight);
                            initTextView.setMaxHeight(mIntRowViewMinHeight);
                        } else {
                            initTextView.setMinHeight(mIntRowViewMinHeight * childViewWeight + (childViewWeight - 1) * 1);
                            initTextView.setMaxHeight(mIntRowViewMinHeight * childViewWeight + (childViewWeight - 1) * 1);
                        }
                        ((LinearLayout) mAddView).addView(initTextView);
                        //最后一个不用加分割线
                        if (j != mChildViewCount - 1) {
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                        }
                    }
                    break;
                default://TextView
                    mAddView = initNewTextView(i, String.valueOf(i), width);
                    ((TextView) mAddView).setText(table2.getDisplayName());
            }
            mLayout.addView(mAddView);
            mLayout.addView(initLine());
        }
        //由于一开始就添加了,所以需要减掉最后一个分割线
        mLayout.removeViewAt(mLayout.getChildCount() - 1);
        mLayout.setBackgroundResource(R.color.white);
        return mLayout;
    }

    /**
     * 通用样式
     */
    private TextView initNewTextView(int id, String tag, int width) {
        // Unweighted, centered cell with its text centered and the given string as its tag; used
        // for every cell in initNewItem.
        LayoutParams mTvLayoutParams = new LayoutParams((new BigDecimal(width)).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LayoutParams.WRAP_CONTENT);
        mTvLayoutParams.gravity = Gravity.CENTER;
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(id);
        mTextView.setTag(tag);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Like initTwoColTableByHeight, but the second cell is right aligned, and separators follow
     * the vertical-line setting.
     */
    public View initTwoColConciseTable(List<Table> table) {
        // 添加 LinearLayout
        LinearLayout mLayout = initLinearLayout(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            TextView initTextView;
            if (i == 0) {
                initTextView = initTextViewByHeight(i, 140, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                initTextView.setText(table.get(i + 1).getDisplayName());
            } else {
                initTextView = initTextViewByHeight(i, 140, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            mLayout.addView(initTextView);
            if (verticalLineVisibility) mLayout.addView(initLine());
        }
        return mLayout;
    }

    public float getTextSize() {
        return mFloatTextSize;
    }

    /**
     * Affects only cells built after the call, since the size is read at build time.
     */
    public void setTextSize(float textSize) {
        this.mFloatTextSize = textSize;
    }

    public int getViewMinHeight() {
        return mIntRowViewMinHeight;
    }

    /**
     * Affects only views built afterwards; rows and sub-row heights derived from it are computed
     * at build time.
     */
    public void setViewMinHeight(int viewMinHeight) {
        this.mIntRowViewMinHeight = viewMinHeight;
    }

    /**
     * Both flags default to true; field initializers run before the constructor body, even though
     * these are declared at the end of the class.
     */
    private boolean horizontalLineVisibility = true;
    private boolean verticalLineVisibility = true;

    /**
     * Read when list views, closing lines and dividers are built; views that already exist keep
     * their dividers.
     */
    public void setHorizontalLineVisibility(boolean t) {
        this.horizontalLineVisibility = t;
    }

    /**
     * Read by the row and header builders that check it; initReportHeader and several two-column
     * builders add separators without checking it.
     */
    public void setVerticalLineVisibility(boolean t) {
        this.verticalLineVisibility = t;
    }
}
