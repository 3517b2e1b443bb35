// Stand-in for Google Mobile Ads' RewardedInterstitialAd (ad service, not rebuilt): see FullScreenAd.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Load ignores the ad unit and request, unlike Google's class; getRewardItem gives a fixed item.
 */
public class RewardedInterstitialAd extends FullScreenAd {
    private final RewardItem rewardItem = newRewardItem();

    RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        answerLoad(RewardedInterstitialAd.class, loadCallback, new RewardedInterstitialAd());
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        showAd(onUserEarnedRewardListener, rewardItem);
    }
}
