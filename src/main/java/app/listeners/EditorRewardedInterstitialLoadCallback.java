/*
 * Stores the result of a rewarded interstitial load in the static
 * FlyerUtils.rewardedInterstitialAd, the same field RewardedInterstitialStateListener shows from,
 * and logs the new value.
 */
package app.listeners;

import android.util.Log;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class EditorRewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final MainTemplateActivity activity;

    public EditorRewardedInterstitialLoadCallback(MainTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Set to null on failure so a later start request finds no ad and only logs, instead of
        // showing an earlier one.
        FlyerUtils.rewardedInterstitialAd = null;
        Log.e("TAGREWARDI==>>11", "==>>>" + FlyerUtils.rewardedInterstitialAd);
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        FlyerUtils.rewardedInterstitialAd = ad;
        Log.e("TAGREWARDI==>>11", "==>>>" + FlyerUtils.rewardedInterstitialAd);
    }
}
