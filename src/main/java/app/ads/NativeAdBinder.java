/*
 * Listens for Audience Network native ad events. On load, it fills an ad layout with the
 * advertiser name, sponsored label and call-to-action, then registers the title and button for
 * clicks. The loading TextView is hidden on both load and error, while click, impression and media
 * events are only logged.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

/**
 * Binds one NativeAd into adContainer once it loads. Callbacks for any other Ad instance are ignored.
 */
public class NativeAdBinder implements NativeAdListener {

    public final TextView loadingNativeAd;
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout adContainer;

    public NativeAdBinder(TextView loadingNativeAd, NativeAd nativeAd, Context context, NativeAdLayout adContainer) {
        this.loadingNativeAd = loadingNativeAd;
        this.nativeAd = nativeAd;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This runs before the instance check, so a callback for any ad hides the loading text.
        loadingNativeAd.setVisibility(View.GONE);
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Unregistering first drops the views bound by an earlier load before new ones are
        // registered.
        nativeAd.unregisterView();

        // Inflate Ad into ad_container layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // An empty container gets a freshly inflated facebook_native_pop layout. A container that
        // already has children is used itself as the ad view, so the views an earlier load added
        // are found inside it.
        View adView =
                adContainer.getChildCount() <= 0
                        ? inflater.inflate(R.layout.facebook_native_pop, adContainer, false)
                        : adContainer;
        if (adContainer.getChildCount() <= 0) adContainer.addView(adView);

        // Add the AdOptions view to ad_choices_container
        LinearLayout adChoicesContainer = ((Activity) context).findViewById(R.id.ad_choices_container);

        if (adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adContainer);
            // Clearing first keeps repeated loads from stacking several AdOptionsViews.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            // INVISIBLE keeps the button's space in the layout when there is no call-to-action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Only the title and call-to-action button respond to clicks; the media view is passed
            // so the SDK can show the ad's media in it.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure the container is left as it was, and nothing is retried.
        loadingNativeAd.setVisibility(View.GONE);
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
    }

}
