/*
 * Shows a paged list of jobs backed by the shared mProducts list, which JobAdapter renders.
 * processLogic requests page mIntPageNum of mIntSize items, and the callback appends the results.
 * mIntCurrentPage advances only after a successful reply. Pull-to-refresh clears the list and
 * starts again at page 1, while load-more asks for the page after the last one loaded. Every
 * reply, including a null one, ends by posting messages to mHandler that stop the list's refresh
 * and load indicators.
 */
package com.ixravel.android.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.view.CssCustomListView;
import com.ixravel.android.live.adapter.JobAdapter;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.bean.Job;
import com.ixravel.android.live.ui.JobDetailsActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * Lists jobs page by page; a tapped job opens its details.
 */
public class JobFragment extends ZxIBaseFragment {
    @ViewInject(R.id.mLvJobList)
    private CssCustomListView mLvJobList;//商品列表
    @ViewInject(R.id.mTvQueryProductOfKey)
    private TextView mTvQueryProductOfKey;//查询关键字
    private JobAdapter mProductAdapter;

    /**
     * Page being requested; it is kept apart from mIntCurrentPage so a failed load-more does not
     * advance the page.
     */
    private int mIntPageNum = 1;//请求页码
    /**
     * Last page loaded successfully. For example, at page 2 load-more requests 3, and if that
     * fails this stays 2, so the next load-more asks for 3 again.
     */
    private int mIntCurrentPage = 1;//当前页
    /**
     * Also the threshold for the footer: a page shorter than this is taken as the last one.
     */
    private int mIntSize = 50;//每页商品记录

    /**
     * The adapter holds this same instance, so it must be changed in place (clear or addAll) and
     * then notified; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<Job> mProducts = new ArrayList<Job>();//商品集合

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the list's completion calls are routed through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GalaxyConstant.ONREFRESHCOMPLETE:// 刷新完成
                    mLvJobList.onRefreshComplete();
                    break;

                case GalaxyConstant.ONLOADCOMPLETE:// 加载完成
                    mLvJobList.onLoadComplete();
                    break;
            }
        }
    };

    @Override
    protected View loadViewLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zx_fragment_job, null);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void findViewById() {
        // 设置整个页面可滚动
        this.setCanScrollContentView(mLvJobList);

        //设置内容显示
        mLvJobList.setFooterViewVisibility(View.GONE);
        // The adapter wraps mProducts, which is empty at this point.
        mProductAdapter = new JobAdapter(getContext(), mProducts);
        mLvJobList.setAdapter(mProductAdapter);
        mProductAdapter.notifyDataSetChanged();

        // Clears both indicators once at start-up, before any request has run.
        mHandler.sendEmptyMessage(GalaxyConstant.ONLOADCOMPLETE);
        mHandler.sendEmptyMessage(GalaxyConstant.ONREFRESHCOMPLETE);
    }

    @Override
    protected void processLogic() {
        getDataFromServer(ApiClient.requestProductListData(mIntPageNum, mIntSize), productListCallback);
    }

    @Override
    protected void setListener() {
        mLvJobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(getContext(), JobDetailsActivity.class);
                // position indexes straight into mProducts, and the id is passed under the key
                // that JobDetailsFragment reads.
                mIntent.putExtra("mStrProductsId", mProducts.get(position).getProductsid());
                startActivity(mIntent);
            }
        });
        mLvJobList.setonRefreshListener(new CssCustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mLvJobList.setOnLoadListener(new CssCustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the page after the last successful one rather than incrementing
                // mIntPageNum, so repeated failures don't skip pages.
                mIntPageNum = mIntCurrentPage + 1;
                processLogic();
            }
        });
    }

    @Override
    public void refresh() {
        // The list is cleared and the adapter notified before the request, so the page-1 results
        // replace the list instead of being appended to it.
        mProducts.clear();
        mProductAdapter.notifyDataSetChanged();
        mIntPageNum = 1;
        processLogic();
    }

    private DataCallback<ResponseMsg<Job>> productListCallback = new DataCallback<ResponseMsg<Job>>() {

        @Override
        public void processData(ResponseMsg<Job> response, boolean success) {
            if (response != null) {
                if (response.getResponseCode() != GalaxyConstant.RESPONSE_OK) {
                    mLvJobList.setFooterViewVisibility(View.GONE);
                    ToastUtils.show(response.getResponseMessage());
                } else {
                    // The requested page is committed as current only on an OK response.
                    mIntCurrentPage = mIntPageNum;
                    mProducts.addAll(response.getResponseResults());
                    mProductAdapter.notifyDataSetChanged();

                    // The footer is shown first and then hidden on a short page. With mIntSize 50,
                    // a reply of 50 items leaves it visible for load-more, and 12 items hides it.
                    mLvJobList.setFooterViewVisibility(View.VISIBLE);
                    if (response.getResponseResults().size() < mIntSize) {
                        mLvJobList.setFooterViewVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.show(R.string.str_no_data);
            }

            // Runs on every path, including a null response, so the indicators never stay
            // spinning.
            mHandler.sendEmptyMessage(GalaxyConstant.ONLOADCOMPLETE);
            mHandler.sendEmptyMessage(GalaxyConstant.ONREFRESHCOMPLETE);
        }
    };
}
