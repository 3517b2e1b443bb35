/*
 * Starts the app on a local config database and checks what follows. It covers BaseApp reading the
 * api url and ad unit, the splash's version check and update dialog, Home's served categories and
 * cards, a category's templates, an api failure, the rate prompt, storage permission denial and
 * back handling. The application is loaded lazily, so start() writes the database and sets its
 * system property before RuntimeEnvironment.getApplication() runs BaseApp.onCreate against it.
 * After each test both the property and the template client are cleared, so the next test starts
 * the way a new process would.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import common.ads.utils.AdLoaderUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import adstandin.AdStandIn;
import templateserver.TemplateApiServer;

/** BaseApp and the splash's version check, Home's categories and prompts, a category's templates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    /**
     * Api url written into the config database by most tests; home() also starts TemplateApiServer
     * alongside it.
     */
    static final String SERVER = "http://127.0.0.1:8089/";

    /**
     * Holds each test's database.json and is removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void leaveAFreshProcess() {
        System.clearProperty(FirebaseDatabase.DATA_FILE_PROPERTY);
        AdLoaderUtils.retrofit = null;
    }

    /**
     * Advances the main looper clock by ms and runs whatever falls due; idle(0) runs only what is
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 500 rounds of 50 ms looper time and 20 ms real sleep, then fails if the condition
     * still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent: an explicit one gives its class name and any other gives its
     * data, as store links do; null when nothing was started.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    /** Starts the app (BaseApp.onCreate) on a config database with this api url and these versions. */
    Context start(String url, double current, double min) throws Exception {
        File db = tmp.newFile("database.json");
        // Doubles print with a decimal point, so start(SERVER, 2.0, 1.0) writes current_version
        // 2.0 and min_version 1.0.
        Files.write(db.toPath(), ("{\"api\":[{\"url\":\"" + url + "\"}],\"ads\":[{\"interstitial_splash\":\"unit-splash\"}],"
                + "\"user\":[{\"app_type\":\"Post Maker\",\"current_version\":" + current + ",\"min_version\":" + min
                + ",\"force_title\":\"Must update\",\"soft_title\":\"May update\"}]}").getBytes(StandardCharsets.UTF_8));
        // Must come before getApplication below, which creates the lazily loaded app and runs
        // BaseApp.onCreate on this file.
        System.setProperty(FirebaseDatabase.DATA_FILE_PROPERTY, db.getPath());
        AdLoaderUtils.retrofit = null; // a fresh process: BaseApp builds the template client from this database
        Context app = RuntimeEnvironment.getApplication();
        // Written after the app exists, under the literal key that Settings.Secure.ANDROID_ID
        // names.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "start-test");
        // Runs the work that BaseApp.onCreate posted to the main thread.
        idle(0);
        return app;
    }

    SplashActivity splash(double current, double min) throws Exception {
        start(SERVER, current, min);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        return splash;
    }

    HomeActivity home(String url) throws Exception {
        start(url, 1.0, 1.0);
        // Started after the config is in place and before Home is built, so Home's first request
        // has a server to reach.
        TemplateApiServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        return home;
    }

    @Test
    public void currentVersionGoesStraightToHome() throws Exception {
        SplashActivity splash = splash(1.0, 1.0);
        // BaseApp built the template client from the database's api url and stored the splash ad
        // unit as a preference.
        assertEquals(SERVER, AdLoaderUtils.retrofit.baseUrl().toString());
        assertEquals("unit-splash", BaseApp.getPreference("interstitial_splash"));
        // The splash image is laid out, and its width and height are saved as preference_value1
        // and preference_value.
        assertTrue(splash.splashPhoto.getWidth() > 0);
        assertEquals(splash.splashPhoto.getWidth(), PreferenceManager.getDefaultSharedPreferences(splash).getInt("preference_value1", 0));
        assertEquals(splash.splashPhoto.getHeight(), PreferenceManager.getDefaultSharedPreferences(splash).getInt("preference_value", 0));
        // With equal versions, no update dialog is created at all.
        assertNull(splash.updateDialog);
        // Home is started once AdStandIn.LOAD_MILLIS has passed.
        idle(AdStandIn.LOAD_MILLIS + 100);
        assertEquals(HomeActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateOpensStoreAndNeverGoesOn() throws Exception {
        // Both versions at 2.0 make the update compulsory: the force title shows, and txt_exit1,
        // the button the soft prompt uses, is hidden.
        SplashActivity splash = splash(2.0, 2.0);
        assertTrue(splash.updateDialog.isShowing());
        assertEquals("Must update", text(splash.updateDialog.getWindow().getDecorView(), R.id.update_msz));
        assertEquals(View.GONE, splash.updateDialog.findViewById(R.id.txt_exit1).getVisibility());
        splash.updateDialog.findViewById(R.id.txt_update).performClick();
        // Update opens the store page but leaves the dialog showing.
        assertEquals("market://details?id=" + splash.getPackageName(), started(splash));
        assertTrue(splash.updateDialog.isShowing());
        // Exit closes the dialog, and even after the ad load time nothing is started.
        splash.updateDialog.findViewById(R.id.txt_exit).performClick();
        idle(AdStandIn.LOAD_MILLIS + 100);
        assertFalse(splash.updateDialog.isShowing());
        assertNull(started(splash));
    }

    @Test
    public void softUpdateLaterGoesOnToHome() throws Exception {
        // Current 2.0 above a minimum of 1.0 gives the optional prompt: the soft title shows and
        // txt_exit is hidden in favour of txt_exit1.
        SplashActivity splash = splash(2.0, 1.0);
        assertEquals("May update", text(splash.updateDialog.getWindow().getDecorView(), R.id.update_msz));
        assertEquals(View.GONE, splash.updateDialog.findViewById(R.id.txt_exit).getVisibility());
        // Choosing later dismisses the prompt, and Home still follows.
        splash.updateDialog.findViewById(R.id.txt_exit1).performClick();
        assertFalse(splash.updateDialog.isShowing());
        idle(AdStandIn.LOAD_MILLIS + 100);
        assertEquals(HomeActivity.class.getName(), started(splash));
    }

    @Test
    public void servedCategoriesShowAndACardOpensItsTemplates() throws Exception {
        HomeActivity home = home(SERVER);
        // Home's fragment is found by its tag; its adapter appears once the served categories
        // arrive.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.homeTag);
        waitFor(() -> fragment.adapter != null);
        idle(100);
        assertEquals("Version 1.0", home.navigationView.getMenu().findItem(R.id.version).getTitle().toString());
        assertEquals(View.GONE, fragment.loadingBar.getVisibility());
        // Rows come in served order: Festival Posts first, then Business Posts.
        View festival = fragment.recyclerView.getChildAt(0);
        View business = fragment.recyclerView.getChildAt(1);
        assertEquals("Festival Posts", text(festival, R.id.birthday_text));
        assertEquals("Business Posts", text(business, R.id.birthday_text));
        View square = ((RecyclerView) festival.findViewById(R.id.template__layout_name)).getChildAt(0);
        assertEquals("Square", text(square, R.id.post_name));
        assertEquals("1080 x 1080", text(square, R.id.post_size));
        // The Square card has a gradient shape background, while the first business card has a
        // solid colour.
        assertNotNull(((ShapeDrawable) square.findViewById(R.id.relativel).getBackground()).getShaderFactory());
        View facebook = ((RecyclerView) business.findViewById(R.id.template__layout_name)).getChildAt(0);
        assertEquals(0xFF3F51B5, ((ColorDrawable) facebook.findViewById(R.id.relativel).getBackground()).getColor());

        square.performClick();
        // The card's started intent builds the category screen, whose title joins the category and
        // card names.
        Home_screen screen = Robolectric.buildActivity(Home_screen.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        assertEquals("Festival Posts Square", text(screen.toolbar, R.id.toolbar_title));
        View sale = screen.recyclerView.getChildAt(0);
        assertEquals("Sale", text(sale, R.id.birthday_text));
        assertEquals("Birthday", text(screen.recyclerView.getChildAt(1), R.id.birthday_text));
        RecyclerView thumbs = sale.findViewById(R.id.template__layout);
        // Sale holds two templates, and only the second shows the premium icon.
        assertEquals(2, thumbs.getChildCount());
        assertEquals(View.GONE, thumbs.getChildAt(0).findViewById(R.id.premiumTemplateIcon).getVisibility());
        assertEquals(View.VISIBLE, thumbs.getChildAt(1).findViewById(R.id.premiumTemplateIcon).getVisibility());

        ShadowChoreographer.setPaused(true);
        thumbs.getChildAt(0).performClick();
        // A free template starts the editor with its background image served under SERVER.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTemplateActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(SERVER + "img/post_maker/01/bg_red.png", editor.getStringExtra("background_image"));
        thumbs.getChildAt(1).performClick();
        // A premium template shows the premium dialog instead of the editor.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.premium_templates), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.header_premium));
    }

    @Test
    public void apiFailureStopsTheLoadingAndSaysSo() throws Exception {
        int closed;
        // Port 0 binds a free port; once the socket is closed nothing listens there, so the app's
        // call to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HomeActivity home = home("http://127.0.0.1:" + closed + "/");
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.homeTag);
        // Waits for the app's log entry under this tag, which marks the end of the call.
        waitFor(() -> !ShadowLog.getLogsForTag("onResponse:==>").isEmpty());
        idle(100);
        assertEquals(View.GONE, fragment.loadingBar.getVisibility());
        assertEquals(home.getString(R.string.no_connection_msg), fragment.loadingText.getText().toString());
        // Loading stops with the no-connection message, and no adapter is made.
        assertNull(fragment.adapter);
    }

    @Test
    public void rateDialogOnTheEighthLaunch() throws Exception {
        // The app is started once; the launches below only create HomeActivity.
        Context app = start(SERVER, 1.0, 1.0);
        HomeActivity home = null;
        // The assert runs before each create, so launches 1 to 7 must show no dialog, and only the
        // eighth shows the rate prompt.
        for (int launch = 1; launch <= 8; launch++) {
            assertNull(ShadowDialog.getLatestDialog());
            home = Robolectric.buildActivity(HomeActivity.class).create().get();
        }
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Showing the prompt resets the launch counter to 0.
        assertEquals(0, app.getSharedPreferences(app.getString(R.string.preference), Context.MODE_PRIVATE).getInt(app.getString(R.string.counter_app), -1));
        rate.findViewById(R.id.alert_btn_ok).performClick();
        // OK opens the store page and closes the prompt.
        assertEquals("market://details?id=" + app.getPackageName(), started(home));
        assertFalse(rate.isShowing());
    }

    @Test
    public void deniedStoragePermissionOffersSettingsOrGoesBack() throws Exception {
        HomeActivity home = home(SERVER);
        // Home asks for write access to storage when it starts.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // An interrupted request gives no results and is taken as cancelled.
        Dialog before = ShadowDialog.getLatestDialog();
        home.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertSame(before, ShadowDialog.getLatestDialog());
        // A denial shows an alert whose positive button opens this app's details settings.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // A second denial answered with the negative button shows the same exit toast as a first
        // back press.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("Press again to Exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenTwiceOpensExit() throws Exception {
        HomeActivity home = home(SERVER);
        // Opened without animation, so the drawer is open at once.
        home.drawerLayout.openDrawer(Gravity.START, false);
        home.onBackPressed();
        idle(1000);
        home.drawerLayout.computeScroll(); // the host draws no frames, so the slide's last step runs here
        idle(0);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        // Closing the drawer uses up that back press, so no toast is shown.
        assertNull(ShadowToast.getLatestToast());
        home.onBackPressed();
        // The next back only warns and keeps Home open.
        assertEquals("Press again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        ShadowChoreographer.setPaused(true);
        // The back after the warning starts ExitActivity and finishes Home.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }
}
