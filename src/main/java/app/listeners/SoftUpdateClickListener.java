package app.listeners;

import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;

/**
 * Update button of the optional-update dialog: closes the dialog and opens the app's store page.
 */
public class SoftUpdateClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SoftUpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        ForceUpdateClickListener.openStorePage(activity);
    }
}
