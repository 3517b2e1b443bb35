// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (ad service, not rebuilt).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
