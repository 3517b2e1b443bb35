// Stand-in for Google Mobile Ads' RewardedAd (ad service, not rebuilt): see FullScreenAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Load ignores the ad unit ID and request that Google's RewardedAd loads by.
 */
public class RewardedAd extends FullScreenAd {
    private final RewardItem rewardItem = newRewardItem();

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        answerLoad(RewardedAd.class, loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        showAd(onUserEarnedRewardListener, rewardItem);
    }
}
