/*
 * Shows the loaded rewarded interstitial ad when the reward dialog reports a start, attaching a
 * full-screen callback and a reward listener that are both bound to the editor activity. A skip,
 * or an ad that has not loaded yet, only writes a log line.
 */
package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.ads.FlyerUtils;
import app.home.RewardDialogFragment;

public class InterstitialRewardHandler implements RewardDialogFragment.RewardedInterstitialCallback {
    public final MainTemplateActivity activity;

    public InterstitialRewardHandler(MainTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart() {
        Log.d("Template", "The rewarded interstitial ad is starting.");
        // Read once before showing, then handed to the full-screen callback together with the
        // activity.
        String rewardTag = BaseApp.getPreference("reward_interstitial_remove_tag");
        RewardedInterstitialAd ad = FlyerUtils.rewardedInterstitialAd;
        if (ad == null) {
            Log.d("Template", "The rewarded interstitial ad wasn't ready yet.");
        } else {
            // Set before show() so the callback receives the ad's full-screen events from the
            // start.
            ad.setFullScreenContentCallback(new EditorRewardedInterstitialCallback(activity, rewardTag));
            FlyerUtils.rewardedInterstitialAd.show(activity, new RewardedInterstitialEarnedListener(activity));
        }
    }

    @Override
    public void onAdSkip() {
        Log.d("Template", "The rewarded interstitial ad was skipped before it starts.");
    }
}
