/*
 * Loads AdMob ads into containers the caller supplies: banners of several sizes go into a
 * FrameLayout or ViewGroup, and native ads are inflated into a CardView. Each method builds an
 * AdView or AdLoader, attaches a listener and sends a fresh AdRequest, so nothing is cached
 * between calls except the native ad. The TextView passed in works as a placeholder that the
 * listeners hide once a load succeeds or fails. Both native loaders write the shared static
 * nativeAd, destroying the ad it held before storing the new one, so only the latest native ad
 * from either loader stays live.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.Api;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdsLoader {
    /**
     * Latest native ad shown by loadNativeAd or loadNativePopupAd; null until one has loaded, and
     * each new load destroys the ad held here before replacing it.
     */
    public static NativeAd nativeAd;

    /**
     * All loaders are static, so they can be called without an instance; the constructor stores
     * nothing in the object.
     */
    public AdsLoader(Context context) {
        Api api = BaseApp.api;
    }

    /**
     * A null adUnitId skips the request entirely and only hides the placeholder, so the caller
     * never waits on a load that cannot start.
     */
    public static void loadBannerAd(Activity activity, FrameLayout frameLayout, TextView textView, String adUnitId) {
        if (adUnitId != null) {
            // Inline adaptive size for a fixed 320 dp width in the current orientation; the SDK
            // chooses the height, so the container must not clip it to a fixed height.
            AdSize bannerSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, 320);
            BaseAdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(bannerSize);
            // The placeholder is hidden in onAdLoaded() and also on failure.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAcbcfhncfndLoaded:111 ");
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                    message.append(loadAdError.getMessage());
                    Log.e("TAG", message.toString());
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            // Clearing the frame first means calling this again swaps the old banner for the new
            // one instead of stacking two AdViews.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Unlike loadBannerAd, this adds to viewGroup without clearing it, so each call appends
     * another AdView; a null adUnitId returns without touching the placeholder. Any exception
     * while building the view is printed and swallowed, so the caller gets no signal of it.
     */
    public static void loadAdaptiveBanner(Activity activity, final TextView textView, final ViewGroup viewGroup, String adUnitId) {
        if (adUnitId != null) {
            try {
                final AdView adView = new AdView(activity);
                // Anchored size from createAdSize, based on the full screen width rather than the
                // container width.
                adView.setAdSize(createAdSize(activity));
                adView.setAdUnitId(adUnitId);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Hidden until onAdLoaded() makes it and the container visible.
                adView.setVisibility(View.GONE);
                viewGroup.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                        viewGroup.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        Api api = BaseApp.api;
                        Log.println(Log.ASSERT, "TAG--", "===loaded banner");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure only the placeholder is hidden; the AdView stays GONE and
                        // viewGroup keeps whatever visibility it had, so the slot stays empty.
                        textView.setVisibility(View.GONE);
                    }
                });
                adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Anchored adaptive banner size for the screen's width in dp, from the display metrics.
     */
    public static AdSize createAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Converts pixels to dp and truncates, e.g. 1080 px at density 2.625 is 411.43, which
        // becomes 411 dp.
        int widthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
    }

    /**
     * Fixed-size banner that clears frameLayout before adding the new AdView; adUnitId is passed
     * to the view as given, with no null branch.
     */
    public static void loadSmallBannerAd(Context context, FrameLayout frameLayout, final TextView textView, String adUnitId) {
        FlyerUtils.md5Hex(Settings.Secure.getString(context.getContentResolver(), "android_id")).toUpperCase();
        BaseAdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        // AdSize takes width and height in dp, so this asks for a 300 by 90 dp slot regardless of
        // screen width.
        adView.setAdSize(new AdSize(300, 90));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                message.append(loadAdError.getMessage());
                Log.e("TAG", message.toString());
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
    }

    /**
     * Same flow as loadSmallBannerAd with a 300 by 250 dp medium rectangle, except that a null
     * adUnitId hides the placeholder and sends no request.
     */
    public static void loadMediumRectangleAd(Activity activity, FrameLayout frameLayout, final TextView textView, String adUnitId) {
        if (adUnitId != null) {
            FlyerUtils.md5Hex(Settings.Secure.getString(activity.getContentResolver(), "android_id")).toUpperCase();
            BaseAdView adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adView.setAdSize(new AdSize(300, 250));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                    message.append(loadAdError.getMessage());
                    Log.e("TAG", message.toString());
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * A null adUnitId returns without hiding the placeholder, unlike the banner loaders. On
     * success the listener below fills a fresh NativeAdView and swaps it into cardView; on failure
     * only the placeholder is hidden.
     */
    public static void loadNativeAd(final Activity activity, final CardView cardView, final TextView textView, String adUnitId) {
        if (adUnitId != null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // If the activity is gone or being recreated, the new ad is destroyed and
                    // nothing is shown.
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // The ad shown before is destroyed before being replaced, so the field holds one
                    // ad at a time.
                    if (AdsLoader.nativeAd != null) {
                        AdsLoader.nativeAd.destroy();
                    }
                    AdsLoader.nativeAd = nativeAd;
                    // Inflated with no parent, so the CardView's layout params are applied when it
                    // is added further down.
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_new, null);
                    // Each asset view is registered with the NativeAdView before setNativeAd runs,
                    // because the SDK binds clicks and rendering to the views registered at that
                    // moment.
                    nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    // A missing body or call to action is made INVISIBLE so it keeps its space and
                    // the layout does not shift; a missing icon is made GONE and collapses
                    // instead.
                    if (nativeAd.getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    }
                    if (nativeAd.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    // Called only after every registered view has been filled, and before the view
                    // is attached to the card.
                    nativeAdView.setNativeAd(nativeAd);
                    cardView.removeAllViews();
                    cardView.addView(nativeAdView);
                }
            };
            builder.forNativeAd(loadedListener);
            // A VideoOptions built with no settings, so native video uses the SDK defaults.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
            // Only the placeholder is hidden on failure; cardView keeps whatever ad view it
            // already held.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    textView.setVisibility(View.GONE);
                }
            });
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adLoader.loadAd(requestBuilder.build());
        }
    }

    /**
     * Popup variant with a layout that has no body or icon, and no null check on the unit id. It shares
     * nativeAd, so it replaces the ad loadNativeAd shows.
     */
    public static void loadNativePopupAd(final Activity activity, final CardView cardView, final TextView textView, String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Same lifecycle guard as loadNativeAd: the ad is destroyed rather than shown into
                // an activity that is going away.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                if (AdsLoader.nativeAd != null) {
                    AdsLoader.nativeAd.destroy();
                }
                AdsLoader.nativeAd = nativeAd;
                // Only media, headline and call to action are registered for this layout, so a
                // body or icon the ad carries is not shown.
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_popup_layout, null);
                nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                if (nativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                nativeAdView.setNativeAd(nativeAd);
                cardView.removeAllViews();
                cardView.addView(nativeAdView);
            }
        };
        builder.forNativeAd(loadedListener);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        // Failure hides only the placeholder and leaves cardView unchanged.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                textView.setVisibility(View.GONE);
            }
        });
        AdLoader adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }
}
