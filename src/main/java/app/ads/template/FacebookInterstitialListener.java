package app.ads.template;

import android.app.Activity;
import android.util.Log;

import app.ads.FlyerUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Handles the Facebook interstitial for TemplateAdapter. It opens the pending template once
 * the ad is closed, then reloads the same ad object.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final TemplateAdapter screen;
    public final Activity activity;
    public final InterstitialAd ad;

    public FacebookInterstitialListener(TemplateAdapter screen, Activity activity, InterstitialAd ad) {
        this.screen = screen;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        screen.openTemplateActivity();
        // The template opens first, so the reload does not delay it. The reload reuses the
        // InterstitialAd instance given to the constructor.
        FlyerUtils.loadInterstitialAd(activity, this.ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        FlyerUtils.loadInterstitialAd(activity, this.ad);
        Log.e("TAG", "Interstitial ad failed to load: gh " + adError.getErrorMessage() + "==" + adError.getErrorCode());
    }

    /**
     * The loaded ad is not stored here. The screen checks isAdLoaded() on its own reference when a
     * template is tapped.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
