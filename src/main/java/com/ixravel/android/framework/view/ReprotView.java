/*
 * Builds report tables as Android view trees from a list of Table entries, where entry 0 usually
 * holds configuration (its width is the fixed column count, or it holds child widths) and later
 * entries describe columns. Many builders split a row into a fixed left part and a
 * CssReprotHorizontalScrollView part. Each scroll view made here is registered in mHScrollViews so
 * onScrollChanged can move them all to one offset, and its edge callbacks go through mHandler to
 * toggle two arrow images. Cell widths are base units times textViewMultiplyDouble, a factor set
 * once in the constructor from the screen width. Header builders also create the body RecyclerView
 * kept in mRecyclerView, and row builders such as initListViewItem and initNewItem produce one row
 * per call. Text size, minimum row height and line visibility are read while views are built, so
 * setters only affect views created after them.
 */
package com.ixravel.android.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.model.pojo.Table;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.view.impl.TableHeaderOnClickToSortListener;
import com.ixravel.android.framework.view.recycler.DividerItemDecoration;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自动显示报表通用判断的view
 */
public class ReprotView extends AutoCreateViewByObject {

    private final String TAG = getClass().getSimpleName();

    /**
     * Held weakly and read only in the constructor, to reach the window manager when the screen
     * width is not cached yet.
     */
    private WeakReference<Activity> mWeakReference;
    /**
     * Arrow images taken from the first layout inflated by initHorizontalScrollView; later layouts
     * do not reassign them while first stays non-zero, and mHandler toggles their selected state.
     */
    private ImageView mIvArrowLeft;
    private ImageView mIvArrowRight;
    /**
     * Scroll view left out of mirroring in onScrollChanged; it is public and is not assigned in
     * this class, and while it is null every registered view is moved.
     */
    public CssReprotHorizontalScrollView mTouchView;
    /**
     * Every horizontal scroll view built through initHorizontalScrollView, header and rows alike;
     * entries are only added, and index 0 supplies the reference offset for later additions.
     */
    public List<CssReprotHorizontalScrollView> mHScrollViews = new ArrayList<>();
    /**
     * 0 means the next initHorizontalScrollView call captures its arrow images; that call raises
     * it to 1 so later layouts leave the arrow fields alone.
     */
    public int first = 0;
    private int left = 5;
    private int right = 5;

    /**
     * Application context, returned by getContext and used to create every view built here instead
     * of the Activity passed in.
     */
    private Context mContext;
    /**
     * Screen width in pixels, taken from the IBaseApplication cache or from the display when the
     * cache is still 0.
     */
    private int mScreenWidth;

    /**
     * Pixel factor applied to every base width: screen width over 720, cut to two decimals, times
     * textViewMultiply.
     */
    private double textViewMultiplyDouble;

    /**
     * 字体大小，默认为11
     */
    private float mFloatTextSize = 11;

    /**
     * 行view最小高度
     */
    private int mIntRowViewMinHeight = 100;
    /**
     * Overwritten in the constructor from R.integer.report_textview_width_multiply and folded into
     * textViewMultiplyDouble there.
     */
    private int textViewMultiply = 2;
    private int textViewAdd = 0;

    private int textview1_width = 40;
    private int textview2_width = 170;
    /**
     * RecyclerView from the latest createReportView, createReport, customCreateReportView or
     * createReportViewTwo call; addHorizontalScrollView posts its offset syncs through it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Fallback queue for offset syncs in addHorizontalScrollView when mRecyclerView is null; it
     * has a getter but no assignment in this class.
     */
    private ArrayList<RecyclerView> mRecyclerViews;

    /**
     * The context is cast to Activity, so callers must pass an Activity. Row minimum height,
     * column widths and the width multiplier are read from resources on the application context,
     * replacing the field initial values.
     */
    public ReprotView(Context context) {
        super(context);
        mWeakReference = new WeakReference<Activity>((Activity) context);
        mContext = IBaseApplication.getInstance().getApplicationContext();
        this.mFloatTextSize = 11;
        this.mIntRowViewMinHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.y85);
        textview1_width = mContext.getResources().getInteger(R.integer.textview1_width);
        textview2_width = mContext.getResources().getInteger(R.integer.textview2_width);

        textViewMultiply = mContext.getResources().getInteger(R.integer.report_textview_width_multiply);
        textViewAdd = mContext.getResources().getInteger(R.integer.report_textview_width_subtract);
        // The first instance fills the shared IBaseApplication.screenWidth cache from the
        // Activity's display; later instances read the cached value and skip the display lookup.
        if (IBaseApplication.screenWidth == 0) {
            Display mDisplay = mWeakReference.get().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            mScreenWidth = mDisplay.getWidth();
            IBaseApplication.screenWidth = mDisplay.getWidth();
        } else {
            mScreenWidth = IBaseApplication.screenWidth; //为获取屏幕宽、高
        }
        // 以720为基准宽度计算缩放比例
        textViewMultiplyDouble = new BigDecimal(mScreenWidth).divide(new BigDecimal(720), 2, BigDecimal.ROUND_DOWN).doubleValue();
        // ROUND_DOWN truncates the ratio, so a 1000 px screen gives 1.38 rather than 1.39, and a
        // 1080 px screen gives 1.50, which with a multiplier of 2 becomes 3.0 and turns a base
        // width of 40 into 120 px.
        textViewMultiplyDouble = textViewMultiplyDouble * textViewMultiply;
    }

    /**
     * Returns the application context, so views built here are created on it rather than on the
     * Activity.
     */
    private Context getContext() {
        return mContext;
    }

    /**
     * Null until one of the builders that create a RecyclerView has run.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ArrayList<RecyclerView> getRecyclerViews() {
        return mRecyclerViews;
    }

    private ScrollView initScrollView() {
        ViewGroup.LayoutParams mScrollViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ScrollView mScrollView = new ScrollView(getContext());
        mScrollView.setLayoutParams(mScrollViewLayoutParams);
        return mScrollView;
    }

    /**
     * Single-line label tagged "tvTitle", weighted to fill its row, with a minimum height from
     * R.dimen.y60 rather than the row minimum.
     */
    private TextView initTitle(String text) {
        LinearLayout.LayoutParams mTvLayoutParams = new LinearLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT, 1);
        mTvLayoutParams.setMargins(10, 2, 2, 2);

        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.y60));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setTag("tvTitle");
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(1);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        mTextView.setText(text);
        return mTextView;
    }

    /**
     * Horizontal container used as the root of rows and headers. The third
     * AbsListView.LayoutParams argument is a view type, not a weight, and FOCUS_BLOCK_DESCENDANTS
     * keeps child views from taking focus.
     */
    private LinearLayout initmLayout() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams
                (
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1
                );
        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setLayoutParams(layoutParams);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        return mLayout;
    }

    /**
     * Same container with another orientation; initListViewItem and initNewItem use it vertically
     * to stack sub-cells inside one column.
     */
    private LinearLayout initmLayout(int orientation) {
        LinearLayout mLayout = initmLayout();
        mLayout.setOrientation(orientation);
        return mLayout;
    }

    /**
     * Vertical list whose divider is added only if horizontalLineVisibility is true at build time;
     * changing the flag later neither adds nor removes it.
     */
    private RecyclerView initRecyclerView() {

        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        RecyclerView mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutParams(listViewLayoutParams);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setFadingEdgeLength(0);

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (horizontalLineVisibility)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));

        return mRecyclerView;
    }


    /**
     * Takes the raw orientation value; callers pass 0, which is LinearLayout.HORIZONTAL, and the
     * row is given the row minimum height.
     */
    private LinearLayout initLinearLayout(int orientation) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams
                (
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setMinimumHeight(mIntRowViewMinHeight);
        mLayout.setOrientation(orientation);
        mLayout.setLayoutParams(layoutParams);
        mLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return mLayout;
    }


    /**
     * Fixed-column part when scrolling columns exist: it wraps its content, so fixed cells keep
     * their exact scaled widths beside the scroll part.
     */
    private LinearLayout initHead() {

        AbsListView.LayoutParams headLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout hLayout = new LinearLayout(getContext());
        hLayout.setMinimumHeight(mIntRowViewMinHeight);
        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLayout.setLayoutParams(headLayoutParams);
        return hLayout;
    }

    /**
     * Used when every column is fixed; matching the parent's width lets weighted cells stretch
     * across the whole row.
     */
    private LinearLayout initFixHead() {

        AbsListView.LayoutParams headLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        LinearLayout hLayout = new LinearLayout(getContext());
        hLayout.setMinimumHeight(mIntRowViewMinHeight);
        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLayout.setLayoutParams(headLayoutParams);
        return hLayout;
    }

    /**
     * Vertical root for a header plus list, weighted 1 so it fills a LinearLayout parent.
     */
    private LinearLayout initReportParent() {
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout main = new LinearLayout(getContext());
        main.setOrientation(LinearLayout.VERTICAL);
        main.setMinimumHeight(mIntRowViewMinHeight);
        main.setLayoutParams(mainLayoutParams);
        return main;
    }


    /**
     * One pixel tall divider, placed between stacked sub-cells and under lists.
     */
    private View initHorizontalLine() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.table_line_color);
        LinearLayout.LayoutParams LineLayoutParams = new LinearLayout.LayoutParams
                (
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1
                );
        view.setLayoutParams(LineLayoutParams);
        return view;
    }

    /**
     * One pixel wide separator placed after cells; several builders remove the last one so a part
     * does not end with a line.
     */
    private View initLine() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.table_line_color);
        LinearLayout.LayoutParams LineLayoutParams = new LinearLayout.LayoutParams
                (
                        1,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
        view.setLayoutParams(LineLayoutParams);
        return view;
    }

    /**
     * 初始化一个button
     *
     * @param tag
     * @param width
     * @return
     */
    private Button initButton(String tag, int width) {
        LinearLayout.LayoutParams mBtnParams;
        // A width of 0 gives MATCH_PARENT, used for the single full-row button of
        // initCustomTwoColTable; any other width is scaled and truncated by intValue. Both cases
        // carry weight 1.
        if (width != 0)
            mBtnParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        else
            mBtnParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mBtnParams.gravity = Gravity.CENTER_VERTICAL;
        mBtnParams.setMargins(2, 2, 2, 2);
        Button mButton = new Button(getContext());
        mButton.setLayoutParams(mBtnParams);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mButton.setPadding(2, 0, 2, 0);
        mButton.setTag(tag);
        mButton.setGravity(Gravity.CENTER);
        mButton.setFocusable(true);
        mButton.setClickable(true);
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundResource(R.drawable.btn_selector_of_blue);
        return mButton;
    }

    /**
     * 初始化一个imageview按钮
     *
     * @param tag
     * @param width
     * @param haveWeight
     * @return
     */
    private ImageView initImageView(String tag, int width, boolean haveWeight) {
        LinearLayout.LayoutParams mIvLayoutParams;

        // haveWeight is the callers' isOnlyFixed flag: weight 1 only when the row has no scroll
        // part, so cells stretch to fill it; otherwise they keep the exact scaled width, the same
        // rule the header cells use.
        if (haveWeight) {
            mIvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        } else {
            mIvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mIvLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER;
        mIvLayoutParams.setMargins(2, 0, 2, 0);
        ImageView mImageView = new ImageView(getContext());
        mImageView.setLayoutParams(mIvLayoutParams);
        mImageView.setTag(tag);
        mImageView.setFocusable(false);
        mImageView.setImageResource(R.drawable.close_pushbanner);
        return mImageView;
    }


    /**
     * Left-aligned default used for the first cell of the custom two-column builders.
     */
    private TextView initCustomTextView(int i, int width) {
        return initCustomTextView(i, width, Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    /**
     * The multiply argument is a Gravity value for the text, while layout gravity stays
     * centre-vertical left. The cell is always weighted, has 8 px side padding and no text.
     */
    private TextView initCustomTextView(int i, int width, int multiply) {
        LinearLayout.LayoutParams mTvLayoutParams = new LinearLayout.LayoutParams(
                new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        mTvLayoutParams.gravity = (Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTvLayoutParams.setMargins(2, 2, 2, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(i);
        mTextView.setTag(i);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(multiply);
        mTextView.setFocusable(false);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Same as initCustomTextView except the text is centred in the cell.
     */
    private TextView initCustomTextViewGravityCenter(int i, int width) {
        LinearLayout.LayoutParams mTvLayoutParams = new LinearLayout.LayoutParams(
                new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        mTvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTvLayoutParams.setMargins(2, 2, 2, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(i);
        mTextView.setTag(i);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setFocusable(false);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * General cell builder: width scaled by textViewMultiplyDouble, weight only when haveWeight,
     * text gravity from multiply, marquee ellipsizing once. Both id and tag are the column index
     * i, so a row's cells can be found by either.
     */
    private TextView initTextView(int i, int width, boolean haveWeight, int multiply) {
        LinearLayout.LayoutParams mTvLayoutParams;

        if (haveWeight) {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        } else {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mTvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTvLayoutParams.setMargins(2, 0, 2, 0);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(i);
        mTextView.setTag(i);
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(1);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(multiply);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    /**
     * Centred-text default used by headers and the plain two-column builders.
     */
    private TextView initTextView(int i, int width, boolean haveWeight) {
        return initTextView(i, width, haveWeight, Gravity.CENTER);
    }


    /**
     * Built with id 0, then the tag is replaced by a string such as "2-1" (column 2, second
     * sub-cell), so stacked sub-cells differ by tag rather than id.
     */
    private TextView initTextView(String mTag, int width, boolean haveWeight) {
        TextView mTextView = initTextView(0, width, haveWeight);
        mTextView.setTag(mTag);
        return mTextView;
    }


    /**
     * Left-aligned default; index 0 gets no weight in the three-argument form.
     */
    private TextView initTextViewByHeight(int i, int width) {
        return initTextViewByHeight(i, width, Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    /**
     * Inflates the scroll layout, which also holds an mLContent container that callers fill with
     * scrolling cells. Each call registers the new scroll view through addHorizontalScrollView,
     * hands this object to it through setContext, and routes its edge callbacks to mHandler.
     */
    private LinearLayout initHorizontalScrollView(Boolean isScroll) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final LinearLayout layout_galaxy_horizontal_scrollview = (LinearLayout) mInflater.inflate(R.layout.galaxy_css_reprot_horizontal_scrollview_layout, null);
        final CssReprotHorizontalScrollView cssReprotHorizontalScrollView = (CssReprotHorizontalScrollView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mGalaxyHorizontalScrollView);
        cssReprotHorizontalScrollView.setFadingEdgeLength(0);
        cssReprotHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only the first layout built contributes arrow images; both are shown with the right one
        // selected, the state mHandler uses for the left edge.
        if (first == 0) {
            mIvArrowLeft = (ImageView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mIvArrowLeft);
            mIvArrowRight = (ImageView) layout_galaxy_horizontal_scrollview.findViewById(R.id.mIvArrowRight);

            mIvArrowLeft.setVisibility(View.VISIBLE);
            mIvArrowRight.setVisibility(View.VISIBLE);
            mIvArrowRight.setSelected(true);
            first += 1;
        }
        cssReprotHorizontalScrollView.arrowScroll(View.FOCUS_LEFT);
        cssReprotHorizontalScrollView.setContext(this);
        addHorizontalScrollView(cssReprotHorizontalScrollView);
        // Called on every touch event; returning false leaves the event to the scroll view's own
        // handling, so scrolling still works.
        cssReprotHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 滚动开始时记起其位置
                cssReprotHorizontalScrollView.startScrollerTask();
                return false;
            }
        });

        // Edge callbacks map to message codes: right edge 0, left edge 1, middle 2; onScrollStoped
        // does nothing.
        cssReprotHorizontalScrollView.setOnScrollStopListner(new CssReprotHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollStoped() {
            }

            @Override
            public void onScrollToRightEdge() {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onScrollToMiddle() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onScrollToLeftEdge() {
                mHandler.sendEmptyMessage(1);
            }
        });
        return layout_galaxy_horizontal_scrollview;
    }

    /**
     * Created with the no-argument constructor when this object is built, so it runs on the looper
     * of the constructing thread. At the right edge (0) only the left arrow is selected, at the
     * left edge (1) only the right one, and in the middle (2) both; other codes do nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(false);
                    break;
                case 2:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(true);
                    break;
                case 1:
                    mIvArrowLeft.setSelected(false);
                    mIvArrowRight.setSelected(true);
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Copies a horizontal offset l to every registered scroll view except mTouchView with
     * smoothScrollTo, so the header and all built rows move together; t is forwarded as passed.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (CssReprotHorizontalScrollView mScrollView : mHScrollViews) {
            //防止重复滑动
            if (mTouchView != mScrollView)
                mScrollView.smoothScrollTo(l, t);
        }

    }

    /**
     * 往mHScrollViews里面添加需要联动的HorizontalScrollView。
     * @param cssReprotHorizontalScrollView
     */
    public void addHorizontalScrollView(final CssReprotHorizontalScrollView cssReprotHorizontalScrollView) {
        // A scroll view built after the user has scrolled, such as a new row, would start at 0, so
        // it takes the offset of the first registered view; an offset of 0 needs no sync.
        if(!mHScrollViews.isEmpty()) {
            final CssReprotHorizontalScrollView scrollView = mHScrollViews.get(0);
            final int scrollX = scrollView.getScrollX();
            if(scrollX != 0) {
                if(mRecyclerView != null){
                    // Posted to the list's queue so the scroll runs after the pending layout, when
                    // the new view has content to scroll within; with neither mRecyclerView nor a
                    // view in mRecyclerViews, no sync is made.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            cssReprotHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                }else if(mRecyclerViews != null && mRecyclerViews.size()>0){
                    mRecyclerViews.get(0).post(new Runnable() {
                        @Override
                        public void run() {
                            cssReprotHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                }
            }
        }
        // Added after the sync check, so the first view ever added serves as the reference and is
        // never synced itself.
        mHScrollViews.add(cssReprotHorizontalScrollView);
    }


    /**
     * Same as the two-argument form with isInRecyclerView false.
     */
    @Override
    public View createReportView(List<Table> table) {
        return createReportView(table, false);
    }

    /**
     * 创建带表头和列表的报表
     *
     * @param table
     * @param isInRecyclerView
     * @return
     */
    @Override
    public View createReportView(List<Table> table, boolean isInRecyclerView) {
        LinearLayout mLayout = initReportParent();

        // Entry 0 is configuration, so 6 entries give 5 columns; its width is the fixed column
        // count, null meaning 0. With width 2, columns 1 and 2 are fixed and 3 to 5 scroll. The
        // list must hold at least entry 0.
        int mItemSize = table.size() - 1;
        int mFixedColumnNum = 0;
        if (table.get(0).getWidth() != null) {
            mFixedColumnNum = table.get(0).getWidth();
        }
        // The header row comes from initGeneralTable, and the body is a fresh RecyclerView stored
        // in mRecyclerView, replacing any earlier one.
        View mTableTitleView = initGeneralTable(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);
        mRecyclerView = initRecyclerView();
        mLayout.addView(mRecyclerView);

        // Bottom border follows horizontalLineVisibility, the same flag that controls the list
        // divider.
        if (horizontalLineVisibility)
            mLayout.addView(initHorizontalLine());

        return mLayout;
    }

    /**
     * 创建报表表身体
     *
     * @param mItemSize      列数
     * @param fixedColumnNum 固定列数
     * @param table          数据
     * @return
     */
    @Override
    public View initListViewItem(int mItemSize, int fixedColumnNum, List<Table> table) {
        LinearLayout mLayout = initmLayout();
        boolean isFix = false;
        LinearLayout hLayout;
        // When every column is fixed the row is one weighted, full-width strip with no scroll
        // view; otherwise fixed cells go into a wrap-content head and the rest into a new scroll
        // view, so each split row built here adds one entry to mHScrollViews.
        boolean isOnlyFixed = mItemSize == fixedColumnNum;
        LinearLayout galaxyHorizontalScrollView = null;
        LinearLayout mLContent = null;
        if (isOnlyFixed) {
            hLayout = initFixHead();
            isFix = true;
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }
        // Column i reads entry i + 1, skipping configuration entry 0.
        for (int i = 0; i < mItemSize; i++) {
            Table mTable = table.get(i + 1);
            View mAddView;
            int viewType = mTable.getViewType();
            switch (viewType) {
                // Button cells take their tag and caption from the Table; their width is scaled
                // unless it is 0.
                case Table.VIEWTYPE_BUTTON:
                    mAddView = initButton(mTable.getViewTag(), mTable.getWidth());
                    ((Button) mAddView).setText(mTable.getViewContent());
                    break;
                // Stacked cells: the row minimum height becomes row height times child count, e.g.
                // 100 and 3 sub-cells give 300, and a later stacked column replaces an earlier
                // one's value. Each sub-cell shows the same display name, with lines between them
                // but none after the last.
                case Table.VIEWTYPE_LINEARLAYOUT:
                    int mChildViewCount = mTable.getChildViewCount();
                    mLayout.setMinimumHeight(mIntRowViewMinHeight * mChildViewCount);
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    mAddView.setTag(i);
                    for (int j = 0; j < mChildViewCount; j++) {
                        TextView initTextView = initTextView(i + "-" + j, mTable.getWidth(), isOnlyFixed);
                        initTextView.setText(mTable.getDisplayName());
                        ((LinearLayout) mAddView).addView(initTextView);
                        if (j != mChildViewCount - 1)
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                    }
                    break;
                // Image cells show a fixed drawable and carry the Table's view tag.
                case Table.VIEWTYPE_IMAGEVIEW:
                    mAddView = initImageView(mTable.getViewTag(), mTable.getWidth(), isOnlyFixed);
                    break;
                // Plain text cell that applies the Table's text gravity and bold flag.
                default:
                    mAddView = initTextView(i, mTable.getWidth(), isOnlyFixed, mTable.getTextGravity());
                    TextPaint tp = ((TextView) mAddView).getPaint();
                    tp.setFakeBoldText(mTable.isBold());
                    ((TextView) mAddView).setText(mTable.getDisplayName());

            }

            // isFix equals isOnlyFixed. If fixedColumnNum exceeds the column count, say 5 for 3
            // columns, isOnlyFixed is false but i < fixedColumnNum still sends all cells to the
            // head and the scroll part stays empty.
            if (isFix || i < fixedColumnNum) {
                hLayout.addView(mAddView);
                if (verticalLineVisibility)
                    hLayout.addView(initLine());
            } else {
                mLContent.addView(mAddView);
                if (verticalLineVisibility)
                    mLContent.addView(initLine());
            }
        }

        mLayout.addView(hLayout);
        // In the split layout the head keeps its last separator, which divides fixed from
        // scrolling cells; only the scroll part's trailing line is removed, and only when it has
        // children.
        if (verticalLineVisibility)
            if (isOnlyFixed) {
                hLayout.removeViewAt(hLayout.getChildCount() - 1);
            } else {
                if (mLContent.getChildCount() > 0) {
                    mLContent.removeViewAt(mLContent.getChildCount() - 1);
                }
            }
        if (galaxyHorizontalScrollView != null)
            mLayout.addView(galaxyHorizontalScrollView);
        mLayout.setBackgroundResource(R.color.white);


        return mLayout;
    }

    /**
     * Header row for createReportView with the same fixed/scroll split as initListViewItem; every
     * column is a centred text view showing the display name after StringUtil.replaceEsc, bold
     * when the Table asks.
     */
    @Override
    public View initGeneralTable(int mItemSize, int fixedColumnNum, List<Table> table) {
        LinearLayout mLayout = initmLayout();
        LinearLayout hLayout;
        LinearLayout galaxyHorizontalScrollView = null;
        LinearLayout mLContent = null;
        //如果为true 就只有fixedColumn，无需再加fixedColumn
        boolean isOnlyFixed = mItemSize == fixedColumnNum;
        if (isOnlyFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        // getWidth is unboxed into int here, so each column entry needs a width.
        for (int i = 0; i < mItemSize; i++) {
            Table mTable = table.get(i + 1);
            int width = mTable.getWidth();
            TextView mTextView = initTextView(i, width, isOnlyFixed);
            TextPaint tp = mTextView.getPaint();

            //设置字体加粗
            tp.setFakeBoldText(mTable.isBold());

            mTextView.setText(StringUtil.replaceEsc(mTable.getDisplayName()));
            if (i < fixedColumnNum) {
                hLayout.addView(mTextView);
                if (verticalLineVisibility)
                    hLayout.addView(initLine());
            } else {
                mLContent.addView(mTextView);
                if (verticalLineVisibility)
                    mLContent.addView(initLine());
            }
        }
        // The head is attached only when it has cells, so with no fixed columns the header is the
        // scroll part alone.
        if (hLayout.getChildCount() > 0)
            mLayout.addView(hLayout);
        if (verticalLineVisibility)
            if (isOnlyFixed) {
                hLayout.removeViewAt(hLayout.getChildCount() - 1);
            } else {
                if (mLContent.getChildCount() > 0) {
                    mLContent.removeViewAt(mLContent.getChildCount() - 1);
                }
            }

        if (galaxyHorizontalScrollView != null)
            mLayout.addView(galaxyHorizontalScrollView);
        return mLayout;
    }

    /**
     * Unlike most builders, entries are read from index 0 with no configuration entry, all cells
     * are weighted in a full-width head, and ids start at 1. The one-argument setTextSize sets 12
     * sp, overriding mFloatTextSize, and every cell, the last included, is followed by a
     * separator.
     */
    @Override
    public View initAnnuityTable(int mItemSize, List<Table> table) {
        LinearLayout mLayout = initmLayout();
        LinearLayout hLayout = initFixHead();

        for (int i = 0; i < mItemSize; i++) {
            TextView mTextView = initTextView(i + 1, table.get(i).getWidth(), true);
            mTextView.setTextSize(12);
            View view = initLine();
            mTextView.setText(table.get(i).getDisplayName());
            hLayout.addView(mTextView);
            hLayout.addView(view);
        }
        mLayout.setBackgroundResource(R.color.white);
        mLayout.addView(hLayout);
        return mLayout;
    }

    /**
     * 创建报表列表的RecyclerView
     *
     * @return
     */
    public RecyclerView createReportViewTwo() {

        // Only replaces mRecyclerView, which addHorizontalScrollView then uses to post offset
        // syncs; no header is built.
        mRecyclerView = initRecyclerView();
        return mRecyclerView;
    }

    /**
     * Two weighted, centred cells from entries 1 and 2, each followed by a separator whatever
     * verticalLineVisibility says; the list needs at least three entries.
     */
    @Override
    public View initTwoColTable(List<Table> table) {
        LinearLayout mLayout = initmLayout();
        for (int i = 0; i < 2; i++) {
            TextView textView = initTextView(i, table.get(i + 1).getWidth(), true);
            View view = initLine();
            textView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(textView);
            mLayout.addView(view);
        }
        return mLayout;
    }

    /**
     * Same as initTwoColTable, but the cells come from initCustomTextViewGravityCenter, which adds
     * 8 px side padding and 2 px margins.
     */
    @Override
    public View initTwoColTableHasGravityCenter(List<Table> table) {
        LinearLayout mLayout = initmLayout();
        for (int i = 0; i < 2; i++) {
            TextView textView = initCustomTextViewGravityCenter(i, table.get(i + 1).getWidth());
            View view = initLine();
            textView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(textView);
            mLayout.addView(view);
        }
        return mLayout;
    }

    @Override
    public View initCustomTwoColTable(List<Table> table) {
        // Widths come from entry 0's child weight map under keys 0 and 1, else 140 base units
        // each; a given map must hold both keys, since its values are unboxed into int. Cells are
        // returned without text, with ids and tags 0 and 1.
        LinearLayout mLayout = initmLayout();
        Table mTable = table.get(0);
        HashMap<Integer, Integer> childTableWeight = mTable.getChildTableWeight();
        int mFirstWidth = 140;
        int mSecondWidth = 140;
        if (childTableWeight != null) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }
        TextView mTextView;
        for (int i = 0; i < 2; i++) {
            if (i != 0) {
                mTextView = initCustomTextView(i, mSecondWidth);
            } else {
                mTextView = initCustomTextView(i, mFirstWidth);
            }
            mLayout.addView(mTextView);
            if (verticalLineVisibility)
                mLayout.addView(initLine());
        }
        return mLayout;
    }

    @Override
    public View initCustomTwoColTable(Table table) {
        LinearLayout mLayout = initmLayout();
        HashMap<Integer, Integer> childTableWeight = table.getChildTableWeight();
        int mFirstWidth = 140;
        int mSecondWidth = 140;
        if (childTableWeight != null) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }
        TextView mTextView;
        for (int i = 0; i < 2; i++) {
            if (i != 0) {
                mTextView = initCustomTextView(i, mSecondWidth, table.getTextGravity());
            } else {
                mTextView = initCustomTextView(i, mFirstWidth);
            }
            mLayout.addView(mTextView);
            if (verticalLineVisibility)
                mLayout.addView(initLine());
        }
        return mLayout;
    }

    @Override
    public View initCustomTwoColTable(HashMap<Integer, Integer> childTableWeight, Table table) {
        LinearLayout mLayout = initmLayout();
        int mFirstWidth = 140;
        int mSecondWidth = 140;
        if (childTableWeight != null) {
            mFirstWidth = childTableWeight.get(0);
            mSecondWidth = childTableWeight.get(1);
        }
        int viewType = table.getViewType();
        if (viewType != Table.VIEWTYPE_BUTTON) {

            TextView mTextView;
            for (int i = 0; i < 2; i++) {
                if (i != 0) {
                    mTextView = initCustomTextView(i, mSecondWidth, table.getTextGravity());
                } else {
                    mTextView = initCustomTextView(i, mFirstWidth);
                }
                mLayout.addView(mTextView);
                mLayout.addView(initLine());
            }
        } else {
            Button mButton = initButton(table.getViewTag(), 0);
            mButton.setText(table.getViewContent());
            mLayout.addView(mButton);
            mLayout.addView(initLine());
        }
        return mLayout;
    }

    @Override
    public View initCustomTwoColTableHasGravityCenter(List<Table> table) {
        // Fixed base widths 40 and 100: a left-aligned first cell and a centred second one,
        // showing entries 1 and 2, each followed by a separator.
        int mTable1Width = 40;
        int mTable2Width = 100;
        LinearLayout mLayout = initmLayout();

        for (int i = 0; i < 2; i++) {
            TextView mTextView;
            if (i == 0) {
                mTextView = initCustomTextView(i, mTable1Width);
            } else {
                mTextView = initCustomTextViewGravityCenter(i, mTable2Width);
            }
            View view = initLine();
            mTextView.setText(table.get(i + 1).getDisplayName());
            mLayout.addView(mTextView);
            mLayout.addView(view);
        }
        return mLayout;
    }


    @Override
    public View initTwoColTableByHeight(List<Table> table) {
        // Horizontal row with two 140-unit cells: the first shows entry 1 and keeps its exact
        // width, the second is weighted to take the rest and is left empty.
        LinearLayout mLayout = initLinearLayout(0);
        for (int i = 0; i < 2; i++) {
            TextView mTextView;
            if (i == 0) {
                mTextView = initTextViewByHeight(i, 140);
                mTextView.setText(table.get(i + 1).getDisplayName());

            } else {
                mTextView = initTextViewByHeight(i, 140);
            }
            View view = initLine();
            mLayout.addView(mTextView);
            mLayout.addView(view);
        }
        return mLayout;
    }

    /**
     * 创建带有可排序表头的报表
     *
     * @param table
     * @return
     */
    @Override
    public View createReport(List<Table> table, boolean isInRecyclerView) {
        LinearLayout mLayout = initReportParent();


        // Same column arithmetic as createReportView, but the header is the sortable one from
        // initReportHeader and the bottom line is always added.
        int mItemSize = table.size() - 1;
        int mFixedColumnNum = 0;
        if (table.get(0).getWidth() != null) {
            mFixedColumnNum = table.get(0).getWidth();
        }
        View mTableTitleView = initReportHeader(mItemSize, mFixedColumnNum, table);
        mTableTitleView.setBackgroundResource(R.color.table_title);
        mLayout.addView(mTableTitleView);

        mRecyclerView = initRecyclerView();
        mLayout.addView(mRecyclerView);

        mLayout.addView(initHorizontalLine());
        return mLayout;
    }

    @Override
    public View createReport(List<Table> table) {
        return createReport(table, false);
    }


    @Override
    public View initReportHeader(int itemSize, int fixedColumnNum, List<Table> table) {

        LinearLayout mLayout = initmLayout();
        LinearLayout hLayout;
        LinearLayout mLContent = null;
        LinearLayout galaxyHorizontalScrollView = null;
        //如果为true 就只有fixedColumn，无需再加fixedColumn
        boolean isOnlyFixed = itemSize == fixedColumnNum;
        if (isOnlyFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(true);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (int i = 0; i < itemSize; i++) {
            Table mTable = table.get(i + 1);

            if (i < fixedColumnNum) {
                hLayout.addView(initHeaderTv(i, mTable, isOnlyFixed));
                hLayout.addView(initLine());
            } else {
                mLContent.addView(initHeaderTv(i, mTable, isOnlyFixed));
                mLContent.addView(initLine());
            }
        }


        mLayout.addView(hLayout);
        // All-fixed headers lose the head's trailing separator; split headers keep it as the
        // divider and lose only the scroll part's trailing one, then attach the scroll part.
        if (isOnlyFixed) {
            hLayout.removeViewAt(hLayout.getChildCount() - 1);
        } else {
            if (mLContent.getChildCount() > 0) {
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            }
            mLayout.addView(galaxyHorizontalScrollView);
        }

        return mLayout;
    }

    /**
     * Inflates a header cell, registers its arrow and title for the reset helpers, and wires
     * clicks. A sort listener gets the three-step cycle; otherwise a plain click listener is
     * attached as is; with neither, the title stays unclickable and the arrow keeps the layout's
     * visibility.
     */
    private View initHeaderTv(int id, final Table mTable, boolean isOnlyFixed) {
        LinearLayout.LayoutParams mTvLayoutParams;
        // Weight only when all columns are fixed, the same rule the body cells use, so header and
        // rows line up.
        if (!isOnlyFixed) {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(mTable.getWidth()).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(mTable.getWidth()).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }
        mTvLayoutParams.gravity = Gravity.CENTER;
        mTvLayoutParams.setMargins(2, 2, 2, 2);


        View mTitleView = LayoutInflater.from(getContext()).inflate(R.layout.galaxy_openclosefundlisthead, null);
        mTitleView.setLayoutParams(mTvLayoutParams);
        final CssHeaderTextView mTvTitle = (CssHeaderTextView) mTitleView.findViewById(R.id.mTvTitle);
        mTvTitle.setMinHeight(mIntRowViewMinHeight);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTvTitle.setId(id);
        // The view tag identifies this header to changeHeaderTvState, so sortable headers need
        // distinct, non-null tags.
        mTvTitle.setTag(mTable.getViewTag());

        mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTvTitle.setMarqueeRepeatLimit(1);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.black));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(4, 0, 4, 0);
        mTvTitle.setFocusable(false);
        mTvTitle.setClickable(false);
        mTvTitle.setText(mTable.getDisplayName());
        final ImageView mIvArrowUnitValue = (ImageView) mTitleView.findViewById(R.id.mIvArrowUnitValue);
        mIvArrowUnitValue.setTag(mTable.getImageViewTag());

        // These lists keep every header built by this object, across repeated header builds.
        mArrowIvs.add(mIvArrowUnitValue);
        mHeaderTvs.add(mTvTitle);

        final TableHeaderOnClickToSortListener tableHeaderOnClickListener = mTable.getTableHeaderOnClickToSortListener();
        final View.OnClickListener onClickListener = mTable.getOnClickListener();
        if (tableHeaderOnClickListener != null) {
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(R.drawable.dot_red);
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless isComplete() returns true.
                    if (tableHeaderOnClickListener.isComplete()) {
                        // Every arrow goes back to the dot and every other header's count and
                        // direction are reset, so only this column carries sort state.
                        hideArrowViews();
                        changeHeaderTvState(mTable.getViewTag());
                        // 前两次点击排序，第三次恢复原始数据
                        switch (mTvTitle.getClickTime()) {
                            // After a reset asc is false, so click one calls sortData(false,
                            // sortTag) and shows arrow_rfall, click two calls sortData(true,
                            // sortTag) and shows arrow_rise, and click three calls setNormalData,
                            // leaving the dot set by hideArrowViews.
                            case 0:
                            case 1:
                                tableHeaderOnClickListener.sortData(mTvTitle.isAsc(), mTable.getSortTag());
                                mIvArrowUnitValue.setBackgroundResource(mTvTitle.isAsc() ? R.drawable.arrow_rise : R.drawable.arrow_rfall);
                                // The direction flips after sorting, so isAsc holds the direction
                                // of the next sort, not the current one.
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
            // A plain click listener also gets the visible red dot marker.
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(R.drawable.dot_red);
            mTvTitle.setOnClickListener(onClickListener);
        }
        return mTitleView;
    }

    //保存箭头view，表头TextView，
    private List<View> mArrowIvs = new ArrayList<>();
    private List<View> mHeaderTvs = new ArrayList<>();

    /**
     * Resets only the arrow backgrounds; header click counts and directions are untouched.
     */
    @Override
    public void hideArrowViews() {
        for (View mArrowIv : mArrowIvs) {
            mArrowIv.setBackgroundResource(R.drawable.dot_red);
        }
    }

    @Override
    public void changeHeaderTvState(String tag) {

        for (View mHeaderTv : mHeaderTvs) {
            if (mHeaderTv.getTag() != null && tag.equals(mHeaderTv.getTag()))
                continue;
            ((CssHeaderTextView) mHeaderTv).setClickTime(0);
            ((CssHeaderTextView) mHeaderTv).setAsc(false);
        }
    }

    @Override
    public void resetState() {
        for (View mArrowIv : mArrowIvs) {
            mArrowIv.setBackgroundResource(R.drawable.dot_red);
        }
        for (View mHeaderTv : mHeaderTvs) {
            ((CssHeaderTextView) mHeaderTv).setClickTime(0);
            ((CssHeaderTextView) mHeaderTv).setAsc(false);
        }
    }

    /**
     * 创建有水平滑动的表格
     *
     * @param mItemSize
     * @param fixedColumnNum 固定列数
     * @param table1
     * @param isInRecyclerView
     * @return
     */
    @Override
    public View initCustomGeneralTable(int mItemSize, int fixedColumnNum, List<String> table1, boolean isInRecyclerView) {
        LinearLayout mLayout = initmLayout();
        LinearLayout hLayout = initHead();
        LinearLayout galaxyHorizontalScrollView = initHorizontalScrollView(isInRecyclerView);
        LinearLayout mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);

        // Every cell is 80 base units; cell 0 is a blank corner and cell i shows table1.get(i -
        // 1). Through customCreateReportView, ["A","B","C"] gives 4 cells: a blank fixed one, then
        // A, B and C scrolling.
        for (int i = 0; i < mItemSize; i++) {
            TextView mTextView = initTextView(i, 80, mItemSize == fixedColumnNum);
            View view = initLine();
            if (i == 0)
                mTextView.setText("");
            else
                mTextView.setText(table1.get(i - 1));
            if (i < fixedColumnNum) {
                hLayout.addView(mTextView);
                hLayout.addView(view);
            } else {
                mLContent.addView(mTextView);
                mLContent.addView(view);
            }
        }
        // The scroll part's trailing separator is removed without a child check, so at least one
        // cell must lie past fixedColumnNum; the head keeps its last separator as the divider.
        mLContent.removeViewAt(mLContent.getChildCount() - 1);
        mLayout.setBackgroundResource(R.color.white);
        mLayout.addView(hLayout);
        mLayout.addView(galaxyHorizontalScrollView);
        return mLayout;
    }

    /**
     * Row builder alias with the same result as initListViewItem.
     */
    @Override
    public View initGeneralTableView(int mItemSize, int fixedColumnNum, List<Table> table) {
        return initListViewItem(mItemSize, fixedColumnNum, table);
    }

    /**
     * Header from plain strings with one fixed blank column, so the column count is size + 1; the
     * body RecyclerView replaces mRecyclerView and the bottom line is always added.
     */
    @Override
    public View customCreateReportView(List<String> table) {
        LinearLayout main = initReportParent();

        int mItemSize = table.size() + 1;
        int mFixedColumnNum = 1;
        View initListView = initCustomGeneralTable(mItemSize, mFixedColumnNum, table, true);
        initListView.setBackgroundResource(R.color.table_title);
        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mRecyclerView = initRecyclerView();
        main.addView(initListView);

        main.addView(mRecyclerView);

        main.addView(initHorizontalLine());
        return main;
    }

    @Override
    public View initGeneralTable(int mItemSize, int fixedColumnNum, List<Table> table, boolean isInRecyclerView) {
        LinearLayout mLayout = initmLayout();
        LinearLayout hLayout;
        LinearLayout galaxyHorizontalScrollView = null;
        LinearLayout mLContent = null;
        //如果为true 就只有fixedColumn，无需再加fixedColumn
        boolean isOnlyFixed = mItemSize == fixedColumnNum;
        if (isOnlyFixed) {
            hLayout = initFixHead();
        } else {
            hLayout = initHead();
            galaxyHorizontalScrollView = initHorizontalScrollView(isInRecyclerView);
            mLContent = (LinearLayout) galaxyHorizontalScrollView.findViewById(R.id.mLContent);
        }

        for (int i = 0; i < mItemSize; i++) {
            Table mTable = table.get(i + 1);
            int width = mTable.getWidth();
            TextView mTextView = initTextView(i, width, isOnlyFixed);
            View view = initLine();

            mTextView.setText(StringUtil.replaceNullToZero(mTable.getDisplayName()));

            if (i < fixedColumnNum) {
                hLayout.addView(mTextView);
                hLayout.addView(view);
            } else {
                mLContent.addView(mTextView);
                mLContent.addView(view);
            }
        }


        mLayout.addView(hLayout);

        if (isOnlyFixed) {
            hLayout.removeViewAt(hLayout.getChildCount() - 1);
        } else {
            if (mLContent.getChildCount() > 0) {
                mLContent.removeViewAt(mLContent.getChildCount() - 1);
            }
            mLayout.addView(galaxyHorizontalScrollView);
        }
        return mLayout;
    }

    /**
     * 按每列的viewType创建多行子view的条目
     *
     * @param table 表格类
     * @return
     */
    @Override
    public View initNewItem(List<Table> table) {
        LinearLayout mLayout = initmLayout();

        // Column 0 is skipped as the configuration entry. Types 2 and 3 stack sub-rows; any other
        // type is a single text cell.
        for (int i = 0; i < table.size() - 1; i++) {
            //跳过第0个
            Table mTable = table.get(i + 1);
            View mAddView = null;
            // getWidth is unboxed into int, so every column entry needs a width.
            int width = mTable.getWidth();

            int viewType = mTable.getViewType();
            int mChildViewCount;
            LinearLayout.LayoutParams layoutParams;
            switch (viewType) {
                // Stacked sub-cells without text, tagged "i-j" and all with id i; the row minimum
                // height is scaled by the child count as in initListViewItem.
                case 2:
                    mChildViewCount = mTable.getChildViewCount();
                    mLayout.setMinimumHeight(mIntRowViewMinHeight * mChildViewCount);
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    layoutParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                            .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(2, 0, 2, 0);
                    mAddView.setLayoutParams(layoutParams);
                    ((LinearLayout) mAddView).setGravity(Gravity.CENTER);
                    mAddView.setTag(i);
                    //添加子view
                    for (int j = 0; j < mChildViewCount; j++) {
                        TextView initTextView = initNewTextView(i, i + "-" + j, width);
                        ((LinearLayout) mAddView).addView(initTextView);
                        if (j != mChildViewCount - 1)
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                    }
                    break;
                // Sub-cells here may span several base rows. Columns 0 and 1 match the parent's
                // height so they stretch with the tallest column, while later columns wrap their
                // content.
                case 3:
                    HashMap<Integer, Integer> childTableWeight = mTable.getChildTableWeight();
                    mChildViewCount = mTable.getChildViewCount();
                    mAddView = initmLayout(LinearLayout.VERTICAL);
                    if (i == 0 || i == 1) {
                        layoutParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    }
                    layoutParams.setMargins(2, 0, 2, 0);
                    mAddView.setLayoutParams(layoutParams);
                    ((LinearLayout) mAddView).setGravity(Gravity.CENTER);
                    mAddView.setTag(i);
                    //添加子view
                    for (int j = 0; j < mChildViewCount; j++) {
                        TextView initTextView = initNewTextView(i, i + "-" + j, width);
                        int mIntWeight;
                        if (childTableWeight == null || childTableWeight.get(j) == null)
                            mIntWeight = 1;
                        else
                            mIntWeight = childTableWeight.get(j);
                        int mIntMaxHeight;
                        // A weight w spans w rows plus the w - 1 one-pixel lines between them:
                        // with a minimum of 100, w = 3 gives 3 * 100 + 2 = 302. Setting min and
                        // max alike pins the height, and a missing map or key means weight 1.
                        if (mIntWeight >= 2)
                            mIntMaxHeight = (mIntWeight) * mIntRowViewMinHeight + (mIntWeight - 1) * 1;
                        else
                            mIntMaxHeight = mIntRowViewMinHeight;
                        initTextView.setMinHeight(mIntMaxHeight);
                        initTextView.setMaxHeight(mIntMaxHeight);
                        ((LinearLayout) mAddView).addView(initTextView);
                        if (j != mChildViewCount - 1)
                            ((LinearLayout) mAddView).addView(initHorizontalLine());
                    }
                    break;
                default:
                    // Single cell tagged with the column index as a string and showing the display
                    // name.
                    mAddView = initNewTextView(i, String.valueOf(i), width);
                    ((TextView) mAddView).setText(mTable.getDisplayName());
            }
            mLayout.addView(mAddView);
            mLayout.addView(initLine());
        }
        // Drops the trailing separator, so the list must hold at least one column after entry 0.
        mLayout.removeViewAt(mLayout.getChildCount() - 1);
        mLayout.setBackgroundResource(R.color.white);

        return mLayout;
    }


    /**
     * Centred cell at exact scaled width with no weight and no margins; id is the column index and
     * the tag is the given string.
     */
    private TextView initNewTextView(int i, String tag, int width) {
        LinearLayout.LayoutParams mTvLayoutParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mTvLayoutParams.gravity = Gravity.CENTER;
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(i);
        mTextView.setTag(tag);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    @Override
    public View initTwoColConciseTable(List<Table> table) {
        LinearLayout mLayout = initLinearLayout(0);
        for (int i = 0; i < 2; i++) {
            TextView mTextView;
            if (i == 0) {
                mTextView = initTextViewByHeight(i, 140, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                mTextView.setText(table.get(i + 1).getDisplayName());
            } else {
                mTextView = initTextViewByHeight(i, 140, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            mLayout.addView(mTextView);
            if (verticalLineVisibility)
                mLayout.addView(initLine());
        }
        return mLayout;
    }

    /**
     * The multiply argument is the text gravity. Cell 0 keeps its exact scaled width while any
     * other index gets weight 1 and absorbs the remaining row width.
     */
    private TextView initTextViewByHeight(int i, int width, int multiply) {
        LinearLayout.LayoutParams mTvLayoutParams;
        if (i == 0) {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mTvLayoutParams = new LinearLayout.LayoutParams(
                    new BigDecimal(width).multiply(new BigDecimal(textViewMultiplyDouble)).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }
        mTvLayoutParams.gravity = (Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTvLayoutParams.setMargins(5, 2, 5, 2);
        TextView mTextView = new TextView(getContext());
        mTextView.setLayoutParams(mTvLayoutParams);
        mTextView.setMinHeight(mIntRowViewMinHeight);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        mTextView.setId(i);
        mTextView.setTag(i);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        mTextView.setGravity(multiply);
        mTextView.setPadding(8, 0, 8, 0);
        mTextView.setFocusable(false);
        mTextView.setClickable(false);
        return mTextView;
    }

    @Override
    public float getTextSize() {
        return mFloatTextSize;
    }

    @Override
    public void setTextSize(float textSize) {
        this.mFloatTextSize = textSize;
    }

    @Override
    public int getViewMinHeight() {
        return mIntRowViewMinHeight;
    }

    @Override
    public void setViewMinHeight(int viewMinHeight) {
        this.mIntRowViewMinHeight = viewMinHeight;
    }

    /**
     * Controls the RecyclerView divider and the bottom border of createReportView; createReport
     * and customCreateReportView add their bottom line regardless, and lines between stacked
     * sub-cells are always added.
     */
    private boolean horizontalLineVisibility = true;

    /**
     * Governs separators between cells in builders that check it; initReportHeader,
     * initTwoColTable, initAnnuityTable and the four-argument initGeneralTable add them
     * regardless.
     */
    private boolean verticalLineVisibility = true;

    @Override
    public void setHorizontalLineVisibility(boolean visibility) {
        horizontalLineVisibility = visibility;
    }

    @Override
    public void setVerticalLineVisibility(boolean visibility) {
        verticalLineVisibility = visibility;
    }


}
