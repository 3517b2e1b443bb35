package app;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.AppOpenManager;

/**
 * Full-screen callback of the app open ad: marks it showing, and on dismissal drops it and
 * fetches the next one.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent " + adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
