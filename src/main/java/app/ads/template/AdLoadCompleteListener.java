/*
 * Shows one ad in a template row once the remote config fetch completes. It reads the
 * square_ads_scroll value and stores it in the adapter's shared bannerType field. It then shows
 * exactly one of the holder's four ad containers and starts the matching loader with a value read
 * from preferences. TemplateNamewiseAdapter creates one instance per ad row and attaches it to the
 * fetch task.
 */
package app.ads.template;

import android.util.Log;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdsLoader;
import common.ads.utils.AdLoaderUtils;

public class AdLoadCompleteListener implements OnCompleteListener<Boolean> {
    public final TemplateNamewiseAdapter adapter;
    public final TemplateNamewiseAdapter.TemplateNamewiseViewHolder holder;

    public AdLoadCompleteListener(TemplateNamewiseAdapter adapter, TemplateNamewiseAdapter.TemplateNamewiseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // This runs whether the fetch succeeded or failed, because the task result is never read,
        // so the value is whatever config is active now. bannerType lives on the adapter, so the
        // last listener to complete leaves its value there.
        adapter.bannerType = BaseApp.remoteConfig.getString("square_ads_scroll");
        Log.e("TAG", "ongfthjftrComplete1: " + BaseApp.getPreference("banner_inline_adaptive") + "===" + adapter.bannerType);
        // Every branch sets all four containers and leaves exactly one visible, so a reused holder
        // never shows two ad types at once. For example, "FB_BANNER_300X250" shows only fbBanner.
        if (adapter.bannerType.equals("ADMOB_BANNER_300X250")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.VISIBLE);
            holder.fbBanner.setVisibility(View.GONE);
            // The load is posted to the banner view, so it runs on a later UI-thread pass, after
            // the visibility change above is handled.
            holder.admobBanner.post(() -> {
                AdsLoader.loadMediumRectangleAd(
                        adapter.activity,
                        holder.admobBanner,
                        holder.placeholderText,
                        BaseApp.getPreference("banner_300x250")
                );
            });
        } else if (adapter.bannerType.equals("ADMOB_NATIVE")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.VISIBLE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.GONE);
            AdsLoader.loadNativeAd(adapter.activity, holder.admobNativeCard, holder.placeholderText, BaseApp.getPreference("native_ads"));
        } else if (adapter.bannerType.equals("FB_BANNER_300X250")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.VISIBLE);
            AdLoaderUtils.loadFbMediumBanner(adapter.activity, holder.fbBanner, holder.placeholderText, BaseApp.getPreference("fb_banner_300x250"));
        } else if (adapter.bannerType.equals("FB_NATIVE")) {
            holder.fbNativeCard.setVisibility(View.VISIBLE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.GONE);
            // The ad goes into nativeAdContainer rather than the card just made visible, and no
            // placeholder text is passed.
            AdLoaderUtils.loadFbNativeAd(adapter.activity, holder.nativeAdContainer, BaseApp.getPreference("fb_native_ads"));
        } else if (adapter.bannerType.equals("ADMOB_BANNER_INLINE_ADAPTIVE")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.VISIBLE);
            holder.fbBanner.setVisibility(View.GONE);
            holder.admobBanner.post(() -> {
                AdsLoader.loadBannerAd(
                        adapter.activity, holder.admobBanner, holder.placeholderText, BaseApp.getPreference("banner_inline_adaptive")
                );
            });
        } else {
            // Any other value falls back to the same medium-rectangle banner and preference key as
            // ADMOB_BANNER_300X250.
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.VISIBLE);
            holder.fbBanner.setVisibility(View.GONE);
            holder.admobBanner.post(() -> {
                AdsLoader.loadMediumRectangleAd(
                        adapter.activity, holder.admobBanner, holder.placeholderText, BaseApp.getPreference("banner_300x250")
                );
            });
        }
    }
}
