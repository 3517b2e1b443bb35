package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;

import app.util.AppUtils;

/**
 * Update button of the forced-update dialog: opens the app's store page. The dialog stays, so the
 * app cannot be used until it is updated.
 */
public class ForceUpdateClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ForceUpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        openStorePage(activity);
    }

    /**
     * The market: link first; without an app for it, the web store link for the same package.
     */
    public static void openStorePage(SplashActivity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.newStringBuilder("market://details?id=").append(activity.getPackageName()).toString())));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        }
    }
}
