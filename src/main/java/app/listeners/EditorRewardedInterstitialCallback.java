/*
 * Reacts to the full-screen lifecycle of the editor's rewarded interstitial ad, which is held in
 * the shared static FlyerUtils.rewardedInterstitialAd. Showing and dismissal each start a new load
 * through MainTemplateActivity.loadRewardedInterstitialAd with the stored ad unit id. Dismissal
 * and show failure clear the shared reference, so other code sees no ready ad. Dismissal also
 * consumes the activity's rewardEarned flag.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class EditorRewardedInterstitialCallback extends FullScreenContentCallback {
    public final MainTemplateActivity activity;
    public final String adUnitId;

    public EditorRewardedInterstitialCallback(MainTemplateActivity activity,String adUnitId) {
        this.activity=activity;
        this.adUnitId=adUnitId;
    }

    // When the ad is dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset the ad
        FlyerUtils.rewardedInterstitialAd = null;

        // The layout is hidden only if RewardedInterstitialEarnedListener set the flag before dismissal.
        if(activity.rewardEarned) activity.premiumLayout.setVisibility(View.GONE);
        // Resetting here means a reward earned during one showing cannot hide the layout after a
        // later one.
        activity.rewardEarned=Boolean.FALSE;

        MainTemplateActivity.loadRewardedInterstitialAd(activity,adUnitId);
    }

    // When ad fails to show
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Template", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // Unlike the other two callbacks, this path starts no new load.
        FlyerUtils.rewardedInterstitialAd = null;
    }

    // When ad successfully shows
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("Template", "onAdShowedFullScreenContent");
        MainTemplateActivity.loadRewardedInterstitialAd(activity,adUnitId);
    }
}
