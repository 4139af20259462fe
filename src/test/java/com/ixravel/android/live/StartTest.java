/*
 * Drives the app's start-up under Robolectric with a paused main looper, so each test moves time
 * forward itself with idle, idleFor or runOneTask. A test sets the first-start flag, the active
 * network, the running processes or the served version.json, then launches SplashActivity. It then
 * checks which screen is started next or which dialog or toast appears. The last test opens
 * GuideViewActivity directly.
 */
package com.ixravel.android.live;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.util.SettingUtil;
import com.ixravel.android.live.ui.GuideViewActivity;
import com.ixravel.android.live.ui.LoginActivity;
import com.ixravel.android.live.ui.SplashActivity;

import org.junit.Test;
import org.xutils.common.Callback;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    /**
     * Writes version.json into the data directory with the given code_version and isRunTime, with
     * every other field fixed. The tests use 160 with isRunTime 0 for the maintenance message and
     * 161 with isRunTime 1 for the update offer.
     */
    private void serverVersion(int code, int isRunTime) throws Exception {
        Files.write(new File(data, "version.json").toPath(), ("{\"code_version\":" + code + ",\"app_version\":\"1.0.1\","
                + "\"description\":\"修复问题\",\"url\":\"/download/zxzp.apk\",\"isRunTime\":" + isRunTime
                + ",\"message\":\"系统维护中\"}").getBytes(StandardCharsets.UTF_8));
    }

    private SplashActivity launch() {
        return start(SplashActivity.class, new Intent());
    }

    @Test
    public void laterStartChecksTheVersionAndOpensLogin() {
        // Clears the first-start flag so the splash goes on to login; without it, as in
        // firstStartOpensTheGuide, the splash opens the guide instead.
        SettingUtil.commitFrist(false);
        launch();
        // Advances the main looper's clock by five seconds and runs the tasks posted with delays
        // up to then, so the splash can check the version and move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void firstStartOpensTheGuide() {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideViewActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheSplashOffersTheSettingsAndGoesOnOnceItIsBack() {
        SettingUtil.commitFrist(false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be put back before the splash resumes.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("网络连接不可用，请检查网络设置", dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        // the settings screen is on top, then the user comes back with a network
        ActivityManager activities = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> foreground = activities.getRunningAppProcesses();
        // An empty process list makes the app look as if it were in the background while the
        // splash is stopped, and the next five seconds must then start nothing.
        shadowOf(activities).setProcesses(Collections.emptyList());
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
        shadowOf(activities).setProcesses(foreground);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.restart().resume();
        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = nextStarted()) != null;
        });
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void blockedVersionShowsTheMessageAndNeverOpensLogin() throws Exception {
        // The blocking answer shows the served message, and five seconds later the splash has
        // still started no screen.
        serverVersion(160, 0);
        launch();
        waitFor(() -> "系统维护中".equals(dialogMessage()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serverVersion(161, 1);
        launch();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("有新的版本,是否更新！", shadowOf(dialog()).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the download ends in the install intent; the exit that follows it is not run here
        Intent[] install = new Intent[1];
        // Runs one main-looper task at a time, at most 500 times with a 10 ms sleep each, and
        // stops at the first started intent, so the tasks queued after the install intent stay
        // unrun. The sleeps give work outside the main looper time to finish.
        for (int i = 0; i < 500 && install[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            install[0] = nextStarted();
            Thread.sleep(10);
        }
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void aNetworkChangeRestartsTheDownloadAndAFailedOneSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serverVersion(161, 1);
        SplashActivity splash = launch();
        waitFor(() -> dialog() != null && dialog().isShowing());
        // SplashActivity keeps the Cancelable of its current request in the private field post,
        // which is read here by reflection.
        Field post = SplashActivity.class.getDeclaredField("post");
        post.setAccessible(true);
        // A loopback socket on a free port that is never accept()ed or answered, so the download
        // started below stays pending until the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            NetUtil.SERVER_HOST = "http://localhost:" + silent.getLocalPort();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Callback.Cancelable first = (Callback.Cancelable) post.get(splash);
            // The connectivity broadcast must cancel the pending request and start a new one, as
            // the next two assertions check.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(first.isCancelled());
            assertFalse(((Callback.Cancelable) post.get(splash)).isCancelled());
        }
        // Once the try block has closed the socket, the new request fails and the splash shows the
        // failure toast.
        waitFor(() -> "网络请求失败，请稍后再试".equals(toast()));
    }

    @Test
    public void guidePagesMoveTheirDotAndTheLastOneLeadsToLogin() {
        GuideViewActivity guide = start(GuideViewActivity.class, new Intent());
        ViewPager pager = guide.findViewById(R.id.vp_activity);
        LinearLayout dots = guide.findViewById(R.id.mLayoutLable);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(dots.getChildAt(0).isSelected());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(3).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.mBtnExperience).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SettingUtil.isFrist());
        assertTrue(guide.isFinishing());
    }
}
