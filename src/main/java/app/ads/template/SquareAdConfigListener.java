/*
 * Fills the medium-size ad slot of a category row once a remote config fetch finishes. The
 * "square_ads_home" value is stored in the adapter's shared selectedTitle field and selects one of
 * four containers: AdMob medium rectangle, AdMob native, Audience Network medium banner or
 * Audience Network native. Each branch makes exactly its own container visible, hides the other
 * three, and loads the matching ad with an ad unit id from stored preferences.
 */
package app.ads.template;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.AdsLoader;

import common.ads.utils.AdLoaderUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SquareAdConfigListener implements OnCompleteListener<Boolean> {
    public final PostCategoryAdapter.CategoryViewHolder holder;
    public final PostCategoryAdapter adapter;

    public SquareAdConfigListener(PostCategoryAdapter adapter, PostCategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // Shares selectedTitle with Banner90ConfigListener, so whichever callback runs last leaves
        // its value there.
        adapter.selectedTitle = BaseApp.remoteConfig.getString("square_ads_home");
        // Logs the stored medium rectangle unit id next to the chosen provider name.
        Log.e("TAG", "ongfthjftrComplete: " +
                BaseApp.getPreference("banner_300x250_home") + "===" +
                adapter.selectedTitle
        );
        if (adapter.selectedTitle.equals("ADMOB_BANNER_300X250")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.VISIBLE);
            holder.fbBanner.setVisibility(View.GONE);
            // Queued on the view so the load runs after the visibility change; the native and
            // Audience Network branches load at once.
            holder.admobBanner.post(new Runnable() {
                @Override
                public void run() {
                    // The cast needs the adapter's context to be an Activity, otherwise a
                    // ClassCastException is thrown; the same holds for both native loaders below.
                    AdsLoader.loadMediumRectangleAd((Activity) adapter.context, holder.admobBanner,
                            holder.placeholderText, BaseApp.getPreference("banner_300x250_home"));
                }
            });
        } else if (adapter.selectedTitle.equals("ADMOB_NATIVE")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.VISIBLE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.GONE);
            AdsLoader.loadNativeAd((Activity) adapter.context, holder.admobNativeCard,
                    holder.placeholderText, BaseApp.getPreference("native_home"));
        } else if (adapter.selectedTitle.equals("FB_BANNER_300X250")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.VISIBLE);
            // This loader takes the plain context, with no Activity cast.
            AdLoaderUtils.loadFbMediumBanner(adapter.context, holder.fbBanner,
                    holder.placeholderText, BaseApp.getPreference("fb_banner_300x250_home"));
        } else if (adapter.selectedTitle.equals("FB_NATIVE")) {
            holder.fbNativeCard.setVisibility(View.VISIBLE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.GONE);
            AdLoaderUtils.loadFbNativeAd((Activity) adapter.context, holder.nativeAdContainer,
                    BaseApp.getPreference("fb_native_home"));
        } else {
            // Any other value falls back to the AdMob medium rectangle, the same as the first
            // branch.
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.VISIBLE);
            holder.fbBanner.setVisibility(View.GONE);
            holder.admobBanner.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadMediumRectangleAd((Activity) adapter.context, holder.admobBanner,
                            holder.placeholderText, BaseApp.getPreference("banner_300x250_home"));
                }
            });
        }
    }
}
