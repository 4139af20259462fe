/*
 * Runs a registration screen where the user enters a phone number and a password and must accept
 * the service agreement; the agreement checkbox also enables the register button. A tap on
 * register hides the keyboard and runs checkFormat. Only if that passes is the request sent
 * through getDataFromServer, with registerCallback handling the reply. The callback shows an alert
 * and returns to the previous screen on success, or clears the password on failure. Screenshots
 * are blocked for the host window, and onStop clears the typed input once the app has left the
 * foreground.
 */
package com.ixravel.android.live.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.ixravel.android.framework.util.GalaxyAlert;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.util.WordReplacement;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.bean.RegisterReq;
import com.ixravel.android.live.utils.ZxIntentUtil;

import org.xutils.view.annotation.ViewInject;

public class RegisterFragment extends IBaseFragment {

    private String phoneNum, password;
    @ViewInject(R.id.mEtPhone)
    private EditText mEtPhone;
    @ViewInject(R.id.mEtPassword)
    private EditText mEtPassword;
    @ViewInject(R.id.mBtnRegister)
    private Button mBtnRegister;
    @ViewInject(R.id.mTvTreaty)
    private TextView mTvTreaty;
    @ViewInject(R.id.mCbTreaty)
    private CheckBox mCbTreaty;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, but only the home button has
        // an effect: it pops this fragment off the back stack.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. The secure flag goes on the host activity's window, so it
        // covers everything that window shows, not just this fragment.
        setHasOptionsMenu(true); //有菜单时实现onOptionItemSelected

        //禁止截屏
        getContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_register;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.mBtnRegister:
                // The keyboard is hidden before validation, so it closes whether or not the
                // request is sent.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(mEtPhone.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                if (checkFormat()) {
                    // The request is built from freshly trimmed text, the same values checkFormat
                    // has just checked and stored in phoneNum and password.
                    RegisterReq registerReq = new RegisterReq(mEtPhone.getText().toString().trim(), mEtPassword.getText().toString().trim());
                    getDataFromServer(ApiClient.requestRegister(registerReq), registerCallback, true, "正在注册，请稍等!");
                }
                break;
            case R.id.mTvTreaty:// 服务协议
                ZxIntentUtil.showTreatyDetail(getContext());
                break;
        }

    }

    /**
     * 检测格式
     */
    private boolean checkFormat() {
        // Checks run in a fixed order and stop at the first failure, which shows its own toast:
        // empty phone, invalid phone, empty password, password shorter than 6 characters,
        // agreement unchecked. For example, a valid number with the password " 12345 " trims to 5
        // characters and fails with the too-short message.
        phoneNum = mEtPhone.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        if (StringUtil.isEmpty(phoneNum)) {
            ToastUtils.show("请输入手机号码");
            return false;
        } else if (!StringUtil.isValidMobiNumber(phoneNum)) {
            ToastUtils.show("手机号码格式不正确!");
            return false;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return false;
        } else if (password.length() < 6) {
            ToastUtils.show("密码不足6位!");
            return false;
        }

        if (!mCbTreaty.isChecked()) {
            ToastUtils.show("您还未接受用户协议!");
            return false;
        }

        return true;
    }

    @Override
    protected void findViewById() {

        //密码输入框,输入的小圆点改为*
        WordReplacement wordReplacement = new WordReplacement();
        // Set as the transformation method, so the field displays replaced characters while
        // getText still returns what was typed.
        mEtPassword.setTransformationMethod(wordReplacement);
        getContext().getmTvGalaxyAppbarTitle().setText("注册账号");
        getContext().getmFrameBack().setVisibility(View.VISIBLE);
        // The shared app-bar back button pops this fragment, the same action as the home menu
        // item.
        getContext().getmFrameBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        String text = "我已阅读并接受《服务协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // In this 13-character text, index 7 is the opening bracket, so the spans cover indexes 7
        // to 13. The bracketed agreement name becomes bold, underlined and red, while the lead-in
        // stays plain.
        int startIndex = 7;
        int endIndex = text.length();
        builder.setSpan(styleSpan,startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan,startIndex,endIndex,0);
        builder.setSpan(foregroundColorSpan, startIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTreaty.setText(builder);
    }

    @Override
    public void processLogic() {

    }

    @Override
    protected void setListener() {
        // onClickEvent has a case for each of these two view ids.
        mBtnRegister.setOnClickListener(this);
        mTvTreaty.setOnClickListener(this);
        mCbTreaty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The register button is enabled only while the agreement box is checked, and
                // checkFormat tests the box as well.
                mBtnRegister.setEnabled(isChecked);
            }
        });
    }

    /**
     * Stores the trimmed phone text in phoneNum and shows a toast when it fails the format check;
     * it returns nothing to the caller.
     */
    private void testPhone() {
        phoneNum = mEtPhone.getText().toString().trim();
        if (!StringUtil.isValidMobiNumber(phoneNum)) {
            ToastUtils.show("手机号码格式不正确,请重新输入!");
        }
    }

    /**
     * 注册回调接口
     */
    public DataCallback registerCallback = new DataCallback<RespMsg>() {

        @Override
        public void processData(RespMsg response, boolean success) {
            if (null != response) {
                closeProgressDialog();
                if (response.isSuccess()) {
                    GalaxyAlert.showAlert(getContext(), "注册成功，请登录！", "提示", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getFragmentManager().popBackStack();
                        }
                    });
                } else {
                    GalaxyAlert.showAlert(getContext(), "注册失败", "提示");
                    mEtPassword.setText("");
                }
            }else{
                GalaxyAlert.showAlert(getContext(), "注册失败", "提示");
                mEtPassword.setText("");
            }
        }
    };
    /**
     * 切换界面改变组件状态
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onStop() {
        // Input is wiped only when the app is no longer in the foreground, not on in-app navigation.
        boolean isForeground = AppUtil.isAppOnForeground();
        // Besides the fields' text, the cached phoneNum and password strings are dropped, so
        // checkFormat reads fresh values next time.
        if (!isForeground) {
            mEtPhone.setText("");
            mEtPassword.setText("");
            password = null;
            phoneNum = null;
        }
        super.onStop();
    }
}
