/*
 * Full-screen callback for the main template activity's AdMob interstitial, tied to the load
 * callback that created it, which supplies the activity and the ad unit id. When the ad closes or
 * fails to show, the activity's quality level decides whether the design layout is saved as an
 * image or the premium screen is brought up. A new interstitial is then requested for the same
 * unit.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.ads.FlyerUtils;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {

    public final MainTemplateActivity.InterstitialLoadCallback parent;

    public InterstitialAdCallback(MainTemplateActivity.InterstitialLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainTemplateActivity activity = parent.activity;
        // An interstitial can be shown only once, so the reference is cleared and a new ad is
        // requested at the end.
        activity.adMobInterstitial = null;
        int qualityLevel = activity.qualityLevel;

        // Levels 1, 2 and 3 (standard, medium, high) save with 50, 70 and 100. Any other value, including 0, saves nothing
        // and brings up the premium layout instead.
        if (qualityLevel == 1) {
            FlyerUtils.saveViewAsImage(activity, activity.insideConstraintLayout, 50);
        } else if (qualityLevel == 2) {
            FlyerUtils.saveViewAsImage(activity, activity.insideConstraintLayout, 70);
        } else if (qualityLevel == 3) {
            FlyerUtils.saveViewAsImage(activity, activity.insideConstraintLayout, 100);
        } else {
            activity.premiumLayout.setVisibility(View.VISIBLE);
            parent.activity.mainPageBottom.setVisibility(View.GONE);
            parent.activity.saveQualityLayout.setVisibility(View.GONE);

            // Net result of this branch: mainPageBottom and saveQualityLayout are hidden, and
            // premiumLayout ends visible only when isPremium is false.
            if (parent.activity.isPremium) {
                parent.activity.mainPageBottom.setVisibility(View.GONE);
                parent.activity.premiumLayout.setVisibility(View.GONE);
            } else {
                parent.activity.mainPageBottom.setVisibility(View.GONE);
                parent.activity.premiumLayout.setVisibility(View.VISIBLE);
            }
        }

        // The reload runs on every path, saved or not, and also after a failed show, since that
        // path routes through here.
        parent.activity.loadAdMobInterstitial(parent.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The save goes on as on dismissal.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
