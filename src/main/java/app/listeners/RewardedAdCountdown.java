/*
 * Waits a fixed time, then offers the rewarded interstitial to the user. When the CountDownTimer
 * finishes, onFinish reads the shared FlyerUtils.rewardedInterstitialAd. If an ad is loaded, its
 * reward amount and type go into a RewardDialogFragment whose listener is an
 * InterstitialRewardHandler; otherwise only a log line is written. For example, startTime 5000 and
 * interval 1000 fire onFinish about five seconds after start().
 */
package app.listeners;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.FlyerUtils;
import app.home.RewardDialogFragment;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class RewardedAdCountdown extends CountDownTimer {
    public final MainTemplateActivity activity;

    public RewardedAdCountdown(MainTemplateActivity activity,long startTime, long interval) {
        super(startTime, interval);
        this.activity=activity;
    }

    // On complete
    @Override
    public void onFinish() {
        RewardedInterstitialAd rewardedInterstitialAd = FlyerUtils.rewardedInterstitialAd;
        // Null when no ad has loaded yet, or after EditorRewardedInterstitialCallback cleared it on dismissal or
        // failure.
        if (rewardedInterstitialAd != null) {
            // The amount and type come from the loaded ad itself, not from local constants.
            RewardItem rewardItem = rewardedInterstitialAd.getRewardItem();
            int rewardAmount = rewardItem.getAmount();
            String rewardType = rewardItem.getType();

            Log.d("Template", "The rewarded interstitial ad is ready.");
            RewardDialogFragment dialog = new RewardDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("rewardAmount", rewardAmount);
            bundle.putString("rewardType", rewardType);
            dialog.setArguments(bundle);
            dialog.listener = new InterstitialRewardHandler(activity);
            // The dialog is attached under the tag AdDialogFragment in the activity's support
            // fragment manager.
            dialog.show(activity.getSupportFragmentManager(), "AdDialogFragment");
        } else {
            Log.d("Template", "The rewarded interstitial ad is not ready.");
        }
    }

    // On tick
    @Override
    public void onTick(long millisUntilFinished) {
        long secondsLeft = millisUntilFinished / 1000L;
    }
}
