/*
 * Launches the app the way its host does and follows the splash to the screen it routes to, then
 * records that screen. The test gets the reached activity from launchAndFollowSplash, collects the
 * visible texts of its view tree with collectTexts, draws its decor view into a bitmap saved as a
 * PNG, and prints the class name, texts and file path to standard error.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app started as its host starts it: the manifest's application, then its launcher activity,
 * whose splash routes on after its delay. Its test is the README's start command: it prints
 * the screen reached and its texts, and saves a picture of it in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenActivityTest {
    /**
     * As a class rule, one TestServer wraps every test of the class rather than each test.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void newUserReachesWelcomeScreen() throws Exception {
        Activity screen = launchAndFollowSplash();
        // Exact class equality, so a subclass of WelcomeScreenActivity would fail here.
        assertEquals(WelcomeScreenActivity.class, screen.getClass());
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        View decor = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the decor must already be laid
        // out, which setup() on the activity controller brings about.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream throws if
        // target/ does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.err.println("Screen reached: " + screen.getClass().getName() + "\nTexts:" + texts
                + "\nPicture: " + png.getAbsolutePath());
    }

    /**
     * Starts the manifest's launcher activity, lets the splash delay pass and starts the screen
     * that the splash asked for.
     */
    private static Activity launchAndFollowSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity for the package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advances the main looper's clock by 4 s, running every task posted with a shorter delay,
        // which must include the splash's routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        // Pops the oldest intent that the application started; it is null if the splash started
        // nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Checks only this view's own visibility, but since the walk starts at the decor view and
        // stops here, nothing under a hidden ancestor is reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; each non-empty text goes on its own
        // line, indented two spaces, in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
