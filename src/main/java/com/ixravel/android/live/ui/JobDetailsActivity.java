/*
 * Hosts a JobDetailsFragment under a pull-to-refresh frame; a pull asks the fragment to refresh,
 * and the header closes after a fixed delay.
 */
package com.ixravel.android.live.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.live.fragment.JobDetailsFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class JobDetailsActivity extends GalaxyIBaseActivity {
    private JobDetailsFragment mContent;
    private PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void findViewById() {
        setContentView(R.layout.zx_activity_job_details);

        FragmentManager mSupportFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFt = mSupportFragmentManager.beginTransaction();
        // The guard keeps one fragment per activity instance, and the transaction goes on the back
        // stack so back navigation can pop it.
        if (mContent == null) {
            mContent = new JobDetailsFragment();
            mFt.replace(R.id.content_frame, mContent);
            mFt.addToBackStack(null);
            mFt.commit();
        }

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        // The handler and settings are applied only when the frame is enabled as laid out.
        if (ptrFrame.isEnabled()) {
            // 表明在水平移动的时候,如果item是可以左右滑动的,就disabled pull to refresh
            ptrFrame.disableWhenHorizontalMove(false);
            ptrFrame.setPtrHandler(new PtrHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mContent != null) {
                        mContent.refresh();
                    }
                    // The header closes 1000 ms after the pull, whether or not the fragment's
                    // refresh has finished.
                    frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrame.refreshComplete();
                        }
                    }, 1000);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Prefers the fragment's own scrollable view when it exposes one, so a pull
                    // starts only once that view is scrolled to its top.
                    if (mContent.mCanScrollContentView != null) {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContent.mCanScrollContentView, header);
                    } else {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                    }
                }
            });
            ptrFrame.setLastUpdateTimeRelateObject(this);
            ptrFrame.setResistance(1.7f);
            // Refresh triggers once the pull reaches 1.2 times the header height; with
            // pull-to-refresh off it fires on release rather than mid-pull, and the durations are
            // in milliseconds.
            ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
            ptrFrame.setDurationToClose(200);
            ptrFrame.setDurationToCloseHeader(1000);
            ptrFrame.setPullToRefresh(false);
            ptrFrame.setKeepHeaderWhenRefresh(true);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }
}
