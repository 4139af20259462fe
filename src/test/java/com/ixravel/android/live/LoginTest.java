/*
 * Covers LoginActivity: a successful login that records the user and opens MainActivity, the form
 * checks that run before any request, the wrong-password dialog, key handling and the agreement
 * link. A fresh LoginActivity is started before each test. registerAndLogin from the base class
 * creates the account a test logs in with.
 */
package com.ixravel.android.live;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.framework.ui.InformationDetailToHtmlActivity;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.ui.LoginActivity;
import com.ixravel.android.live.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    private LoginActivity login;

    @Before
    public void openLogin() {
        login = start(LoginActivity.class, new Intent());
    }

    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.mEtLoginName)).setText(account);
        ((EditText) login.findViewById(R.id.mEtLoginPwd)).setText(password);
        login.findViewById(R.id.mBtnLogin).performClick();
    }

    @Test
    public void registeredPhoneLogsInAndOpensTheMainScreen() throws Exception {
        String userId = registerAndLogin("13800000001");
        // Clearing the stored id first shows that the login below sets it again, not the
        // registration.
        ZxzpApplication.userId = null;
        submit("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("登录成功", toast());
        // Both the stored id and the user object carry the id returned at registration.
        assertEquals(userId, ZxzpApplication.getLoginUserId());
        assertEquals(userId, ZxzpApplication.user.getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void formChecksStopAtTheFirstFault() {
        // Each submit stops at its first failing check, giving one toast per case: an empty
        // account, a number not accepted as a mobile, then a password of only spaces, which counts
        // as missing.
        submit("", "123456");
        assertEquals("请输入账号", toast());
        submit("23800000001", "123456");
        assertEquals("账户名必须是手机号码!", toast());
        submit("13800000001", " ");
        assertEquals("请输入密码", toast());
        // None of the failed checks starts another activity.
        assertNull(nextStarted());
    }

    @Test
    public void wrongPasswordShowsTheFailureAndClearsIt() throws Exception {
        registerAndLogin("13800000002");
        submit("13800000002", "654321");
        waitFor(() -> "登录失败".equals(dialogMessage()));
        // After the failure the password field is emptied for a retry.
        assertEquals("", ((EditText) login.findViewById(R.id.mEtLoginPwd)).getText().toString());
    }

    @Test
    public void volumeKeysAreLeftToTheWindow() {
        // Volume keys return false so the system still handles them, while back is consumed.
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void treatyLinkOpensTheAgreement() {
        login.findViewById(R.id.mTvTreaty).performClick();
        Intent treaty = nextStarted();
        assertEquals(InformationDetailToHtmlActivity.class.getName(), treaty.getComponent().getClassName());
        // The agreement page is chosen by the docId extra.
        assertEquals("5587254", treaty.getStringExtra("docId"));
    }
}
