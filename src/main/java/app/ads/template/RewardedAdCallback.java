/*
 * Keeps the outcome of a rewarded ad load in the static FlyerUtils.rewardedAd, which
 * RewardAdClickListener reads when tapped.
 */
package app.ads.template;

import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.FlyerUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdCallback extends RewardedAdLoadCallback {
    public RewardedAdCallback(TemplateAdapter screen){
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error.
        Log.d("TAG", loadAdError.getMessage());
        // Clearing the field makes the next tap show the not-available toast instead of an earlier
        // ad.
        FlyerUtils.rewardedAd = null;

    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        FlyerUtils.rewardedAd = rewardedAd;


    }
}
