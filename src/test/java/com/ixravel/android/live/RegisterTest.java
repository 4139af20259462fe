/*
 * Checks the quick registration form reached from LoginActivity. A new phone registers and returns
 * to the login fragment, each input check blocks the submit with its own toast, and an already
 * registered phone fails. Setup taps the quick-register button and idles the main looper so
 * RegisterFragment is in place before each test.
 */
package com.ixravel.android.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.live.fragment.LoginFragment;
import com.ixravel.android.live.fragment.RegisterFragment;
import com.ixravel.android.live.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {

    private LoginActivity activity;

    @Before
    public void openRegister() {
        activity = start(LoginActivity.class, new Intent());
        activity.findViewById(R.id.mBtnQuickRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String phone, String password, boolean accepted) {
        ((EditText) activity.findViewById(R.id.mEtPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.mEtPassword)).setText(password);
        ((CheckBox) activity.findViewById(R.id.mCbTreaty)).setChecked(accepted);
        activity.findViewById(R.id.mBtnRegister).performClick();
    }

    @Test
    public void newPhoneRegistersAndGoesBackToLogin() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RegisterFragment);
        submit("13900000001", "123456", true);
        waitFor(() -> "注册成功，请登录！".equals(dialogMessage()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog switches the content frame back to LoginFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LoginFragment);
    }

    @Test
    public void eachCheckStopsTheForm() {
        // Checks run in this order: phone present, phone format (ten digits fails), password
        // present, password of at least six characters (five fails), agreement accepted.
        submit("", "123456", true);
        assertEquals("请输入手机号码", toast());
        submit("1390000000", "123456", true);
        assertEquals("手机号码格式不正确!", toast());
        submit("13900000001", "", true);
        assertEquals("请输入密码", toast());
        submit("13900000001", "12345", true);
        assertEquals("密码不足6位!", toast());
        submit("13900000001", "123456", false);
        assertEquals("您还未接受用户协议!", toast());
    }

    @Test
    public void takenPhoneFails() throws Exception {
        registerAndLogin("13900000002");
        submit("13900000002", "123456", true);
        waitFor(() -> "注册失败".equals(dialogMessage()));
        // After a failed registration the password field is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.mEtPassword)).getText().toString());
    }
}
