/*
 * A Robolectric runner that boots the app as a launcher would and records its first screen. The
 * replacement server starts once before the test, and its start result is printed. The test finds
 * the manifest's launch intent, builds and sets up that activity, drains the main looper, renders
 * the decor view to a PNG and prints every visible non-empty text in a depth-first walk.
 */
package com.jalvotec.pixiuquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotec.pixiuquan.app.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import replacementserver.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test of a job): starts the replacement server, points api.server at it, lets
 * Robolectric create MyApplication and the manifest's launcher activity as a phone would, saves the
 * screen as target/start.png and prints the texts it shows.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public class AppStart {

    /**
     * Runs once, before the test method, so the server is up before the launched activity sends
     * its first requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("replacement server: " + ReplacementServer.start());
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then fail with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the intent's component, so the test follows whatever activity
        // the manifest marks as launcher. setup() takes it through create, start, resume and
        // becoming visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs tasks queued on the main looper, such as posted callbacks, so the captured screen
        // includes their effects.
        shadowOf(getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a non-zero size, since createBitmap throws for a width
        // or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(app.getClass().getName() + " started " + activity.getClass().getName()
                + "; screen saved to " + png.getAbsolutePath());
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with their children, so only texts that
        // are on screen get printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
