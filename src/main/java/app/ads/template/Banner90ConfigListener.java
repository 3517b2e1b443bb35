/*
 * Chooses which banner the category row's banner-90 slot shows once a remote config fetch
 * finishes. The onComplete callback ignores the task result and reads the "banner_90" value into
 * the adapter's shared selectedTitle field. It then either shows the AdMob container and loads
 * into it, or shows the Audience Network container and builds a banner there. Any value other than
 * the two known names takes the AdMob path.
 */
package app.ads.template;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ads.AdsLoader;

import common.ads.utils.AdLoaderUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class Banner90ConfigListener implements OnCompleteListener<Boolean> {
    public final PostCategoryAdapter.CategoryViewHolder holder;
    public final PostCategoryAdapter adapter;

    public Banner90ConfigListener(PostCategoryAdapter adapter, PostCategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {

        // Overwrites the field on the adapter itself, so the last config listener to complete
        // decides its value.
        adapter.selectedTitle = BaseApp.remoteConfig.getString("banner_90");
        if (adapter.selectedTitle.equals("ADMOB_BANNER_90")) {
            holder.admobBanner1.setVisibility(View.VISIBLE);
            holder.fbBanner1.setVisibility(View.GONE);
            // Posting queues the load on the banner view, so it runs after this callback returns
            // and the visibility change has been applied.
            holder.admobBanner1.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadSmallBannerAd(adapter.context, holder.admobBanner1,
                            holder.placeholderText1, BaseApp.getPreference("banner_90_home"));
                }
            });
        } else if (adapter.selectedTitle.equals("FB_BANNER_90")) {
            holder.admobBanner1.setVisibility(View.GONE);
            holder.fbBanner1.setVisibility(View.VISIBLE);
            Context context = adapter.context;
            LinearLayout container = holder.fbBanner1;
            String placementId = BaseApp.getPreference("fb_banner_90");
            // Initializes the Audience Network SDK before the AdView is built from this context.
            AudienceNetworkAds.initialize(context);
            // A new AdView is made on every call. When the container already holds a child, the
            // banner there stays and this one is neither attached nor loaded.
            AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_90);
            // Add and load the banner view only if the container is still empty
            if (container.getChildCount() <= 0) {
                container.addView(adView);
                AdLoaderUtils.loadFbBanner(holder.placeholderText1, adView);
            }
        } else {
            // Fallback for any other value, identical to the ADMOB_BANNER_90 branch.
            holder.admobBanner1.setVisibility(View.VISIBLE);
            holder.fbBanner1.setVisibility(View.GONE);
            holder.admobBanner1.post(new Runnable() {
                @Override
                public void run() {
                    AdsLoader.loadSmallBannerAd(adapter.context, holder.admobBanner1,
                            holder.placeholderText1, BaseApp.getPreference("banner_90_home"));
                }
            });
        }
    }
}
