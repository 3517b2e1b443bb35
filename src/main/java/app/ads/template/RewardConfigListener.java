/*
 * Picks and starts the rewarded ad load for the template screen after a remote config fetch
 * completes. The "reward_templates" value becomes screen.adProvider and is saved to default
 * preferences. It then selects between a rewarded and a rewarded interstitial load, each with its
 * own stored ad unit id.
 */
package app.ads.template;

import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.Api;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RewardConfigListener implements OnCompleteListener<Boolean> {
    public final TemplateAdapter screen;

    public RewardConfigListener(TemplateAdapter screen) {
        this.screen = screen;
    }


    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        screen.adProvider = BaseApp.remoteConfig.getString("reward_templates");
        Api api = BaseApp.api;
        Log.println(Log.ASSERT, "TAG--", screen.adProvider);

        // commit writes synchronously, so the value is stored before any load begins.
        PreferenceManager.getDefaultSharedPreferences(screen.activity).edit().putString("pref_first_name", screen.adProvider).commit();
        if (screen.adProvider.equals("REWARD")) {
            TemplateAdapter.loadRewardedAd(screen, BaseApp.getPreference("reward_templates"));

        } else if (screen.adProvider.equals("REWARD_INTERSTITIAL")) {
            TemplateAdapter.loadRewardedInterstitialAd(screen, BaseApp.getPreference("reward_interstitial_templates"));
        } else {

            // Any value other than the two known names loads a plain rewarded ad.
            TemplateAdapter.loadRewardedAd(screen, BaseApp.getPreference("reward_templates"));
        }

    }
}
