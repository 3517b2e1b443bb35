/*
 * Reacts to the reward dialog's start or skip choice for the template screen. On start it shows
 * the rewarded interstitial ad preloaded in FlyerUtils.rewardedInterstitialAd, wiring a content
 * callback with the ad unit id and a reward listener for the screen. If no ad is loaded, or the
 * user skips, it only logs.
 */
package app.ads.template;

import android.util.Log;

import app.ads.FlyerUtils;
import app.home.RewardDialogFragment;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class RewardedInterstitialStateListener implements RewardDialogFragment.RewardedInterstitialCallback {
    public final TemplateAdapter screen;

    public RewardedInterstitialStateListener(TemplateAdapter screen){
        this.screen=screen;
    }

    @Override
    public void onAdStart() {
        Log.d("TAG", "The rewarded interstitial ad is starting.");
        String adUnitId = BaseApp.getPreference("reward_interstitial_templates");
        RewardedInterstitialAd rewardedInterstitialAd = FlyerUtils.rewardedInterstitialAd;
        if (rewardedInterstitialAd == null) {
            Log.d("TAG", "The rewarded interstitial ad wasn't ready yet.");
        } else {
            // Attached before show so the events of this showing are delivered to it.
            rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialContentCallback(screen, adUnitId));
            FlyerUtils.rewardedInterstitialAd.show(screen.activity, new RewardedInterstitialRewardListener(screen));
        }
    }

    @Override
    public void onAdSkip() {
        Log.d("TAG", "The rewarded interstitial ad was skipped before it starts.");
    }
}
