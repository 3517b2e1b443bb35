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
 * Fills and registers the native layout when the ad it was built with finishes loading.
 */
public class FacebookNativeAdListener implements NativeAdListener {
    public final Context context;
    public final NativeAdLayout adContainer;
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(NativeAd nativeAd2, Context context2, NativeAdLayout nativeAdLayout) {
        this.nativeAd = nativeAd2;
        this.context = context2;
        this.adContainer = nativeAdLayout;
    }

    @Override 
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override 
    public void onAdLoaded(Ad ad) {
        View adView;
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        NativeAd nativeAd2 = this.nativeAd;
        // Callbacks for any other ad instance, or when the stored ad is null, are ignored.
        if (nativeAd2 != null && nativeAd2 == ad) {
            Context context2 = this.context;
            NativeAdLayout nativeAdLayout2 = this.adContainer;
            // Drops any earlier binding first, because the container may already be filled.
            nativeAd2.unregisterView();
            LayoutInflater from = LayoutInflater.from(context2);
            // Inflates only into an empty container. Otherwise the container itself is searched
            // for the child ids, so a reused one must already hold that layout.
            if (nativeAdLayout2.getChildCount() <= 0) {
                adView = from.inflate(R.layout.facebook_native_ads_layout, nativeAdLayout2, false);
                nativeAdLayout2.addView(adView);
            } else {
                adView = nativeAdLayout2;
            }
            // Looked up in the activity, not in adView, so context must be an Activity. If it is
            // not found, nothing is bound and the ad stays unregistered.
            LinearLayout linearLayout = (LinearLayout) ((Activity) context2).findViewById(R.id.ad_choices_container);
            if (linearLayout != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context2, nativeAd2, nativeAdLayout2);
                linearLayout.removeAllViews();
                linearLayout.addView(adOptionsView, 0);
                MediaView iconView = (MediaView) adView.findViewById(R.id.native_ad_icon);
                TextView textView = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView textView2 = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView textView3 = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView textView4 = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button button = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                textView.setText(nativeAd2.getAdvertiserName());
                textView3.setText(nativeAd2.getAdBodyText());
                textView2.setText(nativeAd2.getAdSocialContext());
                // A missing call to action keeps its space, and its text is still set.
                button.setVisibility(nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                button.setText(nativeAd2.getAdCallToAction());
                textView4.setText(nativeAd2.getSponsoredTranslation());
                // Only the title and the button are passed as clickable views. Media and icon are
                // passed on their own.
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(textView);
                arrayList.add(button);
                nativeAd2.registerViewForInteraction(adView, mediaView, iconView, arrayList);
            }
        }
    }

    @Override 
    public void onError(Ad ad, AdError adError) {
        // Errors are only logged, and no placeholder is hidden here.
        StringBuilder message = new StringBuilder("Native ad failed to load: ");
        message.append(adError.getErrorMessage());
        Log.e("TAG", message.toString());
    }

    @Override 
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override 
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
