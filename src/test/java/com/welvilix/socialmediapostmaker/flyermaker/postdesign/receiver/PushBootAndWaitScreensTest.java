/*
 * Robolectric tests for the app's entry points outside the editor. A Firebase push message must
 * post one notification that opens the splash screen, and a boot broadcast must schedule one job
 * for the background notification service. The no-connection screen is checked for its buttons,
 * its quit dialog and finishing once the network returns, and the ads-in-middle wait screen for
 * its images, Pulse spinner and progress of 50. network() fakes the connection through the shadow
 * ConnectivityManager, and delayed posts run only when a test calls idle().
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.Pulse;
import com.google.firebase.messaging.RemoteMessage;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.AdsInMiddleActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.no_connection.NoInternetActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PushBootAndWaitScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward by millis and runs each task due by then; tasks
     * delayed further stay queued for a later idle.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets the active network to a Wi-Fi NetworkInfo whose state, and whose last argument
     * (connected), follow up; the argument before it always marks the network as available.
     */
    private void network(boolean up) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up));
    }

    @Test
    public void pushMessagePostsNotificationThatOpensSplash() {
        // The gcm.n. keys are where FCM puts a notification payload, so
        // RemoteMessage.getNotification() carries this title and body.
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "New templates");
        data.putString("gcm.n.body", "Fresh posts are waiting");
        data.putString("gcm.n.e", "1");
        Robolectric.setupService(MyFirebaseMessengingService.class).onMessageReceived(new RemoteMessage(data));

        // Exactly one notification is expected, so the service must post once per message.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New templates", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh posts are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent; the shadow returns the Intent it wraps, which must
        // target SplashActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootCompletedEnqueuesBackgroundWork() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivery runs on the main looper, so the jobs are read only after idling.
        idle(100);
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(BackgroundNotificationService.class.getName(), jobs.get(0).getService().getClassName());
    }

    @Test
    public void noConnectionScreenActionsAndFinishOnceOnline() {
        // The network goes down before setup, so the screen's first checks see no connection and
        // 1500 ms of checks leave it open.
        network(false);
        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        idle(1500);
        assertFalse(screen.isFinishing());

        // Refresh while offline shows a dialog whose title view holds no_connection_msg.
        screen.findViewById(R.id.refresh_btn).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.no_connection_msg), ((TextView) message.findViewById(R.id.title)).getText().toString());

        screen.findViewById(R.id.try_again_btn).performClick();
        // Try again opens the system settings for a result with request code 105, while
        // setting_btn opens them with a plain start.
        IntentForResult tryAgain = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, tryAgain.intent.getAction());
        assertEquals(105, tryAgain.requestCode);
        screen.findViewById(R.id.setting_btn).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Back shows the quit dialog; cancel_story must close it and leave the screen open.
        screen.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.quitApp), ((TextView) quit.findViewById(R.id.title)).getText().toString());
        quit.findViewById(R.id.cancel_story).performClick();
        assertFalse(quit.isShowing());
        assertFalse(screen.isFinishing());

        // With the network up, one second of looper time must let the periodic checker see it and
        // finish the screen, and the checker must then be off the handler so it stops running.
        network(true);
        idle(1000);
        assertTrue(screen.isFinishing());
        assertFalse(screen.handler.hasCallbacks(screen.connectionChecker));
    }

    @Test
    public void yesInQuitDialogLeaves() {
        network(false);
        // The controller is kept so the screen can be driven through pause, stop and destroy after
        // Yes finishes it.
        ActivityController<NoInternetActivity> controller = Robolectric.buildActivity(NoInternetActivity.class).setup();
        NoInternetActivity screen = controller.get();
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_story).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, no pending connection check may remain on the handler.
        assertFalse(screen.handler.hasCallbacks(screen.connectionChecker));
    }

    @Test
    public void adsInMiddleShowsLogoNameSpinnerAndReachesFifty() throws InterruptedException {
        AdsInMiddleActivity screen = Robolectric.buildActivity(AdsInMiddleActivity.class).setup().get();
        ProgressBar spinner = screen.findViewById(R.id.spin_kit);
        assertTrue(spinner.getIndeterminateDrawable() instanceof Pulse);
        // Each round sleeps 100 ms of real time and then runs 100 ms of looper time, so work timed
        // either way can advance. The loop stops once progress reaches 50 and both images are set,
        // or after 100 rounds, about 10 s.
        for (int i = 0; i < 100 && (screen.progress < 50 || screen.splashImageView.getDrawable() == null
                || screen.appNameView.getDrawable() == null); i++) {
            Thread.sleep(100);
            idle(100);
        }
        // Progress must stop at exactly 50, not pass it.
        assertEquals(50, screen.progress);
        assertNotNull(screen.splashImageView.getDrawable());
        assertNotNull(screen.appNameView.getDrawable());
    }
}
