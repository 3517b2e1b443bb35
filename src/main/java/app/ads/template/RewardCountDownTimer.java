/*
 * Defers the rewarded-interstitial offer by one timer pass. TemplateAdapter starts it with a 0 ms
 * duration and a 50 ms interval, so onFinish runs almost at once and onTick does nothing.
 */
package app.ads.template;

import android.os.Bundle;
import android.os.CountDownTimer;

import app.ads.FlyerUtils;
import app.home.RewardDialogFragment;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * When the countdown ends, shows the reward dialog for a premium template if a rewarded
 * interstitial is ready; its start shows that ad through RewardedInterstitialStateListener.
 */
public class RewardCountDownTimer extends CountDownTimer {
    public final TemplateAdapter screen;

    public RewardCountDownTimer(TemplateAdapter screen, long startTime, long interval) {
        super(startTime, interval);
        this.screen = screen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        RewardedInterstitialAd rewardedInterstitialAd = FlyerUtils.rewardedInterstitialAd;
        // The shared ad is read at finish rather than at start, so if it was cleared in between,
        // no dialog appears and nothing is reported.
        if (rewardedInterstitialAd != null) {
            RewardItem rewardItem = rewardedInterstitialAd.getRewardItem();
            RewardDialogFragment dialog = new RewardDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("rewardAmount", rewardItem.getAmount());
            bundle.putString("rewardType", rewardItem.getType());
            dialog.setArguments(bundle);
            // The listener gets the same adapter, so the ad it later shows reports to this screen.
            dialog.listener = new RewardedInterstitialStateListener(screen);
            dialog.show(screen.activity.getSupportFragmentManager(), "AdDialogFragment");
        }
    }
}
