package com.ixravel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.LoginReq;
import com.ixravel.android.live.bean.RegisterReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in on a port of its own, with a copy of
 * the stand-in's data that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File data;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps the folders of the first app it served; each test's app has new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field reached by reflection; getDeclaredField throws if the
        // support library has no field of that name.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        data = temp.newFolder("data");
        Path from = new File("stubs/data").toPath();
        // Files.walk gives each folder before its contents, so a folder exists before its files
        // are copied; the root is skipped because data already exists.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!file.equals(from)) {
                    // Files.copy throws if the target exists, which a fresh temporary folder rules
                    // out.
                    Files.copy(file, data.toPath().resolve(from.relativize(file).toString()));
                }
            }
        }
        // Port 0 lets the system pick a free port, so tests and a running start command never
        // clash.
        server = new StubServer(0, data).start();
        NetUtil.SERVER_HOST = "http://localhost:" + server.getPort();
        // Clears the logged-in user that an earlier test left in the static fields.
        ZxzpApplication.userId = null;
        ZxzpApplication.user = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, giving the requests on other threads real time, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // 500 rounds of at least 20 ms give about ten seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the next activity that the app starts.
     */
    protected static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the one that
        // ended the wait.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text from the toast's mTvToast view; a toast without that view would throw
        // here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogMessage() {
        AlertDialog dialog = dialog();
        // Null when no dialog was shown or the latest one has been dismissed.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Registers the phone with the server and logs it in as the app's login does; answers the user id.
     */
    protected static String registerAndLogin(String phone) throws IOException {
        // The register answer is ignored, so a phone registered earlier still goes on to log in.
        NetUtil.getHttpURLConnection(ApiClient.requestRegister(new RegisterReq(phone, "123456")));
        RespMsg login = (RespMsg) NetUtil.getHttpURLConnection(ApiClient.getApiClient().requestLogin(new LoginReq(phone, "123456")));
        // The id comes from the static field the login parser sets; null when login fails.
        return login.isSuccess() ? ZxzpApplication.userId : null;
    }
}
