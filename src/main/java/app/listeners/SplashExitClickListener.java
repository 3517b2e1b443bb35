package app.listeners;

import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;

public class SplashExitClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the dismiss-only listener, this starts the remote config fetch first and then
        // dismisses updateDialog.
        activity.fetchRemoteConfig();
        activity.updateDialog.dismiss();
    }
}
