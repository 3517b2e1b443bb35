/*
 * Records on the MainTemplateActivity that the user earned a reward by setting its rewardEarned
 * flag; the RewardItem's amount and type are not read.
 */
package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialEarnedListener implements OnUserEarnedRewardListener {
    public final MainTemplateActivity activity;

    public RewardedInterstitialEarnedListener(MainTemplateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // Logs at debug level under the same Template tag as EditorRewardedInterstitialCallback.
        Log.d("Template", "The user earned the reward.");
        // EditorRewardedInterstitialCallback reads this flag on dismissal to decide whether to hide the premium
        // layout.
        activity.rewardEarned=Boolean.TRUE;
    }
}
