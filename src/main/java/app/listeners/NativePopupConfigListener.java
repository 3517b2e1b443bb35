/*
 * Picks and loads the native popup ad on SavedStoriesActivity after a remote config fetch
 * completes, using the "native_popup" value stored in adNetwork. "ADMOB", and every value other
 * than "FB", shows adsCard and loads an ad into it with the "native_popup" placement. "FB" shows
 * adsBackCard, hides adsCard and loads into nativeAdContainer with the "fb_native_popup"
 * placement. It writes the same adNetwork field as BannerConfigListener, so whichever listener
 * finishes last leaves its value there.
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

public class NativePopupConfigListener implements OnCompleteListener<Boolean> {
    public final SavedStoriesActivity activity;

    public NativePopupConfigListener(SavedStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        this.activity.adNetwork = BaseApp.remoteConfig.getString("native_popup");
        Log.println(Log.ASSERT, "TAG--", this.activity.adNetwork);
        if (this.activity.adNetwork.equals("ADMOB")) {
            this.activity.adsBackCard.setVisibility(View.GONE);
            this.activity.adsCard.setVisibility(View.VISIBLE);
            AdsLoader.loadNativePopupAd(this.activity, this.activity.adsCard, this.activity.placeholderText, BaseApp.getPreference("native_popup"));
        } else if (this.activity.adNetwork.equals("FB")) {
            this.activity.adsBackCard.setVisibility(View.VISIBLE);
            this.activity.adsCard.setVisibility(View.GONE);
            // The ad is loaded into nativeAdContainer, while adsBackCard is only made visible.
            AdLoaderUtils.loadFbNativeAd(this.activity, this.activity.nativeAdContainer, this.activity.placeholderText, BaseApp.getPreference("fb_native_popup"));
        } else {
            // Any other value, including lower-case "fb" or "admob", takes the AdMob setup.
            this.activity.adsBackCard.setVisibility(View.GONE);
            this.activity.adsCard.setVisibility(View.VISIBLE);
            AdsLoader.loadNativePopupAd(this.activity, this.activity.adsCard, this.activity.placeholderText, BaseApp.getPreference("native_popup"));
        }
    }
}
