package app.ads.template;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Flags the owning screen when the rewarded ad reports that the user earned the reward.
 */
public class RewardedInterstitialRewardListener implements OnUserEarnedRewardListener {


    public final TemplateAdapter adapter;

    public RewardedInterstitialRewardListener(TemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

        Log.d("TAG", "The user earned the reward.");
        // This only sets the flag. Reading or resetting it is left to TemplateAdapter.
        adapter.isRewardEarned = true;


    }
}
