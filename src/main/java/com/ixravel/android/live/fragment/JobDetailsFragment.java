/*
 * Shows the details of one job. findViewById reads the job id from the host Intent, and
 * processLogic requests the details for that id, so findViewById must run first. The callback then
 * fills the text views from the first job in the response. The buy button is wired through
 * onClickEvent.
 */
package com.ixravel.android.live.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.bean.Job;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class JobDetailsFragment extends ZxIBaseFragment{
    /**
     * Read from the host Intent extra "mStrProductsId", the same key JobFragment uses when it
     * starts the details screen; it stays null if the extra is absent and is passed to the request
     * as it is.
     */
    public String mStrProductsId;// 商品ID

    @ViewInject(R.id.mTvProductName)
    private TextView mTvProductName;
    @ViewInject(R.id.mTvProductId)
    private TextView mTvProductId;
    @ViewInject(R.id.mBtnBuy)
    private Button mBtnBuy;
    @ViewInject(R.id.mTvProductDetailsDescription)
    private TextView mTvProductDetailsDescription;

    @ViewInject(R.id.mProductViews)
    private LinearLayout mProductViews;

    /**
     * First job of the latest successful response; null until one arrives.
     */
    private Job mProduct;

    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_job_details;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.mBtnBuy:// 立即购买

                break;

            default:
                break;
        }
    }

    @Override
    protected void findViewById() {
        ScrollView scrollView = (ScrollView) getFragmentView().findViewById(R.id.mSvContent);
        scrollView.setFadingEdgeLength(0);//滑动到边缘去掉渐变效果
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);//禁用过度滑动，否则滑动到边缘会有蓝色的阴影
        this.setCanScrollContentView(scrollView);//可滚动的内容view

        // getIntent() is the host's Intent, so this fragment depends on whoever launched that host
        // having put the id under this exact key.
        mStrProductsId = getIntent().getStringExtra("mStrProductsId");
    }

    @Override
    protected void processLogic() {
        // Uses mStrProductsId as set in findViewById; the reply is handled by productListCallback.
        getDataFromServer(ApiClient.requestProductDetailsData(mStrProductsId), productListCallback, false);
    }

    @Override
    protected void setListener() {
        mBtnBuy.setOnClickListener(this);
    }

    /**
     * Handles four cases: a null response or an OK code with an empty or null list shows the
     * no-data toast, a non-OK code shows the server's message, and only an OK code with items
     * updates the views. In the first three cases the earlier content is left on screen.
     */
    private DataCallback<ResponseMsg<Job>> productListCallback = new DataCallback<ResponseMsg<Job>>() {

        @Override
        public void processData(ResponseMsg<Job> response, boolean success) {
            if (response != null) {
                if (response.getResponseCode() != GalaxyConstant.RESPONSE_OK) {
                    ToastUtils.show(response.getResponseMessage());
                } else {
                    ArrayList<Job> items = response.getResponseResults();
                    if (items == null || items.isEmpty()) {
                        ToastUtils.show(R.string.str_no_data);
                        return;
                    }
                    // Only the first job is shown even when several come back.
                    mProduct = items.get(0);
                    mTvProductId.setText(mProduct.getProductsView());
                    mTvProductName.setText(mProduct.getProName());
                    mTvProductDetailsDescription.setText(mProduct.getPro_description());
                    // Empties the container so views from an earlier response don't stay; this
                    // callback adds none back.
                    mProductViews.removeAllViews();
                }
            } else {
                ToastUtils.show(R.string.str_no_data);
            }
        }
    };
}
