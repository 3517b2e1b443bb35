/*
 * Fills one ad cell in the story grid once remote config has been fetched. The "square_ads_scroll"
 * value picks one of five formats: AdMob medium rectangle, AdMob native, Facebook medium banner,
 * Facebook native or AdMob inline adaptive banner. Each branch shows only the container its format
 * uses, hides the other three, and starts the load with an ad unit id from BaseApp preferences.
 * Any unmatched value falls back to the AdMob medium rectangle.
 */
package app.ads.template;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdsLoader;
import common.ads.utils.AdLoaderUtils;
import app.util.AppUtils;

public class StoryAdConfigListener implements OnCompleteListener<Boolean> {

  public final   StoryAdapter       adapter;
  public final   StoryAdapter.AdViewHolder holder;


    public StoryAdConfigListener(StoryAdapter storyAdapter, StoryAdapter.AdViewHolder adViewHolder) {
        this.adapter =storyAdapter;
        this.holder = adViewHolder;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The click path in StoryAdapter reads the interstitial choice from the stored preference,
        // not from this field.
        adapter.adType = BaseApp.remoteConfig.getString("square_ads_scroll");
        Log.e("TAG",AppUtils.newStringBuilder("ongfthjftrComplete1: ").append(BaseApp.getPreference("banner_inline_adaptive")).append("===").append(adapter.adType).toString());

        // Matches are exact and case-sensitive, so "admob_native" would fall to the default
        // branch.
        if (adapter.adType.equals("ADMOB_BANNER_300X250")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            this. holder.admobNativeCard.setVisibility(View.GONE);
            this. holder.admobBanner.setVisibility(View.VISIBLE);
            this.holder.fbBanner.setVisibility(View.GONE);

            // View.post queues the load on the UI thread. If the container is not attached yet,
            // the load is held until it is.
            this.holder.admobBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        AdsLoader.loadMediumRectangleAd((Activity) adapter.context,
                                holder.admobBanner,
                                holder.placeholderText,
                                BaseApp.getPreference("banner_300x250"));

                    }
                });

        } else if (adapter.adType.equals("ADMOB_NATIVE")) {

            this. holder.fbNativeCard.setVisibility(View.GONE);
            this.     holder.admobNativeCard.setVisibility(View.VISIBLE);
            this.     holder.admobBanner.setVisibility(View.GONE);
            this.     holder.fbBanner.setVisibility(View.GONE);

            // The native load starts at once, without post.
            AdsLoader.loadNativeAd((Activity) adapter.context,
                    this.  holder.admobNativeCard,
                    this.holder.placeholderText,

                    BaseApp.getPreference("native_scroll"));

        } else if (adapter.adType.equals("FB_BANNER_300X250")) {

            this.  holder.  fbNativeCard.setVisibility(View.GONE);
            this.    holder.  admobNativeCard.setVisibility(View.GONE);
            this. holder.  admobBanner.setVisibility(View.GONE);
            this. holder.  fbBanner.setVisibility(View.VISIBLE);
            AdLoaderUtils.loadFbMediumBanner(adapter.context,
                    this.    holder.  fbBanner,
                    this.   holder.placeholderText,
                    BaseApp.getPreference("fb_banner_300x250"));

        } else if (adapter.adType.equals("FB_NATIVE")) {

            this. holder.    fbNativeCard.setVisibility(View.VISIBLE);
            this.   holder.  admobNativeCard.setVisibility(View.GONE);
            this.   holder.admobBanner.setVisibility(View.GONE);
            this.   holder.fbBanner.setVisibility(View.GONE);
            // The Facebook native ad loads into fbNativeAd, the layout inside the card, and takes
            // no placeholder text.
            AdLoaderUtils.loadFbNativeAd((Activity) adapter.context,
                    this.  holder.fbNativeAd,
                    BaseApp.getPreference("fb_native_scroll"));

        } else if (adapter.adType.equals("ADMOB_BANNER_INLINE_ADAPTIVE")) {

            // Uses the same containers as the medium rectangle branch. Only the loader call and
            // the preference key differ.
            this.  holder.  fbNativeCard.setVisibility(View.GONE);
            this.   holder.  admobNativeCard.setVisibility(View.GONE);
            this.  holder.admobBanner.setVisibility(View.VISIBLE);
            this.  holder.fbBanner.setVisibility(View.GONE);
            this.  holder.admobBanner.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadBannerAd((Activity) adapter.context,
                            holder.admobBanner,
                            holder.placeholderText,
                            BaseApp.getPreference("banner_inline_adaptive"));
                }
            });


        } else {


            // Fallback with the same containers and loader as ADMOB_BANNER_300X250.
            this.holder.fbNativeCard.setVisibility(View.GONE);
            this.holder.admobNativeCard.setVisibility(View.GONE);
            this.holder.   admobBanner.setVisibility(View.VISIBLE);
            this.holder. fbBanner.setVisibility(View.GONE);

            holder.admobBanner.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadMediumRectangleAd(
                            (Activity) adapter.context,
                            holder.admobBanner,
                            holder.placeholderText,
                            BaseApp.getPreference("banner_300x250")
                    );
                }
            });

        }
    }
}
