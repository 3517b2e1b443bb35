/*
 * Receives the result of a rewarded-interstitial load and keeps the ad in the shared FlyerUtils
 * slot, clearing the slot on failure. The adapter passed to the constructor is not stored.
 */
package app.ads.template;

import android.util.Log;

import app.ads.FlyerUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

   public RewardedInterstitialLoadCallback(TemplateAdapter templateScreen) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // TemplateAdapter checks this slot for null before loading another ad or starting the
        // countdown.
        FlyerUtils.rewardedInterstitialAd = null;
        Log.e("TAGREWARDI==>>11", "==>>>" + FlyerUtils.rewardedInterstitialAd);

    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        // Overwrites whatever the slot held; TemplateAdapter requests a load only while the slot
        // is null.
        FlyerUtils.rewardedInterstitialAd = rewardedInterstitialAd;
        Log.e("TAGREWARDI==>>11", "==>>>" + FlyerUtils.rewardedInterstitialAd);


    }
}
