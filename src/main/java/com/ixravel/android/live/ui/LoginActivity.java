/*
 * Hosts the login fragment in a secure window, and closes itself when an app bar item is used
 * while only that fragment is on the back stack.
 */
package com.ixravel.android.live.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.live.fragment.LoginFragment;
import com.ixravel.android.live.utils.FragmentUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登陆界面
 */
public class LoginActivity extends GalaxyIBaseActivity {

    FragmentTransaction mFt;
    private FragmentManager mSupportFragmentManager;
    /*
     * 设置xutils注解
     */
    @ViewInject(R.id.fragment_rotate_header_with_view_group_frame)
    private PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A count of 1 means only the login fragment added in loadViewLayout is on the stack;
        // otherwise false leaves the item to other handlers.
        if (mSupportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * @desc 加载布局和登录fragment
     */
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.zx_activity_login);
        /**
         * xutils 初始化
         */
        x.view().inject(this);
        // Pull-to-refresh is off on this screen; the frame is non-null only after the injection
        // above.
        ptrFrame.setEnabled(false);

        mSupportFragmentManager = getSupportFragmentManager();
        mFt = mSupportFragmentManager.beginTransaction();

        // An existing fragment is reused, so the replace below always installs one; adding it to
        // the back stack gives the count of 1 checked in onOptionsItemSelected.
        if (mContent == null) {
            mContent = new LoginFragment();
        }
        mFt.replace(R.id.content_frame, mContent);
        mFt.addToBackStack(null);
        mFt.commit();
    }

    @Override
    protected void findViewById() {
        mFrameBack.setVisibility(View.VISIBLE);// 退出应用图标
        mTvGalaxyAppbarTitle.setText("登录");
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        // 销毁所有的fragment
        FragmentUtils.detachesFragments(mFt, mSupportFragmentManager.getFragments());
        mSupportFragmentManager.beginTransaction().remove(mContent);
        mSupportFragmentManager.beginTransaction().detach(mContent);
        // The fragment and frame references are cleared before the base class finishes
        // destruction.
        mContent = null;
        ptrFrame = null;
        super.onDestroy();
    }
}
