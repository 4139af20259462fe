/*
 * Follows a request made with no one logged in. The suggestion submit in MainActivity leads to
 * CrashActivity instead of reaching the stub server. That screen's reload button then starts
 * SplashActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
 */
package com.ixravel.android.live;

import android.content.Intent;
import android.widget.EditText;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.live.ui.CrashActivity;
import com.ixravel.android.live.ui.MainActivity;
import com.ixravel.android.live.ui.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashTest extends AppTestCase {

    @Test
    public void requestWithoutALoginOpensTheCrashScreenWhichReloadsTheApp() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.mBtnSuggestion).performClick();
        // The opinion field appears only once the suggestion tap has taken effect, so the test
        // waits for it before typing.
        waitFor(() -> main.findViewById(R.id.mEtOpinionContent) != null);
        ((EditText) main.findViewById(R.id.mEtOpinionContent)).setText("建议");
        main.findViewById(R.id.mBtnSubmit).performClick();
        Intent crash = awaitStarted();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());
        assertTrue(server.getSuggestions().isEmpty());

        // The crash screen is started from the exact intent that was launched, so it sees the same
        // extras.
        CrashActivity screen = start(CrashActivity.class, crash);
        assertEquals("智寻招聘提示", screen.getmTvGalaxyAppbarTitle().getText().toString());
        screen.findViewById(R.id.mBtnReloadApp).performClick();
        Intent reload = nextStarted();
        assertEquals(SplashActivity.class.getName(), reload.getComponent().getClassName());
        assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
