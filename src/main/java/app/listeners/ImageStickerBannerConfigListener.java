/*
 * Runs when a remote config task completes and chooses which banner network the image sticker
 * screen uses. The network name read from remote config decides which of the activity's two
 * containers is visible and which loader fills it. "FB" loads a Facebook banner into
 * bannerContainer. Any other value, "ADMOB" included, loads an adaptive banner into
 * bannerAdContainer. The chosen name is kept on the activity as bannerNetwork.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.ads.AdsLoader;
import common.ads.utils.AdLoaderUtils;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.ImageStickerActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ImageStickerBannerConfigListener implements OnCompleteListener<Boolean> {

    public final ImageStickerActivity activity;

    public ImageStickerBannerConfigListener(ImageStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's Boolean result is not read, so the value used is whatever remote config holds
        // after the fetch, whether or not the fetch succeeded.
        activity.bannerNetwork = BaseApp.remoteConfig.getString("banner");
        // Log.ASSERT is the highest log level.
        Log.println(Log.ASSERT, "TAG--", activity.bannerNetwork);
        // Exactly one of the two containers is left visible.
        if (activity.bannerNetwork.equals("ADMOB")) {
            activity.bannerAdContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // The load is posted to the container's queue, so it runs after this callback returns,
            // once the container has been switched to VISIBLE.
            activity.bannerAdContainer.post(new Runnable() {
                public void run() {
                    AdsLoader.loadAdaptiveBanner(
                            activity,
                            activity.placeholderText,
                            activity.bannerAdContainer,
                            BaseApp.getPreference("banner")
                    );
                }
            });
        } else if (activity.bannerNetwork.equals("FB")) {
            activity.bannerAdContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            AdLoaderUtils.loadFacebookBannerAd(
                    activity,
                    activity.placeholderText,
                    activity.bannerContainer,
                    BaseApp.getPreference("fb_banner")
            );
        } else {
            // An empty or unrecognised network name takes the same adaptive banner path as ADMOB.
            activity.bannerAdContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdContainer.post(new Runnable() {
                public void run() {
                    AdsLoader.loadAdaptiveBanner(
                            activity,
                            activity.placeholderText,
                            activity.bannerAdContainer,
                            BaseApp.getPreference("banner")
                    );
                }
            });
        }
    }
}
