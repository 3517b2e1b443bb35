/*
 * Runs the app from its launcher intent and walks three screens. Each screen is opened from the
 * intent its predecessor started, then given looper and real time to settle. After each screen it
 * saves a PNG of the window and prints the texts the screen shows. Two things must happen before
 * the launcher starts: the template server must be running and the process state must be prepared.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import templateserver.TemplateApiServer;

/**
 * The app in its host: BaseApp and the manifest's launcher activity, with the template server
 * running; follows Splash -> Home -> the first category's templates, writes target/screens/n-screen.png
 * and prints what each screen shows. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Advances the main looper in 100 ms steps and also sleeps 100 ms of real time per step, so
     * work on other threads can finish and post back. For example, settle(3) runs 30 steps, which
     * is about 3 s on both clocks.
     */
    static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * The intent must name an explicit component, because the class to build is loaded from that
     * component's class name. setup() takes the activity through create, start, resume and making
     * it visible; the settle afterwards lets the screen's loads arrive.
     */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(3);
        return activity;
    }

    /**
     * Walks the view tree depth first and collects only TextViews that are shown, have a visible
     * rectangle on screen and have text that is not empty. The loop condition checks for
     * ViewGroup, so a leaf view has no children to visit.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The decor view must already be laid out with a width and height above zero, because the
     * bitmap is created at that size. The file name joins the step number with the activity's
     * simple name, and the parent folder is created on first use.
     */
    static void shot(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        File file = new File("target/screens", n + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // A screen that has no visible text is reported as "images only".
        System.out.println("SCREEN " + n + " " + name + " (" + file + "): " + (shown.isEmpty() ? "images only" : String.join(" | ", shown)));
    }

    @Test
    public void start() throws Exception {
        // The server starts before anything else, so the screens' first requests already find it.
        TemplateApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Gives the app a fixed device id to read from the secure settings.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "app-start");
        // Android creates the manifest's providers with the app, Robolectric only on first use: this one makes
        // the process lifecycle follow the screens, so AppOpenManager gets ON_START when the launcher starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // BaseApp's database answers (the ad unit ids in my_pref) are in before the launcher starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the activity that the package manager reports as the launcher.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shot(1, splash);
        // Reports each log entry under the onAdFailedToLoad tag together with the app_open id read
        // from BaseApp's preferences.
        for (ShadowLog.LogItem load : ShadowLog.getLogsForTag("onAdFailedToLoad")) {
            System.out.println("APP OPEN load with id " + BaseApp.getPreference("app_open") + " on process ON_START: " + load.msg);
        }
        // The splash screen's next started activity is taken to be Home.
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        shot(2, home);
        RecyclerView rows = home.findViewById(R.id.main_recycler_layout);
        // Waits up to about 20 more seconds, in one-second steps, for the main list to lay out its
        // first row. The click below needs that row.
        for (int i = 0; i < 20 && rows.getChildCount() == 0; i++) {
            settle(1);
        }
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.template__layout_name)).getChildAt(0).performClick();
        // Clicking the template in the first row's first cell starts the template screen, whose
        // intent is picked up here.
        Activity templates = open(shadowOf(home).getNextStartedActivity());
        shot(3, templates);
        RecyclerView thumbs = templates.findViewById(R.id.home_screen_recycler);
        System.out.println("SCREEN 3 templates in the first row: " + ((RecyclerView) thumbs.getChildAt(0).findViewById(R.id.template__layout)).getChildCount());
    }
}
