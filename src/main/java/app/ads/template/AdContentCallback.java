package app.ads.template;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for an AdMob interstitial loaded by InterstitialLoadHost. The owner
 * supplies the screen and the ad unit id used for reloading.
 */
public  class AdContentCallback extends FullScreenContentCallback {
    public final TemplateAdapter.InterstitialLoadHost owner;

    public AdContentCallback(TemplateAdapter.InterstitialLoadHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // Called when fullscreen content is dismissed.
        this.owner.screen.interstitialAd = null;
        // The ad is cleared before the template opens, so a tap during the reload opens templates
        // directly instead of reusing a shown ad.
        this.owner.screen.openTemplateActivity();
        this.owner.screen.loadInterstitialAd(owner.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when an ad fails to show: the template opens and the next ad loads, as on
        // dismissal.
        this.owner.screen.interstitialAd = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
