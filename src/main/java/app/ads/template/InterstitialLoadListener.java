/*
 * Runs after StoryAdapter's constructor-triggered remote-config fetch completes. It reads the
 * "interstitial" network choice and stores it lowercased under "pref_inter". It then starts
 * loading an interstitial into the adapter's matching field. Only "FB" creates a Facebook
 * InterstitialAd; "ADMOB" and every other value, an empty one included, load AdMob through
 * StoryAdapter.loadAdmobInterstitial.
 */
package app.ads.template;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.Api;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class InterstitialLoadListener implements OnCompleteListener<Boolean> {

    public final StoryAdapter adapter;
    public final ArrayList storyPaths;

    public InterstitialLoadListener(StoryAdapter storyAdapter, ArrayList list) {
        this.adapter = storyAdapter;
        this.storyPaths = list;
    }

    /**
     * The task's result is not read, so getString returns whatever config values are active when
     * this runs.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        // adapter.adType is shared with StoryAdConfigListener, so whichever completes last leaves its
        // value there.
        adapter.adType = BaseApp.remoteConfig.getString("interstitial");
        Api api = BaseApp.api;
        Log.println(Log.ASSERT, "TAG--", adapter.adType);
        // The saved posts pick their interstitial by this choice, as the template grid and the editor do.
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString("pref_inter", adapter.adType.toLowerCase()).apply();
        if (adapter.adType.equals("ADMOB")) {
            adapter.admobInterstitial = adapter.loadAdmobInterstitial(storyPaths, BaseApp.getPreference("interstitial"));
        } else if (adapter.adType.equals("FB")) {
            // The cast requires the adapter's context to be an Activity, as the Facebook
            // InterstitialAd is built from one here.
            Activity activity = (Activity) adapter.context;
            String adUnitId = BaseApp.getPreference("interstitial");


            InterstitialAd interstitialAd = new InterstitialAd(activity, adUnitId);
            StoryFbInterstitialListener adListener = new StoryFbInterstitialListener(adapter, storyPaths, interstitialAd);
            // The load is asynchronous, and the field is set before it finishes. This is why the
            // click handler checks isAdLoaded before showing.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
            adapter.fbInterstitial = interstitialAd;

        } else {
            adapter.admobInterstitial = adapter.loadAdmobInterstitial(storyPaths, BaseApp.getPreference("interstitial"));
        }


    }
}
