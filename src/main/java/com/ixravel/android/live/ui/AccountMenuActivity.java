/*
 * Shows an account screen whose app bar title comes from the launching intent. Pull-to-refresh is
 * switched off, and the listener, click and logic hooks do nothing.
 */
package com.ixravel.android.live.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.framework.util.Csslog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountMenuActivity extends GalaxyIBaseActivity {

    /**
     * 设置xutils注解
     */
    @ViewInject(R.id.fragment_rotate_header_with_view_group_frame)
    private PtrClassicFrameLayout ptrFrame;


    @ViewInject(R.id.mTabLayoutModule)
    private TabLayout mTabLayoutModule;

    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager vp_FindFragment_pager;

    public Fragment mContent = null;

    private FragmentTransaction t;
    private String mStrReprotTitle;
    private int thirdMenuPosition = 0;
    private List<String> list_title;

    private List<Fragment> list_fragment = new ArrayList<Fragment>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.zx_activity_account);
        /**
         * xutils 初始化
         */
        x.view().inject(this);
        // ptrFrame is non-null here only because the injection above ran after setContentView,
        // which supplies the views it looks up.
        ptrFrame.setEnabled(false);

        // The intent must carry extras, since getExtras gives null when there are none; a missing
        // thirdMenuPosition reads as 0 and a missing mTitle as null.
        Bundle bundle = getIntent().getExtras();
        mStrReprotTitle = bundle.getString("mTitle");
        thirdMenuPosition = bundle.getInt("thirdMenuPosition");
        Csslog.i(TAG, mStrReprotTitle + "..." + thirdMenuPosition);
    }

    @Override
    protected void findViewById() {
        mFrameBack.setVisibility(View.VISIBLE);// 退出应用图标
        // Shows the title read from the extras in loadViewLayout.
        mTvGalaxyAppbarTitle.setText(mStrReprotTitle);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations removes the transition when the screen closes.
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }
}
