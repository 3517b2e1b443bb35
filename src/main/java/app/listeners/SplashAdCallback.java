package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity.SplashAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * FullScreenContentCallback implementation for the AdMob Splash Activity.
 * It handles the ad being dismissed and the ad being shown to the user.
 */
public class SplashAdCallback extends FullScreenContentCallback {
    /**
     * Both callbacks null the activity's adMobInterstitialAd, so once shown the ad is no longer
     * reachable from the activity. Only dismissal opens home.
     */
    public final SplashAdLoadCallback parent;

    /**
     * Constructor for SplashAdCallback.
     *
     * @param parent A reference to the SplashAdLoadCallback that owns this callback.
     */
    public SplashAdCallback(SplashAdLoadCallback parent) {
        this.parent = parent;
    }

    /**
     * Called when the ad is dismissed.
     * Sets the AdMobInterstitialAd to null and calls the openHome() method of the parent activity.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Nullifying the AdMobInterstitialAd
        parent.activity.adMobInterstitialAd = null;

        // Open the home screen after the ad is dismissed
        SplashActivity.openHome(parent.activity);
    }

    /**
     * Called when the ad is shown.
     * Sets the AdMobInterstitialAd of the parent activity to null.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Logging a message to indicate that the ad was shown
        Log.d("TAG", "The ad was shown.");

        // Nullifying the AdMobInterstitialAd
        parent.activity.adMobInterstitialAd = null;
    }
}
