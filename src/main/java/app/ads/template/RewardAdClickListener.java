/*
 * Shows the preloaded rewarded ad when tapped, or a toast when FlyerUtils holds none, and
 * dismisses the dialog in either case.
 */
package app.ads.template;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardAdClickListener implements View.OnClickListener {
    public final TemplateAdapter screen;
    public final Dialog dialog;

    public RewardAdClickListener(TemplateAdapter screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String adUnitId = BaseApp.getPreference("reward_templates");
        RewardedAd rewardedAd = FlyerUtils.rewardedAd;
        if (rewardedAd == null) {
            Toast.makeText(screen.activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
        } else {
            // The content callback is set before show so the events of this showing reach
            // AdDismissCallback with the ad unit id.
            rewardedAd.setFullScreenContentCallback(new AdDismissCallback(screen, adUnitId));
            FlyerUtils.rewardedAd.show(screen.activity, new RewardListener(screen));
        }
        // Runs after both branches, so the dialog closes even when no ad was available.
        dialog.dismiss();
    }
}
