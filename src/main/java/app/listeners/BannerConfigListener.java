/*
 * Picks and loads the banner ad on SavedStoriesActivity once a remote config task completes; the
 * task's own result is never read. The "banner" config string is stored in the activity's
 * adNetwork field and decides which of two containers is shown. "ADMOB", and any value that is not
 * exactly "FB", shows bannerAdmobContainer and loads an adaptive banner into it with the "banner"
 * placement. "FB" shows bannerContainer and loads a banner there with the "fb_banner" placement.
 * The activity's containers and placeholderText must exist before onComplete runs.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import common.ads.utils.AdLoaderUtils;
import app.ads.AdsLoader;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SavedStoriesActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class BannerConfigListener implements OnCompleteListener<Boolean> {
    public final SavedStoriesActivity activity;

    public BannerConfigListener(SavedStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        this.activity.adNetwork = BaseApp.remoteConfig.getString("banner");
        Log.println(Log.ASSERT, "TAG--", this.activity.adNetwork);
        // The match is exact and case-sensitive, so a value such as "admob" in lower case takes
        // the final branch, which does the same work as this one.
        if (this.activity.adNetwork.equals("ADMOB")) {
            this.activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            this.activity.bannerContainer.setVisibility(View.GONE);
            // Posting defers the load to a later pass of the UI thread, after the visibility
            // change above has been queued.
            this.activity.bannerAdmobContainer.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadAdaptiveBanner(BannerConfigListener.this.activity, BannerConfigListener.this.activity.placeholderText, BannerConfigListener.this.activity.bannerAdmobContainer, BaseApp.getPreference("banner"));
                }
            });
        } else if (this.activity.adNetwork.equals("FB")) {
            this.activity.bannerAdmobContainer.setVisibility(View.GONE);
            this.activity.bannerContainer.setVisibility(View.VISIBLE);
            // Unlike the other two branches, this load is not posted and starts at once on the
            // callback's thread.
            AdLoaderUtils.loadFacebookBannerAd(this.activity, this.activity.placeholderText, this.activity.bannerContainer, BaseApp.getPreference("fb_banner"));
        } else {
            // Every other value, including lower-case spellings of the two names, falls back to
            // the same setup as "ADMOB".
            this.activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            this.activity.bannerContainer.setVisibility(View.GONE);
            this.activity.bannerAdmobContainer.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadAdaptiveBanner(BannerConfigListener.this.activity, BannerConfigListener.this.activity.placeholderText, BannerConfigListener.this.activity.bannerAdmobContainer, BaseApp.getPreference("banner"));
                }
            });
        }
    }
}
