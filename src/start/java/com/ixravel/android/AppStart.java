package com.ixravel.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.util.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README: runs the server stand-in on the port of the app's server_host
 * setting, starts the manifest's launcher activity under Robolectric, waits out the splash, then
 * prints the screen on top and writes its screenshot to target/screens/. With
 * -Dzxzp.laterStart=true it starts as a later run does, after the guide was seen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(URI.create(NetUtil.SERVER_HOST).getPort(), new File("stubs/data")).start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Boolean.getBoolean is false when the property is absent or not "true", so the
            // default is the first-run start with the guide.
            if (Boolean.getBoolean("zxzp.laterStart")) {
                SettingUtil.commitFrist(false);
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            // the version check goes over the network in real time; then the splash's two seconds
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Moves the scheduler's clock past the splash delay at once instead of waiting in real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Null if the launcher started nothing; open would then throw a NullPointerException
            // on getComponent.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity screen = open(next);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen on top: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
            View decor = screen.getWindow().getDecorView();
            // Native graphics mode makes the drawing produce real pixels; a zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getPath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Prints the words of every shown text view, buttons and fields included.
     */
    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the output is a flat list, not a tree.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
