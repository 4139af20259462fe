/*
 * Shows a news screen with an auto-rotating image pager, a row of eight indicator dots, and a
 * pull-to-refresh list of eight fixed article titles, each of which opens a web page when tapped.
 * findViewById builds the pager, the dots and the list once, and processLogic fills the pager with
 * placeholder images. Between onStart and onStop a background executor advances currentItem every
 * five seconds and posts message 100, which mHandler turns into a page change on its own thread.
 * Touching the pager, refresh and the data callback all set the shared volatile isContinue flag to
 * pause or resume that rotation.
 */
package com.ixravel.android.live.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixravel.android.R;
import com.ixravel.android.framework.adapter.GeneralListViewAdapter;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.Information;
import com.ixravel.android.framework.ui.CssWebNewsActivity;
import com.ixravel.android.framework.util.ImageUtil;
import com.ixravel.android.framework.view.CssCustomListView;
import com.ixravel.android.live.adapter.NewsViewPagerAdaper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ViewInject;

public class NewsFragment extends ZxIBaseFragment {

    @ViewInject(R.id.mLayoutLable)
    private LinearLayout mLayoutLable;
    @ViewInject(R.id.mViewPager)
    private ViewPager mViewPager;
    @ViewInject(R.id.mLvContent)
    private CssCustomListView mLvContent;

    /**
     * Replaced, not updated, whenever the pages are rebuilt: emptyImg and the data callback each
     * create a new adapter and set it on the pager.
     */
    private NewsViewPagerAdaper mNewsViewPagerAdapter;
    /**
     * Starts as the eight fixed entries built in addLable; the data callback may replace this
     * reference with the list the server returned.
     */
    private ArrayList<Information> mInformations = new ArrayList<>();
    private GeneralListViewAdapter mGeneralListViewAdapter;
    /**
     * Created in onStart and shut down in onStop, so each visible period gets a fresh executor.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    /***********
     * 新闻资讯条目
     *******/
    private String[] title= new String[]{"非全日制劳动合同和劳务合同的区别","劳动合同纠纷申请书的写法",
            "劳动合同变更有补偿吗？劳动合同变更的条件有哪些？","劳动法赔偿细则",
            "辞退补偿金应该怎么计算","2019年没劳动合同被辞退怎么办",
            "职工权益保障法是什么","最新劳动法裁员赔偿规定有什么？劳动法裁员的法律依据有哪些？"};

    /**
     * Entry i here pairs with title[i]; addLable reads both arrays at indexes 0 to 7, so each must
     * hold at least eight entries.
     */
    private String[] url = new String[]{"http://china.findlaw.cn/laodongfa/laodonghetongfa/laodonghetongzhishi/1418322.html",
            "http://china.findlaw.cn/laodongfa/laodonghetongfa/laodonghetongjiufen/1414658.html",
            "http://china.findlaw.cn/laodongfa/laodonghetongfa/laogonghetongbiangeng/1337959.html",
            "http://china.findlaw.cn/laodongfa/ctjg/jcldht/jcbcj/1416791.html",
            "http://china.findlaw.cn/laodongfa/ctjg/ct/ctygbc/1418294.html",
            "http://china.findlaw.cn/laodongfa/ctjg/ct/mqhtct/1365574.html",
            "http://china.findlaw.cn/laodongfa/ctjg/weiji/1418634.html",
            "http://china.findlaw.cn/laodongfa/ctjg/cy/cybc/1395958.html"};

    //图片封装为一个数组
    private ArrayList<ImageView> mImages = new ArrayList<>();
    //包裹点点的数组
    private ArrayList<View> mArrLables = new ArrayList<>();

    /**
     * Written on the main thread by the page listener, and read and advanced on the executor
     * thread, hence volatile.
     */
    private volatile int currentItem = 0;//表示第多少个位置(页)
    /**
     * False while the user touches the pager or the pages are rebuilt; ScrollTask advances only
     * while this is true.
     */
    private volatile boolean isContinue = true;

    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_new;
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    protected void findViewById() {
        // The adapter is attached while mImages is still empty; processLogic fills the list and
        // swaps in a new adapter afterwards.
        mNewsViewPagerAdapter = new NewsViewPagerAdaper(getContext(), mImages);
        mViewPager.setAdapter(mNewsViewPagerAdapter);// item
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        mViewPager.setOnTouchListener(new MyTouchListener());
        // Must run before the list adapter is made, because it is what fills mInformations with
        // the eight entries that adapter shows.
        addLable();
        //处理 ListViewItem
        mGeneralListViewAdapter = new GeneralListViewAdapter(getContext(), mInformations);
        mLvContent.setAdapter(mGeneralListViewAdapter);

        // The load-more footer is hidden, though the load listener set in setListener still
        // answers with onLoadComplete.
        mLvContent.setFooterViewVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        // Rotation is paused while the pages are rebuilt, so ScrollTask does not advance against
        // a pager whose adapter is being swapped, and resumes once they are in place.
        isContinue = false;
        emptyImg();
        isContinue = true;
    }

    @Override
    protected void setListener() {
        // Opens the tapped entry in a web page activity, passing its id, title and param as
        // extras, then plays the push-left transition.
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Information mInformation = (Information) parent.getItemAtPosition(position);
                Intent mIntent = new Intent(getContext(),CssWebNewsActivity.class);
                mIntent.putExtra("docId",mInformation.getDocId());
                mIntent.putExtra("title",mInformation.getTitle());
                mIntent.putExtra("url",mInformation.getParam());
                startActivityForResult(mIntent,0);
                getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        //对ListView设置下拉刷新的监听事件
        mLvContent.setonRefreshListener(new CssCustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is fetched here: the list is only redrawn, and message 0 makes mHandler
                // call onRefreshComplete to close the pull-down state.
                mGeneralListViewAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessage(0);
            }
        });
        //设置上拉加载更多的监听事件
        mLvContent.setOnLoadListener(new CssCustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more works the same way: a redraw, then message 1 ends the loading state
                // through onLoadComplete.
                mGeneralListViewAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void refresh() {
        // Pauses rotation and clears every dot before rebuilding; processLogic then installs a new
        // page listener whose remembered old position restarts at 0.
        isContinue = false;
        if(null != mArrLables && mArrLables.size() > 0) {
            for(View view : mArrLables){
                view.setSelected(false);
            }
        }
        processLogic();
    }

    /**
     * 动态添加点点的方法
     */
    private void addLable() {
        // A re-created view starts with new dots and list entries, not the old view's as well
        mArrLables.clear();
        mInformations.clear();
        // The bound of 8 matches the length of both string arrays and the count of placeholder
        // pages in emptyImg, so dot i, list entry i and placeholder page i line up.
        for (int i = 0; i < 8; i++) {
            View view = new View(getContext());
            //使用代码添加View
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.y15), getResources().getDimensionPixelSize(R.dimen.y15));
            //设置每个点的间隔
            labelLayoutParams.setMargins(10, 0, 10, 0);
            view.setLayoutParams(labelLayoutParams);
            // The selector drawable shows selected and unselected states; MyPageChangeListener
            // moves the highlight by flipping setSelected.
            view.setBackgroundResource(R.drawable.guide_view_rectangle_selector);
            //添加到数组
            mArrLables.add(view);
            mLayoutLable.addView(view);
            // The list items are built here, anew for each view creation, so mInformations holds
            // exactly these eight entries until the callback replaces the reference.
            Information m = new Information(String.valueOf(i),title[i],url[i]);
            mInformations.add(m);
        }
    }

    /**
     * 服务器无数据返回时的显示
     */
    private void emptyImg() {
        // Cleared first so that repeated calls, from refresh or an empty server reply, keep eight
        // pages instead of adding eight more each time.
        mImages.clear();
        for (int i = 0; i < 8; i++) {
            ImageView mImageView;
            mImageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(layoutParams);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // readBitMap is called once for each page rather than once for all eight.
            Bitmap readBitMap = ImageUtil.readBitMap(getContext(), R.drawable.pro_bg);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(readBitMap);
            mImageView.setBackgroundDrawable(bitmapDrawable);
            mImages.add(mImageView);

        }
        mNewsViewPagerAdapter = new NewsViewPagerAdaper(getContext(), mImages);
        mViewPager.setAdapter(mNewsViewPagerAdapter);// item
        // A new listener is attached along with each new adapter, so its oldPosition starts at 0
        // again.
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }


    @Override
    public void onStart() {
        //每五秒钟切换一张图片
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first step comes after one second, then one every five seconds; the task only posts
        // a message, and the pager itself is changed on the handler's thread.
        mScheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        super.onStart();
    }

    /*
     执行轮播图切换任务 ScrollTask
    */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            // The step wraps with modulo: with eight pages, currentItem 7 becomes (7 + 1) % 8 = 0,
            // which returns to the first page.
            synchronized (mViewPager) {
                //到最后一张时,把当前item设置为0(第一张),轮播图片循环
                if (isContinue) {
                    //触摸viewPager的时候,isContinue为false,停止轮播
                    currentItem = (currentItem + 1) % mImages.size();
                    //handler发消息,切换图片
                    mHandler.sendEmptyMessage(100);
                }
            }
        }
    }

    /**
     * Created on the thread that builds the fragment, so messages posted from the executor thread
     * are handled there. what 0 and 1 end the list's refresh and load states, and 100 moves the
     * pager to currentItem.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mLvContent.onRefreshComplete();
                    break;
                case 1:
                    mLvContent.onLoadComplete();
                    break;
                case 100:
                    //setCurrentItem,设置当前页面
                    mViewPager.setCurrentItem(currentItem);
                    break;
            }
        }

    };

    /**
     * 滑动监听器
     */
    class MyTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Down and move pause rotation; any other action, such as lifting the finger or a
            // cancel, resumes it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 停止图片滚动
                    isContinue = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 停止图片滚动
                    isContinue = false;
                    break;
                default:
                    // 滚动图片
                    isContinue = true;
                    break;

            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe
            // itself.
            return false;
        }
    }

    @Override
    public void onStop() {
        // Stops further runs of ScrollTask; onStart creates a new executor the next time the
        // fragment starts.
        mScheduledExecutorService.shutdown();
        super.onStop();
    }

    /**
     * On a non-empty reply, the list reference is swapped for the server list and one blank
     * full-size page is made per entry, then a new adapter gets both lists. A null or empty reply
     * falls back to the eight placeholder pages. In both cases rotation resumes at the end.
     */
    private DataCallback callback = new DataCallback<ArrayList<Information>>() {
        @Override
        public void processData(ArrayList<Information> informationArrayList, boolean success) {
            //数据填充之前,可以让轮播图右索引为0的图片获得焦点
            if (informationArrayList != null && informationArrayList.size() > 0) {
                mInformations = informationArrayList;
                mImages.clear();
                for (int i = 0; i < mInformations.size(); i++) {
                    // Marks the first dot as selected before the new pages are shown; this runs on
                    // every pass of the loop with the same effect.
                    mArrLables.get(0).setSelected(true);
                    Information information = mInformations.get(i);
                    ImageView mImageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mImageView.setLayoutParams(layoutParams);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mImages.add(mImageView);

                    if (information.getDocAttachments() != null) {
                        information.getDocAttachments().size();
                    }
                }
                mNewsViewPagerAdapter = new NewsViewPagerAdaper(getContext(), mImages, mInformations);
                mViewPager.setAdapter(mNewsViewPagerAdapter);// item
            } else {
                emptyImg();
            }
            isContinue = true;
        }
    };

    /**
     * Keeps one dot highlighted by remembering the previous page. For example, moving from page 2
     * to page 3 unselects dot 2, selects dot 3 and stores 3.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        //上一个被选中页面的位置
        private int oldPosition = 0;

        @Override
        public void onPageSelected(int position) {
            //设置ViewPager刚刚已选中页面
            currentItem = position;
            //设置点点
            //把老的取消选中,设置新的为选中
            mArrLables.get(oldPosition).setSelected(false);
            mArrLables.get(position).setSelected(true);
            //更新老的索引值
            oldPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
    *描述： 加载异常时回滚
    */
    @Override
    public void rollback() {
        super.rollback();
        // mHandler acts only on what values 0, 1 and 100, so these two messages take effect only
        // where the constants equal 0 and 1.
        mHandler.sendEmptyMessage(GalaxyConstant.ONREFRESHCOMPLETE);
        mHandler.sendEmptyMessage(GalaxyConstant.ONLOADCOMPLETE);
    }
}
