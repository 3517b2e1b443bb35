/*
 * Once a remote config fetch completes, reads the "interstitial" string and stores it in
 * HomeActivity.interstitialAdType. The same value is also saved, in lower case, as "pref_ads". It
 * then prepares an interstitial for that network. "ADMOB" and every unmatched value load through
 * HomeActivity.loadInterstitialAd and keep the returned ad in interstitialAd. "FB" builds a
 * com.facebook.ads InterstitialAd and stores it in facebookInterstitialAd. The task's result
 * itself is not read.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.util.Log;

import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InterstitialConfigListener implements OnCompleteListener<Boolean> {
    public final HomeActivity activity;

    public InterstitialConfigListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        this.activity.interstitialAdType = BaseApp.remoteConfig.getString("interstitial");
        Log.println(Log.ASSERT, "TAG--", this.activity.interstitialAdType);
        // HomeActivity's back press picks the exit ad by this choice, as "admob" or "fb".
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("pref_ads", this.activity.interstitialAdType.toLowerCase()).apply();
        if (this.activity.interstitialAdType.equals("ADMOB")) {
            this.activity.interstitialAd = this.activity.loadInterstitialAd(BaseApp.getPreference("interstitial"));
        } else if (this.activity.interstitialAdType.equals("FB")) {
            HomeActivity homeActivity = this.activity;
            // Read before facebookInterstitialAd is replaced below, so the listener's error and
            // dismissal reloads act on this earlier ad.
            InterstitialAd previousAd = homeActivity.facebookInterstitialAd;
            // The FB branch reads the same "interstitial" preference key as the AdMob branch,
            // whereas the banner and native popup listeners use separate "fb_" keys.
            String placementId = BaseApp.getPreference("interstitial");
            InterstitialAd ad = new InterstitialAd(homeActivity, placementId);
            HomeInterstitialListener listener = new HomeInterstitialListener(homeActivity, homeActivity, previousAd);
            // The new ad gets its listener here. It is then stored on the activity and also handed
            // to FlyerUtils.loadInterstitialAd.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
            homeActivity.facebookInterstitialAd = ad;
            FlyerUtils.loadInterstitialAd(homeActivity, homeActivity.facebookInterstitialAd);
        } else {
            // Same as the "ADMOB" branch, so an empty or unexpected config value still gets an
            // AdMob interstitial, while "pref_ads" keeps that unexpected value in lower case.
            this.activity.interstitialAd = this.activity.loadInterstitialAd(BaseApp.getPreference("interstitial"));
        }
    }
}
