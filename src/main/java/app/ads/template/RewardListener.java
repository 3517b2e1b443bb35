/*
 * Sets the shared TemplateAdapter's isRewardEarned flag when the user earns the reward;
 * AdDismissCallback reads and clears it when the ad closes.
 */
package app.ads.template;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardListener implements OnUserEarnedRewardListener {

    public final TemplateAdapter host;

    public RewardListener(TemplateAdapter host) {
        this.host = host;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        host.isRewardEarned = true;
        Log.d("TAG", "The user earned the reward.");
    }

}
