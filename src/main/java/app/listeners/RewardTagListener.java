package app.listeners;

import android.preference.PreferenceManager;
import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener for the reward remove tag, which decides whether a rewarded ad or a
 * rewarded interstitial ad is loaded.
 */
public class RewardTagListener implements OnCompleteListener<Boolean> {

    public final MainTemplateActivity activity;

    /**
     * Constructor for RewardTagListener.
     *
     * @param activity The MainTemplateActivity associated with this listener.
     */
    public RewardTagListener(MainTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method invoked when the task is complete.
     *
     * @param task The completed task.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        // Retrieve the remote config tag
        activity.adChoice = BaseApp.remoteConfig.getString("reward_remove_tag");
        // The premium button picks the reward flow by this choice.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_second_name", activity.adChoice).apply();
        // The match is case-sensitive. REWARD_TAG and any unrecognized value load a rewarded ad
        // from reward_remove_tag. Only REWARD_INTERSTITIAL_TAG uses the rewarded interstitial
        // unit.
        Log.println(Log.ASSERT, "TAG--", activity.adChoice);

        // Determine the ad type and load the appropriate reward ad
        if (activity.adChoice.equals("REWARD_TAG")) {
            MainTemplateActivity.loadRewardedAd(activity,BaseApp.getPreference("reward_remove_tag"));
        } else if (activity.adChoice.equals("REWARD_INTERSTITIAL_TAG")) {
            MainTemplateActivity.loadRewardedInterstitialAd(activity,BaseApp.getPreference("reward_interstitial_remove_tag"));
        } else {
            MainTemplateActivity.loadRewardedAd(activity,BaseApp.getPreference("reward_remove_tag"));
        }
    }
}
