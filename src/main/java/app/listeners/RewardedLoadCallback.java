package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.FlyerUtils;
import app.util.AppUtils;

/**
 * A custom callback for loading rewarded ads in the MainTemplateActivity.
 */
public class RewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * Constructor for RewardedLoadCallback.
     *
     * @param activity The MainTemplateActivity instance that uses this callback.
     */
    public RewardedLoadCallback(MainTemplateActivity activity) {
    }

    /**
     * Called when the rewarded ad fails to load.
     *
     * @param loadAdError The LoadAdError object containing error information.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The constructor keeps no reference, so the callbacks touch only the static
        // FlyerUtils.rewardedAd.
        Log.e("TAGREWARD==>>", loadAdError.getMessage());
        // A failed load leaves the field null, so no ad from an earlier load survives it.
        FlyerUtils.rewardedAd = null;
    }

    /**
     * Called when the rewarded ad is successfully loaded.
     *
     * @param resultRewardedAd The RewardedAd object which represents the loaded rewarded ad.
     */
    @Override
    public void onAdLoaded(RewardedAd resultRewardedAd) {
        // Each successful load overwrites the shared static field, whichever screen requested it.
        FlyerUtils.rewardedAd = resultRewardedAd;
        Log.e("TAGREWARD==>>11", AppUtils.newStringBuilder("==>>>").append(FlyerUtils.rewardedAd).toString());
    }
}
