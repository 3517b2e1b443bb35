/*
 * Handles the full-screen events of the story grid's AdMob interstitial. When the ad is dismissed
 * or fails to show, it clears the adapter's ad. It then opens SavedStoriesActivity with the path
 * of the tapped story, read back through the adapter's selectedPosition.
 */
package app.ads.template;

import android.content.Intent;
import android.util.Log;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SavedStoriesActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobInterstitialCallback extends FullScreenContentCallback {
    public final StoryAdapter owner;


    public AdmobInterstitialCallback(StoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared because an AdMob interstitial is shown only once. While the field is null, the
        // next tap in StoryAdapter's AdMob branches opens the story directly.
        owner.admobInterstitial = null;

        Intent intent = new Intent(owner.context, SavedStoriesActivity.class);
        // The click handler sets selectedPosition before calling show(). It is a story index, so
        // it already excludes ad slots.
        intent.putExtra("storyPath", owner.storyPaths.get(owner.selectedPosition));
        owner.context.startActivity(intent);

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // When showing fails, the tapped story opens as on dismissal.
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");

    }
}
