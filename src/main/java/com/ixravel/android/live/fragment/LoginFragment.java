/*
 * Runs the login screen inside its host activity. The account must be non-empty and a valid mobile
 * number, and the password non-empty; only then is a LoginReq sent. On success the LoginResp is
 * stored in ZxzpApplication.user, MainActivity is started and the host finishes. Otherwise an
 * alert is shown and the password is cleared. The treaty checkbox toggles whether the login button
 * is enabled, and quick register swaps in RegisterFragment on the back stack. onStop clears both
 * fields when the app has left the foreground.
 */
package com.ixravel.android.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.util.AppUtil;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.GalaxyAlert;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.util.WordReplacement;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.LoginReq;
import com.ixravel.android.live.bean.LoginResp;
import com.ixravel.android.live.ui.MainActivity;
import com.ixravel.android.live.utils.ZxIntentUtil;

import org.xutils.view.annotation.ViewInject;

/**
 * Fragment登陆
 */
public class LoginFragment extends IBaseFragment {
    @ViewInject(R.id.mEtLoginName)
    private EditText mEtLoginName;
    @ViewInject(R.id.mEtLoginPwd)
    private EditText mEtLoginPwd;
    @ViewInject(R.id.mBtnLogin)
    private Button mBtnLogin;
    @ViewInject(R.id.mBtnQuickRegister)
    private Button mBtnQuickRegister;
    @ViewInject(R.id.mCbTreaty)
    private CheckBox mCbTreaty;
    @ViewInject(R.id.mTvTreaty)
    private TextView mTvTreaty;

    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_login;
    }

    @Override
    protected void onClickEvent(View v) {
        Csslog.e(TAG, "点击事件");
        switch (v.getId()) {
            case R.id.mBtnLogin:// 登陆
                //关闭输入法
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE) ;
                // Both fields' windows are asked to hide the keyboard, since either may hold focus
                // when login is tapped.
                imm.hideSoftInputFromWindow(mEtLoginName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mEtLoginPwd.getWindowToken(), 0);

                login();
                break;

            case R.id.mBtnQuickRegister:// 快速注册
                // A new RegisterFragment is created on every tap and replaces this one.
                switchFragment(new RegisterFragment());
                break;
            case R.id.mTvTreaty:// 服务协议
                ZxIntentUtil.showTreatyDetail(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Both inputs are trimmed, so " 123 " is sent as "123"; the request is only sent if
     * checkFormat passes.
     */
    private void login() {
        String mStrAccountName = mEtLoginName.getText().toString().trim();//账户名称
        String mStrPassword = mEtLoginPwd.getText().toString().trim();//账户密码

        if (this.checkFormat(mStrAccountName, mStrPassword)) {
            getDataFromServer(
                    ApiClient.getApiClient()
                            .requestLogin(new LoginReq(mStrAccountName, mStrPassword)),
                    loginCallback, true, "正在登录,请稍候!");
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. An empty
     * account gets the "enter account" message rather than the mobile-number one, and the password
     * is only checked once the account is valid.
     */
    private boolean checkFormat(String username, String password) {
        if (StringUtil.isEmpty(username)) {
            ToastUtils.show("请输入账号");
            return false;
        } else if (!StringUtil.isValidMobiNumber(username)) {
            ToastUtils.show("账户名必须是手机号码!");
            return false;
        }

        if (StringUtil.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    protected void findViewById() {
        // getContext() returns the host activity, whose app bar title and back frame this fragment
        // reuses and overrides.
        getContext().getmTvGalaxyAppbarTitle().setText("登录");//主页面头部
        getContext().getmFrameBack().setVisibility(View.VISIBLE);

        //返回按钮点击事件
        getContext().getmFrameBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Csslog.e(TAG, "退出登录页面");
                // peekDecorView can return null before the window has a decor, so the keyboard is
                // only hidden when one exists.
                View decorView = getContext().getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getAppContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                // The caller that started the host for a result receives code 404 with an empty
                // Intent.
                getContext().setResult(404, new Intent());
                getContext().finish();
            }
        });

        // Index 7 is the opening bracket, so the spans cover "《服务协议》", characters 7 to 13 of the
        // 13-character string.
        String mStrReadAndAccepted = "我已阅读并接受《服务协议》";
        // 创建 SpannableStringBuilder 对象
        SpannableStringBuilder style = new SpannableStringBuilder(mStrReadAndAccepted);
        // 从第7个字符到结尾设置加粗
        style.setSpan(new StyleSpan(Typeface.BOLD), 7, mStrReadAndAccepted.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置下划线，起始和结束位置
        style.setSpan(new UnderlineSpan(), 7, mStrReadAndAccepted.length(), 0);
        // 设置字体颜色为红色，起始和结束位置。
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, mStrReadAndAccepted.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvTreaty.setText(style);

        //隐藏密码
        mEtLoginPwd.setTransformationMethod(new WordReplacement());
    }

    /**
     * Nothing is fetched on load; the only request is sent from login().
     */
    @Override
    public void processLogic() {

    }

    @Override
    protected void setListener() {
        mBtnLogin.setOnClickListener(this);
        mBtnQuickRegister.setOnClickListener(this);
        mTvTreaty.setOnClickListener(this);

        mCbTreaty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The enabled state simply follows the checkbox, so unchecking it after login was
                // allowed disables the button again.
                mBtnLogin.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void refresh() {

    }

    /**
     * A null response skips the whole block, including closeProgressDialog. A non-null one closes
     * the dialog before branching on isSuccess.
     */
    DataCallback<RespMsg> loginCallback = new DataCallback<RespMsg>() {

        @Override
        public void processData(RespMsg response, boolean success) {
            if (response != null) {
                if (response != null) {
                    closeProgressDialog();
                    if (response.isSuccess()) {
                        ToastUtils.show("登录成功");
                        // The result is cast to LoginResp, so a result of any other type throws
                        // here.
                        ZxzpApplication.user =  (LoginResp) response.getResult();//存储账户信息
                        // 界面跳转
                        getContext().startActivity(new Intent(getContext(), MainActivity.class));
                        // The host is finished so that Back from MainActivity does not return to
                        // login.
                        getContext().finish();
                    } else {
                        GalaxyAlert.showAlert(getContext(), "登录失败", "提示");
                        // Only the password is cleared on failure; the account name stays for a
                        // retry.
                        mEtLoginPwd.setText("");
                    }
                } else {
                    GalaxyAlert.showAlert(getContext(), "登录失败", "提示");
                    mEtLoginPwd.setText("");
                }
            }
        }
    };

    @Override
    public void onStop() {
        // 判断应用是否处于前台，进入后台时清空账号和密码
        boolean isForeground = AppUtil.isAppOnForeground();
        // The fields are cleared only when AppUtil reports the app is no longer in the foreground,
        // so a stop caused by moving to another screen of this app keeps the input.
        if (!isForeground) {
            Csslog.e(TAG, "APP进入后台运行");
            mEtLoginName.setText("");// 账号
            mEtLoginPwd.setText("");// 密码
        }
        super.onStop();
    }

    /**
     * The animations are given in the order enter, exit, pop-enter, pop-exit. addToBackStack with
     * a null name lets Back pop the target and restore this fragment. commit schedules the
     * transaction rather than running it at once.
     */
    public void switchFragment(IBaseFragment target) {
        FragmentTransaction mFt = getContext().getSupportFragmentManager().beginTransaction();
        // 定义动画
        mFt.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in,
                R.anim.push_right_out);
        mFt.replace(R.id.content_frame, target);
        // 使用Back键返回上一个Fragment
        mFt.addToBackStack(null);
        mFt.commit();
    }
}
