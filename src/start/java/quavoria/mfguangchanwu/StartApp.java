/*
 * Walks the app screen by screen. The walk launches the current intent, records what it shows,
 * taps 同意 in any showing dialog, then waits for the next started activity and repeats.
 * ShadowDialog's list of shown dialogs accumulates across screens, so every dialog step checks
 * isShowing. The configuration stub must be up before the first launch, because the start-up
 * screen fetches from it.
 */
package quavoria.mfguangchanwu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.sun.net.httpserver.HttpServer;

import configserver.ConfigPageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, which plays the Android host: starts the configuration page stub,
 * launches the manifest's launcher activity, prints what each screen shows and saves it as a PNG under
 * target/screens, taps 同意 where the consent dialog asks, and follows the activities the app starts
 * until a tab screen shows. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so the port is freed even when an assertion fails.
        HttpServer server = ConfigPageServer.start(ConfigPageServer.PAGE);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher intent comes from the manifest, so the walk starts from whatever
            // activity the manifest marks as launcher.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The screen counter names each screenshot: for example, a second screen showing
            // HGHCsjSplashActivity is saved as 2-HGHCsjSplashActivity.png.
            for (int screen = 1; intent != null; screen++) {
                Activity activity = launch(intent);
                show(activity, screen + "-" + activity.getClass().getSimpleName());
                // Any simple name ending in TabActivity ends the walk successfully, including
                // TTabActivity, QingsnTabActivity and ShenheqingsnTabActivity.
                if (activity.getClass().getSimpleName().endsWith("TabActivity")) {
                    return;
                }
                // getShownDialogs also holds dialogs from earlier screens, and the isShowing check
                // skips any already dismissed. A dialog is tapped only if one of its views reads
                // exactly 同意.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    View agree = find(dialog.getWindow().getDecorView(), "同意");
                    if (dialog.isShowing() && agree != null) {
                        System.out.println("tap: 同意");
                        agree.performClick();
                    }
                }
                // A null result ends the loop and falls through to the AssertionError below.
                intent = awaitStartedActivity(activity);
            }
            // Reached only when a screen that is not a tab screen started nothing within the wait.
            throw new AssertionError("no activity was started");
        } finally {
            server.stop(0);
        }
    }

    /** Starts the activity as Android does: created, started, resumed and shown. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so an intent without an explicit
        // component fails here with a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the create, start, post-create, resume and visible steps, and idle then runs
        // the tasks those callbacks posted, such as showing a dialog.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, with the clock moving, until the activity starts another; null after 20 seconds. */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // idleFor advances the looper's clock by 100 ms per round, so the splash screen's
        // one-second postDelayed fires after ten rounds. The real sleep gives background threads,
        // such as a network fetch, wall time to finish and post their result back.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each start is reported
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Collects the visible texts of the activity window and of every showing dialog, draws all of
     * them into one bitmap the size of the display, saves it as a PNG and prints the results.
     */
    private static void show(Activity activity, String name) throws IOException {
        List<String> texts = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        texts(decor, texts);
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas, width, height);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                texts(view, texts);
                // Gives each dialog at least four fifths of the screen width and half its height,
                // centred. On a 1000×2000 display, where WRAP_CONTENT is -2, w = 800 and h = 1000,
                // and the canvas is shifted by 100 and 500.
                int w = Math.max(dialog.getWindow().getAttributes().width, width * 4 / 5);
                int h = Math.max(dialog.getWindow().getAttributes().height, height / 2);
                // save and restore undo the translate, so the next dialog is placed from the
                // origin again.
                canvas.save();
                canvas.translate((width - w) / 2f, (height - h) / 2f);
                draw(view, canvas, w, h);
                canvas.restore();
            }
        }
        // The directory is relative to the working directory; a screen name used twice overwrites
        // the earlier file.
        new File("target/screens").mkdirs();
        File file = new File("target/screens/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("shows: " + texts);
        System.out.println("screenshot: " + file);
    }

    /**
     * Gives a view an exact size and lays it out at the origin before drawing. Views that are
     * never attached to a real window get their size only here.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    private static void texts(View view, List<String> out) {
        // An invisible or gone view stops the descent, so texts in hidden subtrees are not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and texts are listed in depth-first order: a parent before its
        // children, and children by index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view showing exactly this text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares the whole text, so looking for 同意 does not match 不同意. The first
        // match in depth-first order is returned, without checking visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
