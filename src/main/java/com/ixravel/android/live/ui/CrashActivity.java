/*
 * Shows a notice after a crash, with one button that relaunches the app from its launcher entry
 * and closes this screen.
 */
package com.ixravel.android.live.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;

import org.xutils.view.annotation.ViewInject;

public class CrashActivity extends GalaxyIBaseActivity {
    @ViewInject(R.id.mBtnReloadApp)
    private Button mBtnReloadApp;

    @Override
    protected int setLayoutResID() {
        return R.layout.zx_activity_crash;
    }
    @Override
    protected void findViewById() {
        mTvGalaxyAppbarTitle.setText("智寻招聘提示");
    }

    @Override
    protected void setListener() {
        mBtnReloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage gives the same intent as the launcher icon.
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of that
                // entry activity, and then finish removes this screen.
                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
