// Shared part of the Google Mobile Ads full-screen stand-ins (interstitial, rewarded, rewarded
// interstitial, app open; ad service, not rebuilt). Loads answer through AdStandIn; a filled
// ad's show runs showed -> earned reward -> dismissed on the main looper, once.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

import adstandin.AdStandIn;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    /** The callback is read when the show runs, so one set right after show() is used. */
    protected void showAd(OnUserEarnedRewardListener rewardListener, RewardItem rewardItem) {
        AdStandIn.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            shown = true;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(rewardItem);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static RewardItem newRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "Reward";
            }
        };
    }

    /** Answers a load: the ad if a test asked for a fill of adClass, else "no fill". */
    protected static <T> void answerLoad(Class<?> adClass, AdLoadCallback<T> callback, T ad) {
        boolean fill = AdStandIn.takeFill(adClass);
        AdStandIn.answerLater(() -> {
            if (fill) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
