package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.FlyerUtils;

/**
 * This class implements OnCompleteListener for handling the completion of
 * a task that initializes the interstitial ad.
 */
public class EditorInterstitialConfigListener implements OnCompleteListener<Boolean> {
    // Reference to the MainTemplateActivity
    public final MainTemplateActivity activity;

    /**
     * Constructor to initialize the EditorInterstitialConfigListener with the MainTemplateActivity reference.
     *
     * @param activity The MainTemplateActivity that this EditorInterstitialConfigListener is associated with.
     */
    public EditorInterstitialConfigListener(MainTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the task is completed.
     * This method initializes the appropriate ad type based on the
     * tag obtained from the remote configuration.
     *
     * @param task The task that has completed.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        // Get the tag from remote configuration
        activity.adChoice = BaseApp.remoteConfig.getString("interstitial");
        // Any value other than ADMOB or FB, compared case-sensitively, falls back to AdMob. The
        // task result is not read.
        Log.println(Log.ASSERT, "TAG--", activity.adChoice);

        // Check if the tag is for AdMob
        if (activity.adChoice.equals("ADMOB")) {
            // Initialize the AdMob interstitial ad
            activity.adMobInterstitial = activity.loadAdMobInterstitial
                    (BaseApp.getPreference("interstitial"));
        }
        // Check if the tag is for Facebook
        else if (activity.adChoice.equals("FB")) {
            // Initialize the Facebook interstitial ad
            InterstitialAd previousAd = activity.fbInterstitial;
            // A new FB ad is created on every completion.
            InterstitialAd interstitialAd = new InterstitialAd(activity, BaseApp.getPreference("fb_interstitial"));
            // The listener receives the ad that fbInterstitial held before this call, which is
            // null the first time, and not the one created here.
            MainInterstitialListener listener = new MainInterstitialListener(activity, activity, previousAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            // fbInterstitial is replaced only after loadAd has been requested on the new ad.
            // FlyerUtils then receives this new ad.
            activity.fbInterstitial = interstitialAd;
            // Load the interstitial ad using FlyerUtils
            FlyerUtils.loadInterstitialAd(activity, activity.fbInterstitial);
        }
        // Default to AdMob if the tag is not recognized
        else {
            // Initialize the AdMob interstitial ad
            activity.adMobInterstitial = activity.loadAdMobInterstitial
                    (BaseApp.getPreference("interstitial"));
        }
    }
}
