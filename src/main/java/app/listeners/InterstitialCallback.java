/*
 * Full-screen callback for the Google Mobile Ads interstitial on HomeActivity's exit path. On
 * dismissal it clears homeActivity.interstitialAd, opens ExitActivity and requests a new ad with
 * the owner's placementId. A failure to show takes the same route.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.ExitActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity.HomeActivityCallbacks;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    /**
     * Supplies both the HomeActivity and the placement id reused for the reload.
     */
    public final HomeActivityCallbacks owner;

    public InterstitialCallback(HomeActivityCallbacks homeActivityCallbacks) {
        this.owner = homeActivityCallbacks;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first because an interstitial in this SDK can be shown only once, so the spent
        // ad must not be offered again.
        this.owner.homeActivity.interstitialAd = null;
        Intent intent = new Intent(this.owner.homeActivity, ExitActivity.class);
        this.owner.homeActivity.startActivity(intent);
        this.owner.homeActivity.loadInterstitialAd(this.owner.placementId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The exit goes on as on dismissal.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
