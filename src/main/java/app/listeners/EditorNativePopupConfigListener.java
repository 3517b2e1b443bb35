package app.listeners;

import android.util.Log;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdsLoader;
import common.ads.utils.AdLoaderUtils;

/**
 * Listener to handle the completion of a native popup configuration task.
 * This class will load the appropriate ad based on the adChoice received
 * from the remote configuration and update the ad views accordingly.
 */
public class EditorNativePopupConfigListener implements OnCompleteListener<Boolean> {
    /**
     * The task result is never read. The remote config value is used whether or not the fetch
     * succeeded.
     */
    public final MainTemplateActivity activity;

    /**
     * Constructor to initialize the MainTemplateActivity reference.
     *
     * @param activity the MainTemplateActivity instance where the ads are displayed.
     */
    public EditorNativePopupConfigListener(MainTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method when the completion task is finished.
     * Retrieves the adChoice from the remote configuration
     * and loads the appropriate ad based on the tag value.
     *
     * @param task The task object containing the result of the operation.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        // Retrieve the pending tag from remote configuration
        activity.adChoice = BaseApp.remoteConfig.getString("native_popup");
        // adChoice is also written by the interstitial and reward listeners, so it holds
        // whichever key was read last.
        Log.println(Log.ASSERT, "TAG--", activity.adChoice);

        // The match is case-sensitive. Every value other than ADMOB or FB takes the AdMob branch.
        // In each branch exactly one card of each pair is visible: fbAdCard or adsCard, and
        // qualityFbCard or qualityAdCard.
        if (activity.adChoice.equals("ADMOB")) {
            // Hide FB ad card and show AdMob ad cards
            activity.fbAdCard.setVisibility(View.GONE);
            activity.adsCard.setVisibility(View.VISIBLE);
            activity.qualityFbCard.setVisibility(View.GONE);
            activity.qualityAdCard.setVisibility(View.VISIBLE);

            // Load AdMob native ads
            AdsLoader.loadNativeAd(activity, activity.adsCard, activity.adLabel, BaseApp.getPreference("native_popup"));
            // Both AdMob cards load from the same native_popup unit and share adLabel.
            AdsLoader.loadNativeAd(activity, activity.qualityAdCard, activity.adLabel, BaseApp.getPreference("native_popup"));
        } else if (activity.adChoice.equals("FB")) {
            // Show FB ad cards
            activity.fbAdCard.setVisibility(View.VISIBLE);
            // Both FB containers load from the same fb_native_popup unit and share adLabel.
            activity.adsCard.setVisibility(View.GONE);
            activity.qualityFbCard.setVisibility(View.VISIBLE);
            activity.qualityAdCard.setVisibility(View.GONE);
            // Load FB native ad
            AdLoaderUtils.loadFbNativeAd(activity, activity.nativeAdContainer,
                    activity.adLabel, BaseApp.getPreference("fb_native_popup"));
            // Load Quality FB ad cards
            AdLoaderUtils.loadFbNativeAd(activity, activity.fbNativeAdContainer,
                    activity.adLabel, BaseApp.getPreference("fb_native_popup"));
        } else {
            // Handle other cases or default to AdMob
            // Hide FB ad card and show AdMob ad cards
            activity.fbAdCard.setVisibility(View.GONE);
            activity.adsCard.setVisibility(View.VISIBLE);
            activity.qualityFbCard.setVisibility(View.GONE);
            activity.qualityAdCard.setVisibility(View.VISIBLE);
            // Load AdMob native ads
            AdsLoader.loadNativeAd(activity, activity.adsCard, activity.adLabel, BaseApp.getPreference("native_popup"));
            AdsLoader.loadNativeAd(activity, activity.qualityAdCard, activity.adLabel, BaseApp.getPreference("native_popup"));
        }
    }
}
