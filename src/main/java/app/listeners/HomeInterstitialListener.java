/*
 * Listens to a com.facebook.ads interstitial on HomeActivity so that closing it leads on to
 * ExitActivity. After a load error, and again after dismissal, it hands its stored ad to
 * FlyerUtils.loadInterstitialAd so that another ad can be loaded. The remaining callbacks only log
 * or do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.ExitActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class HomeInterstitialListener implements InterstitialAdListener {
    /**
     * Context used to build the Intent and to pass to FlyerUtils; homeActivity is the one that
     * starts the new screen.
     */
    public final Activity activity;
    public final HomeActivity homeActivity;
    /**
     * The ad reloaded on error and on dismissal is fixed at construction.
     * InterstitialConfigListener passes the ad that was stored before its new one was created.
     */
    public final com.facebook.ads.InterstitialAd interstitialAd;

    public HomeInterstitialListener(HomeActivity homeActivity, Activity activity, com.facebook.ads.InterstitialAd interstitialAd) {
        this.homeActivity = homeActivity;
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        FlyerUtils.loadInterstitialAd(this.activity, this.interstitialAd);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The exit screen is started before the reload is requested.
        Intent intent = new Intent(this.activity, ExitActivity.class);
        this.homeActivity.startActivity(intent);
        FlyerUtils.loadInterstitialAd(this.activity, this.interstitialAd);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
