/*
 * Handles the full-screen events of a rewarded interstitial shown from a TemplateAdapter. On
 * dismissal, if the reward was earned, it opens MainTemplateActivity for the selected template; it
 * then clears the shared ad slot and starts the next load. The adapter's isRewardEarned and
 * selectedPosition must be set before the ad is dismissed.
 */
package app.ads.template;

import android.content.Intent;
import android.util.Log;

import app.ads.FlyerUtils;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedInterstitialContentCallback extends FullScreenContentCallback {
    public final TemplateAdapter adapter;
    public final String adPlacement;

    public RewardedInterstitialContentCallback(TemplateAdapter adapter, String adPlacement) {
        this.adapter = adapter;
        this.adPlacement = adPlacement;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the shared FlyerUtils slot marks this ad as used, since a full-screen ad can be
        // shown only once.
        FlyerUtils.rewardedInterstitialAd = null;
        if (adapter.isRewardEarned) {
            Intent intent = new Intent(adapter.activity, MainTemplateActivity.class);
            // Every extra comes from the template_data entry at selectedPosition, and isPremium is
            // set to true only on this rewarded path.
            intent.putExtra("background_image", adapter.template.getTemplate_data().get(adapter.selectedPosition).getBackground_image());
            intent.putExtra("aspect_ratio", adapter.template.getTemplate_data().get(adapter.selectedPosition).getAspect_ratio());
            intent.putExtra("layout_margin", adapter.template.getTemplate_data().get(adapter.selectedPosition).getLayout_margins());
            intent.putExtra("texts", adapter.template.getTemplate_data().get(adapter.selectedPosition).getTexts());
            intent.putExtra("count", adapter.template.getTemplate_data().get(adapter.selectedPosition).getCount());
            intent.putExtra("layout_id", adapter.template.getTemplate_data().get(adapter.selectedPosition).getId());
            intent.putExtra("sticker", adapter.template.getTemplate_data().get(adapter.selectedPosition).getSticker_data());
            intent.putExtra("isPremium", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            adapter.activity.startActivity(intent);
        }
        // The flag is reset whether or not the activity was started, so the next ad needs its own
        // reward.
        adapter.isRewardEarned = false;
        TemplateAdapter.loadRewardedInterstitialAd(adapter, adPlacement);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // On a failed show, the slot is cleared but no new load is started from this method.
        FlyerUtils.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "onAdShowedFullScreenContent");
        // A load also starts as soon as the ad appears, besides the one started on dismissal.
        TemplateAdapter.loadRewardedInterstitialAd(adapter, adPlacement);
    }
}
