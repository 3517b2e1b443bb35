package app.listeners;

import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;

/**
 * Click handler that only dismisses the splash activity's updateDialog. Nothing else is triggered.
 */
public class SplashDismissClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashDismissClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
    }
}
