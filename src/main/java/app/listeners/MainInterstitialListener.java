package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.FlyerUtils;

/**
 * This class implements InterstitialAdListener for handling events related to the interstitial ad.
 */
public class MainInterstitialListener implements InterstitialAdListener {
    // Reference to the MainTemplateActivity
    public final MainTemplateActivity mainActivity;
    // Reference to the current activity
    public final Activity activity;
    // Reference to the interstitial ad
    public final InterstitialAd interstitialAd;

    /**
     * Constructor to initialize MainInterstitialListener with MainTemplateActivity, Activity, and InterstitialAd references.
     *
     * @param mainTemplateActivity The MainTemplateActivity that this MainInterstitialListener is associated with.
     * @param activity             The current activity that is displaying the interstitial ad.
     * @param interstitialAd       The interstitial ad that is being displayed.
     */
    public MainInterstitialListener(MainTemplateActivity mainTemplateActivity,
                                    Activity activity, InterstitialAd interstitialAd) {
        // EditorInterstitialConfigListener passes the same activity for both mainTemplateActivity and
        // activity. interstitialAd is the ad reloaded in onError.
        this.mainActivity = mainTemplateActivity;
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    /**
     * Called when the interstitial ad is clicked.
     *
     * @param ad The ad that has been clicked.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    /**
     * Called when the interstitial ad is loaded and ready to be displayed.
     *
     * @param ad The ad that has been loaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    /**
     * Called when the interstitial ad failed to load.
     *
     * @param ad        The ad that failed to load.
     * @param adError   The error encountered while loading the ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The reload is requested before logging, so a failed load always triggers another
        // request.
        FlyerUtils.loadInterstitialAd(activity, interstitialAd);
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    /**
     * Called when the interstitial ad is dismissed.
     *
     * @param ad The ad that has been dismissed.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // qualityLevel selects the save quality for insideConstraintLayout: 1 gives 50, 2 gives
        // 70, 3 gives 100.
        if (mainActivity.qualityLevel == 1) {
            FlyerUtils.saveViewAsImage(mainActivity, mainActivity.insideConstraintLayout, 50);
        } else if (mainActivity.qualityLevel == 2) {
            FlyerUtils.saveViewAsImage(mainActivity, mainActivity.insideConstraintLayout, 70);
        } else if (mainActivity.qualityLevel == 3) {
            FlyerUtils.saveViewAsImage(mainActivity, mainActivity.insideConstraintLayout, 100);
        } else {
            // Any other qualityLevel, for example 0, saves nothing and only closes the quality
            // picker.
            mainActivity.saveQualityLayout.setVisibility(View.GONE);
            // premiumLayout replaces bottomFrontPage only when bottomFrontPage is showing.
            // Otherwise both keep their current visibility.
            if (mainActivity.bottomFrontPage.getVisibility() == View.VISIBLE) {
                mainActivity.premiumLayout.setVisibility(View.VISIBLE);
                mainActivity.bottomFrontPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the interstitial ad is displayed.
     *
     * @param ad The ad that has been displayed.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    /**
     * Called when the interstitial ad is logging an impression.
     *
     * @param ad The ad that is being impressed.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
