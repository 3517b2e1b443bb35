package app.listeners;

import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Listener to handle user earned reward events.
 */
public class RewardedAdEarnedListener implements OnUserEarnedRewardListener {

    // Reference to the main template activity.
    public final MainTemplateActivity activity;

    /**
     * Constructor for RewardedAdEarnedListener.
     *
     * @param activity The main template activity.
     */
    public RewardedAdEarnedListener(MainTemplateActivity activity) {
        // Only activity.rewardEarned is set here, and RewardAdCallback reads and clears it on
        // dismissal. The RewardItem's type and amount are ignored.
        this.activity = activity;
    }

    /**
     * Called when the user earns a reward.
     *
     * @param rewardItem The reward item earned by the user.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward earned event.
        Log.e("TAGREWARD", "The user earned the reward.");

        // Set the rewardEarned to indicate the user has earned the reward.
        activity.rewardEarned = Boolean.TRUE;
    }
}
