/*
 * Reacts to a rewarded full-screen ad shown from a TemplateAdapter. When the ad closes and the
 * adapter's isRewardEarned flag is set (RewardListener sets it), it opens MainTemplateActivity
 * with the selected template's data marked premium. After a close or a failed show it loads
 * another ad for the same unit. The static FlyerUtils.rewardedAd is cleared once the ad shows and
 * again on close.
 */
package app.ads.template;

import android.content.Intent;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final TemplateAdapter host;
    /**
     * Unit passed back to TemplateAdapter.loadRewardedAd on every reload.
     */
    public final String adUnitId;

    public AdDismissCallback(TemplateAdapter host, String adUnitId) {
        this.host = host;
        this.adUnitId = adUnitId;
    }

    // Opens the premium template if the reward was earned, then loads the next ad.
    @Override
    public void onAdDismissedFullScreenContent() {
        FlyerUtils.rewardedAd = null;
        if (host.isRewardEarned) {
            Intent intent = new Intent(host.activity, MainTemplateActivity.class);
            // Each extra reads the template_data entry at host.selectedPosition, so that index
            // must be valid when the ad closes.
            intent.putExtra("background_image", host.template.getTemplate_data().get(host.selectedPosition).getBackground_image());
            intent.putExtra("aspect_ratio", host.template.getTemplate_data().get(host.selectedPosition).getAspect_ratio());
            intent.putExtra("layout_margin", host.template.getTemplate_data().get(host.selectedPosition).getLayout_margins());
            intent.putExtra("texts", host.template.getTemplate_data().get(host.selectedPosition).getTexts());
            intent.putExtra("count", host.template.getTemplate_data().get(host.selectedPosition).getCount());
            intent.putExtra("layout_id", host.template.getTemplate_data().get(host.selectedPosition).getId());
            intent.putExtra("sticker", host.template.getTemplate_data().get(host.selectedPosition).getSticker_data());
            intent.putExtra("isPremium", true);
            // This flag keeps the current activity from getting onUserLeaveHint for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            host.activity.startActivity(intent);
        }
        // Reset on every close so that a later ad closed without a reward does not open the
        // editor.
        host.isRewardEarned = false;
        // Preload the next rewarded ad.
        TemplateAdapter.loadRewardedAd(host, adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        TemplateAdapter.loadRewardedAd(host, adUnitId);
    }

    // Clears the stored rewarded ad.
    @Override
    public void onAdShowedFullScreenContent() {
        FlyerUtils.rewardedAd = null;
    }

}
