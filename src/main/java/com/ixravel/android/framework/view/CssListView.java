/*
 * A ListView with an optional "load more" footer, a drawn border, and pass-through of horizontal
 * swipes. The constructors read loadMoreType, and then init inflates the footer and styles its
 * text. Callers add the footer with addFooterView() and set an OnLoadListener. A click on the
 * footer shows the progress bar and calls the listener, and callers call onLoadComplete when the
 * data has arrived. setFrameVisibility switches a 2-pixel border drawn in onDraw.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravel.android.framework.R;

/**
 * <br><b>功能：</b>ListView<br>
 */
public class CssListView extends ListView {



    private View moreView;
    private View mLMore;
    private ProgressBar moreProgressBar;
    private TextView mTvLoadMore;
    private int intLoadMoreType;
    int flag = 0;
    private Context context;
    public CssListView(Context context) {
        this(context, null);
    }

    public CssListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that intLoadMoreType is set when init chooses the
        // footer background; the one-argument constructor reaches here through this(context,
        // null).
        setAttrs(context,attrs);
        this.context = context;
        init(context);
    }

    public CssListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttrs(context,attrs);
        this.context = context;
        init(context);
    }

    //横向滑动时不拦截触摸事件
    private float mDownPosX = 0;
    private float mDownPosY = 0;
    private float ScollX,ScollY;
    private float StartX,StartY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下点位置
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares movement since ACTION_DOWN: a move of 30 px sideways and 10 px down
                // returns false and leaves the gesture to child views, while a mostly vertical
                // move goes through normal ListView interception so the list scrolls.
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                if (deltaX > deltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 加载更多控件初始化设置
     * @param aty
     */
    public void init(Context aty) {
        // Inflated with a null parent, so the footer exists apart from the list until
        // addFooterView() adds it.
        moreView = LayoutInflater.from(aty).inflate(R.layout.galaxy_listfooter_more,null);
        mLMore = moreView.findViewById(R.id.mLMore);
        moreView.setVisibility(View.VISIBLE);
        moreProgressBar = (ProgressBar) moreView.findViewById(R.id.pull_to_refresh_progress);
        mTvLoadMore = (TextView) moreView.findViewById(R.id.mTvLoadMore);
        // A click anywhere on the footer starts a load; nothing happens if no listener is set.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoad();
            }
        });
        switch (intLoadMoreType){
            case NORMAL:
                break;
            case BUTTON:
                mTvLoadMore.setBackgroundResource(R.drawable.selector_listview_item_split);
                break;
        }
    }

    private boolean frameVisibility = false;
    @Override
    protected void onDraw(Canvas canvas) {
        if (frameVisibility){
            // Padding of 2 keeps the items inside the 2-pixel border.
            setPadding(2,2,2,2);
            float height = getHeight();
            float width = getWidth();
            int color = getContext().getResources().getColor(R.color.table_line_color);
            int mStrokeWidth = 2;
            Paint mLinePaint = new Paint();
            mLinePaint.setColor(color);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setAntiAlias(true);
            mLinePaint.setStrokeWidth(mStrokeWidth);
            // mStrokeWidth/2 is integer division and gives 1, so each line sits one pixel in from
            // its edge and the whole stroke stays inside the view; on a view 300 wide the top line
            // runs along y=1 from x=0 to 300.
            canvas.drawLine(0,0+(mStrokeWidth/2),width,0+(mStrokeWidth/2),mLinePaint);//上
            canvas.drawLine(width-(mStrokeWidth/2),0,width-(mStrokeWidth/2),height,mLinePaint);//右
            canvas.drawLine(width-(mStrokeWidth/2),height-(mStrokeWidth/2),0,height-(mStrokeWidth/2),mLinePaint);//下
            canvas.drawLine(0+(mStrokeWidth/2),height,0+(mStrokeWidth/2),0,mLinePaint);//左
        }
        super.onDraw(canvas);
    }

    public interface OnLoadListener{
        void onLoad();
    }
    /**
     * 加载更多监听器
     */
    private OnLoadListener onLoadListener;

    /**
     * 设置加载更多监听器
     * @param onLoadListener
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    };

    /**
     * ListView加载更多监听
     */
    private void onLoad(){
        if (onLoadListener!=null){
            // Shows the progress bar and loading text before calling the listener; onLoadComplete
            // restores the idle text and hides the bar.
            moreProgressBar.setVisibility(View.VISIBLE);
            mTvLoadMore.setText(getContext().getString(R.string.load_more));
            onLoadListener.onLoad();
        }
    }

    /**
     * 加载完成
     */
    public void onLoadComplete(){
        moreProgressBar.setVisibility(View.GONE);
        mTvLoadMore.setText(getContext().getString(R.string.more_data));
    }


    /**
     * 移除"加载更多"视图
     * @return 是否移除
     */
    public boolean removeFooterView(){
        // Removes the footer created in init; the result reports whether the list held it.
        return  removeFooterView(moreView);
    }

    /**
     * 添加加载更多视图
     */
    public void addFooterView(){
        addFooterView(moreView);
    }

    /**
     * 显示或隐藏"加载更多"视图
     */
    public void setFooterViewVisibility(int visibility){
        // Only the inner mLMore container is hidden, so the footer itself stays in the list.
        mLMore.setVisibility(visibility);
    }

    /**
     * 显示或隐藏框线
     * @param frameVisibility
     */
    public void setFrameVisibility(boolean frameVisibility) {
        this.frameVisibility = frameVisibility;
        // postInvalidate can be called from any thread; the border is redrawn on the next frame.
        postInvalidate();
    }

    /**
     * 无边框样式，即布局的background="@null"
     */
    public static final int NORMAL = 0;
    /**
     * 加载更多框样式，背景为：@drawable/selector_listview_item_split
     */
    public static final int BUTTON = 1;

    /**
     * 获取自定义属性
     * @param context
     * @param attrs
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        //获取属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.cssListView);
        // An absent attribute gives 0, the NORMAL style with no background.
        intLoadMoreType = mTypedArray.getInteger(R.styleable.cssListView_loadMoreType,0);
        mTypedArray.recycle();
    }

    /**
     * 设置加载更多类型
     * @param intLoadMoreType the type of item
     */
    public void setLoadMoreType(int intLoadMoreType) {
        this.intLoadMoreType = intLoadMoreType;
        // Resource id 0 removes the background, so switching back to NORMAL clears the BUTTON
        // style immediately.
        mTvLoadMore.setBackgroundResource(intLoadMoreType == BUTTON ? R.drawable.selector_listview_item_split : 0);
    }
}
