/*
 * Listens to the Facebook interstitial that InterstitialLoadListener loads for the story grid.
 * When the ad is closed, it opens the story named by the adapter's selectedPosition in
 * SavedStoriesActivity. It then passes the same ad object to FlyerUtils.loadInterstitialAd. The
 * other callbacks only log.
 */
package app.ads.template;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SavedStoriesActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.FlyerUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class StoryFbInterstitialListener implements InterstitialAdListener {
    public final StoryAdapter adapter;
    public final ArrayList storyPaths;
    public final InterstitialAd ad;

    public StoryFbInterstitialListener(StoryAdapter adapter, ArrayList list, InterstitialAd interstitialAd) {
        this.adapter = adapter;
        this.storyPaths = list;
        this.ad = interstitialAd;
    }

    @Override
    public void onAdClicked(Ad ad) {

        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Failure is only logged. While the ad reports not loaded, taps open the story directly.
        Log.e("TAG", AppUtils.newStringBuilder("Interstitial ad failed to load: stry ").append(adError.getErrorCode()).toString());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(this.adapter.context, SavedStoriesActivity.class);
        // storyPaths is the adapter's own list, so the adapter's story index points to the same
        // entry. The cast is needed because the list is raw.
        intent.putExtra("storyPath", (String) this.storyPaths.get(this.adapter.selectedPosition));
        this.adapter.context.startActivity(intent);
        // The ad object stays in adapter.fbInterstitial, so whether a later tap shows it depends
        // on isAdLoaded after this call.
        FlyerUtils.loadInterstitialAd((Activity) this.adapter.context, this.ad);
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
