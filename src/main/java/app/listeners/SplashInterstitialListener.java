package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener class for handling Facebook interstitial ad events for the SplashActivity.
 */
public class SplashInterstitialListener implements InterstitialAdListener {
    /**
     * Home is opened from both onError and onInterstitialDismissed, so a failed load and a closed
     * ad both leave the splash screen. A loaded ad is shown at once, with no further check.
     */
    public final SplashActivity activity;

    /**
     * Constructor for SplashInterstitialListener.
     *
     * @param activity the SplashActivity associated with the interstitial ad.
     */
    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an ad is clicked.
     *
     * @param ad the clicked ad.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    /**
     * Called when an ad has been successfully loaded.
     *
     * @param ad the loaded ad.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // If the ad has loaded successfully, show the ad in the activity
        activity.fbInterstitialAd.show();
    }

    /**
     * Called when there was an error loading the ad.
     *
     * @param ad    the ad that failed to load.
     * @param error the error encountered while loading the ad.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // In case of an error, open the home screen
        SplashActivity.openHome(activity);
        // Home opens before the error is logged, so a failed load never keeps the user on the
        // splash. adError must be non-null for the log line.
        Log.e("TAG", "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    /**
     * Called when an interstitial ad is dismissed.
     *
     * @param ad the dismissed ad.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // When the interstitial ad is dismissed, open the home screen
        SplashActivity.openHome(activity);
        // Dismissal is the only way past the splash once the ad has been shown.
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    /**
     * Called when an interstitial ad is displayed.
     *
     * @param ad the displayed ad.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    /**
     * Called when an impression is logged for the ad.
     *
     * @param ad the ad with the logged impression.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
