/*
 * Runs when a remote-config fetch finishes, on success or failure, since the task result is never
 * read. It copies the "interstitial" key into the adapter's adProvider and stores its lower-cased
 * form under "pref_inter". It then starts loading the matching interstitial. "FB" builds a
 * Facebook interstitial wired to a FacebookInterstitialListener and keeps it on the adapter.
 * "ADMOB" and every other value load the Google interstitial through the adapter. Both use the
 * unit id stored under the "interstitial" preference.
 */
package app.ads.template;

import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.FlyerUtils;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.Api;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public  class AdConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final TemplateAdapter adapter;

    public AdConfigCompleteListener(TemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        adapter.adProvider = BaseApp.remoteConfig.getString("interstitial");
        Api api = BaseApp.api;
        Log.println(Log.ASSERT, "TAG--", adapter.adProvider);
        // The template grid, the editor and the saved posts pick their interstitial by this choice.
        PreferenceManager.getDefaultSharedPreferences(adapter.activity).edit().putString("pref_inter", adapter.adProvider.toLowerCase()).apply();
        // The comparisons are case-sensitive, so a lower-case "fb" falls through to the final
        // branch and loads the Google interstitial.
        if (adapter.adProvider.equals("ADMOB")) {
            adapter.loadInterstitialAd(BaseApp.getPreference("interstitial"));
        } else if (adapter.adProvider.equals("FB")) {
            AppCompatActivity activity = adapter.activity;
            String adUnitId = BaseApp.getPreference("interstitial");
            InterstitialAd facebookInterstitialAd = new InterstitialAd(activity, adUnitId);
            FacebookInterstitialListener facebookInterstitialListener = new FacebookInterstitialListener(adapter, activity, facebookInterstitialAd);
            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(facebookInterstitialListener).build());
            // Kept on the adapter so its click handler can check isAdLoaded before showing it.
            adapter.facebookInterstitialAd = facebookInterstitialAd;
            FlyerUtils.loadInterstitialAd(adapter.activity, adapter.facebookInterstitialAd);
        } else {
            adapter.loadInterstitialAd(BaseApp.getPreference("interstitial"));
        }
    }
}
