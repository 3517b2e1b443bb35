/*
 * Fills an Audience Network native ad layout when the ad this listener was built for finishes
 * loading. onAdLoaded inflates the layout into adContainer on the first load, or reuses the
 * container on later loads. It then adds an AdOptionsView to the activity's ad choices container,
 * fills the text fields and registers the title and call to action for clicks. The other callbacks
 * only log, and context has to be an Activity because onAdLoaded casts it.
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

public class FacebookNativeAdListener implements NativeAdListener {
    public final Context context;
    public final NativeAdLayout adContainer;
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(NativeAd nativeAd, Context context, NativeAdLayout adContainer) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override 
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override 
    public void onAdLoaded(Ad ad) {
        View adView;
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        // Callbacks for any other Ad object are ignored, as they are when no ad was supplied.
        if (nativeAd != null && nativeAd == ad) {
            // Drops any earlier registration before the same views are registered again at the end
            // of this method.
            nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The first load inflates with attachToRoot false and adds the result itself; later
            // loads search adContainer, whose descendants include the layout added earlier.
            if (adContainer.getChildCount() <= 0) {
                adView = inflater.inflate(R.layout.facebook_native_ads_layout, adContainer, false);
                adContainer.addView(adView);
            } else {
                adView = adContainer;
            }
            // Looked up in the whole activity window, not inside adView; if it is missing, none of
            // the fields are filled and no views are registered for interaction.
            LinearLayout adChoicesContainer = ((Activity) context).findViewById(R.id.ad_choices_container);
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                MediaView iconView = adView.findViewById(R.id.native_ad_icon);
                TextView titleView = adView.findViewById(R.id.native_ad_title);
                MediaView mediaView = adView.findViewById(R.id.native_ad_media);
                TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
                TextView bodyView = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
                titleView.setText(nativeAd.getAdvertiserName());
                bodyView.setText(nativeAd.getAdBodyText());
                socialContextView.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
                // action.
                callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                callToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(callToAction);
                // Only the title and call to action are clickable; media and icon are passed as
                // their own arguments so the SDK renders into them.
                nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
            }
        }
    }

    @Override 
    public void onError(Ad ad, AdError adError) {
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
