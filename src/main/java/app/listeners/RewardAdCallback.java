package app.listeners;

import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.FlyerUtils;

/**
 * Full screen content callback for the rewarded ad that reloads the ad afterwards.
 */
public class RewardAdCallback extends FullScreenContentCallback {

    /**
     * Both show and dismissal clear FlyerUtils.rewardedAd. Dismissal and show failure both request
     * a new ad with the same adUnitId.
     */
    public final MainTemplateActivity activity;
    public final String adUnitId;

    /**
     * Constructor for RewardAdCallback.
     *
     * @param activity   The MainTemplateActivity that this callback is associated with.
     * @param adUnitId   The ad unit ID for the reward ad.
     */
    public RewardAdCallback(MainTemplateActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Called when the ad is dismissed. Hides the premium layout if the reward was earned,
     * resets the flag and loads the ad again.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        FlyerUtils.rewardedAd = null;

        // rewardEarned is set only by RewardedAdEarnedListener, so premiumLayout hides only when the
        // reward was actually earned.
        if (activity.rewardEarned) {
            activity.premiumLayout.setVisibility(View.GONE);
        }

        // The flag is cleared on every dismissal, so the next ad closed without a reward leaves
        // premiumLayout visible.
        activity.rewardEarned = false;

        // Load the reward ad again.
        MainTemplateActivity.loadRewardedAd(activity,adUnitId);
    }

    /**
     * Called when the ad fails to show. This method loads the ad again.
     *
     * @param adError AdError object containing the reason for the ad's failure.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        MainTemplateActivity.loadRewardedAd(activity,adUnitId);
    }

    /**
     * Called when the fullscreen content is shown. This method sets the rewardedAd object to null.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        FlyerUtils.rewardedAd = null;
    }
}
