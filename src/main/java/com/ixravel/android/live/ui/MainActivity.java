/*
 * Main screen with a bottom row of buttons. Four of them swap a new fragment into content_frame,
 * and the other two start separate activities. The job list is shown first, set up in the
 * findViewById hook.
 */
package com.ixravel.android.live.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.live.fragment.JobFragment;
import com.ixravel.android.live.fragment.NewsFragment;
import com.ixravel.android.live.fragment.ResumeFragment;
import com.ixravel.android.live.fragment.SubmitSuggestionFragment;

/**
 * 主界面：底部一排按钮切换职位、资讯、简历、反馈，或打开语音简历和我的
 */
public class MainActivity extends GalaxyIBaseActivity {

    /**
     * Every id here must exist in zx_activity_main, or setListener fails with a
     * NullPointerException.
     */
    private static final int[] BUTTONS = {R.id.mBtnJob, R.id.mBtnNews, R.id.mBtnResume, R.id.mBtnSuggestion,
            R.id.mBtnAi, R.id.mBtnAccount};

    @Override
    protected int setLayoutResID() {
        return R.layout.zx_activity_main;
    }

    @Override
    protected void findViewById() {
        mTvGalaxyAppbarTitle.setText(R.string.app_name);
        showFragment(new JobFragment());
    }

    @Override
    protected void setListener() {
        for (int id : BUTTONS) {
            // The activity is the single click listener, and onClickEvent tells the buttons apart
            // by view id.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.mBtnJob:
                showFragment(new JobFragment());
                break;
            case R.id.mBtnNews:
                showFragment(new NewsFragment());
                break;
            case R.id.mBtnResume:
                showFragment(new ResumeFragment());
                break;
            case R.id.mBtnSuggestion:
                showFragment(new SubmitSuggestionFragment());
                break;
            case R.id.mBtnAi:
                startActivity(new Intent(this, AiActivity.class));
                break;
            case R.id.mBtnAccount:
                Intent mIntent = new Intent(this, AccountMenuActivity.class);
                // Passes the screen title under the mTitle key.
                mIntent.putExtra("mTitle", "我的");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void processLogic() {
    }

    /**
     * Each tab press builds a fresh fragment, so tab state is not kept between switches; mContent
     * in the parent tracks the current one, and commit applies asynchronously.
     */
    private void showFragment(Fragment fragment) {
        mContent = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
