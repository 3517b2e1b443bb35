package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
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

import app.common.log.ErrorLogger;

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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbyj;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzcfz;

/**
 * Static helpers that create an ad view, load it, and hide a placeholder TextView. nativeAd holds
 * the one native ad on show, and both native loaders share it.
 */
public class AdsLoader {
    public static NativeAd nativeAd;

    public AdsLoader(Context context) {
        Api api = BaseApp.api;
    }

    /**
     * A null unit id only hides the placeholder. The container is cleared before the view is
     * added, so only one banner stays in it.
     */
    public static void loadBannerAd(Activity activity, FrameLayout frameLayout, TextView textView, String str) {
        if (str != null) {
            AdSize adSize = AdSize.i;
            int maxHeight = zzcfz.d(activity, 0);
            AdSize bannerSize;
            // A result of -1 selects the fixed AdSize.q in place of the 320-wide size built from
            // that height.
            if (maxHeight == -1) {
                bannerSize = AdSize.q;
            } else {
                bannerSize = new AdSize(320, 0);
                bannerSize.f = maxHeight;
                bannerSize.e = true;
            }
            BaseAdView adView = new AdView(activity);
            adView.setAdUnitId(str);
            adView.setAdSize(bannerSize);
            // The placeholder is hidden in p() and also on failure.
            adView.setAdListener(new AdListener() {
                @Override
                public void p() {
                    Log.e("TAG", "onAcbcfhncfndLoaded:111 ");
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                    message.append(loadAdError.b);
                    Log.e("TAG", message.toString());
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void l() {
                }

                @Override
                public void r0() {
                }

                @Override
                public void s() {
                }
            });
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(new AdRequest(builder));
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * A null id does nothing and leaves the placeholder visible. The container is not cleared, so
     * each call adds another view. Exceptions are only printed.
     */
    public static void loadAdaptiveBanner(Activity activity, final TextView textView, final ViewGroup viewGroup, String str) {
        if (str != null) {
            try {
                final AdView adView = new AdView(activity);
                adView.setAdSize(createAdSize(activity));
                adView.setAdUnitId(str);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                // Hidden until p() makes it and the container visible.
                adView.setVisibility(View.GONE);
                viewGroup.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void p() {
                        adView.setVisibility(View.VISIBLE);
                        viewGroup.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        Api api = BaseApp.api;
                        Log.println(7, "TAG--", "===loaded banner");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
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
     * Width in dp comes from the display metrics. For 360 dp the height is round(360 / 320 * 50) =
     * 56, and the 90 cap leaves it at 56. For 768 dp, round(768 / 728 * 90) = 95 is capped to 90.
     */
    public static AdSize createAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int widthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        AdSize adSize = AdSize.i;
        int maxHeight = zzcfz.d(activity, 0);
        AdSize adSize2;
        if (maxHeight == -1) {
            adSize2 = AdSize.q;
        } else {
            // The cap is 15% of maxHeight and never above 90: 800 gives 120, which becomes 90.
            int min = Math.min(90, Math.round(((float) maxHeight) * 0.15f));
            // Banner height scaled from the standard ad widths, clamped to at least 50
            int height = widthDp > 655 ? Math.round(widthDp / 728.0f * 90.0f)
                    : widthDp > 632 ? 81
                    : widthDp > 526 ? Math.round(widthDp / 468.0f * 60.0f)
                    : widthDp > 432 ? 68 : Math.round(widthDp / 320.0f * 50.0f);
            // The floor of 50 wins over the cap. A maxHeight of 200 caps at 30, yet the result is
            // 50.
            int max = Math.max(Math.min(height, min), 50);
            adSize2 = new AdSize(widthDp, max);
        }
        adSize2.d = true;
        return adSize2;
    }

    /**
     * Unlike the other loaders, it has no null check on the unit id and always uses a fixed 300x90
     * size.
     */
    public static void loadSmallBannerAd(Context context, FrameLayout frameLayout, final TextView textView, String str) {
        FlyerUtils.md5Hex(Settings.Secure.getString(context.getContentResolver(), "android_id")).toUpperCase();
        BaseAdView adView = new AdView(context);
        adView.setAdUnitId(str);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.setAdSize(new AdSize(300, 90));
        adView.setAdListener(new AdListener() {
            @Override
            public void p() {
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                message.append(loadAdError.b);
                Log.e("TAG", message.toString());
                textView.setVisibility(View.GONE);
            }

            @Override
            public void l() {
            }

            @Override
            public void r0() {
            }

            @Override
            public void s() {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
    }

    /**
     * Fixed 300x250 size. A null id only hides the placeholder.
     */
    public static void loadMediumRectangleAd(Activity activity, FrameLayout frameLayout, final TextView textView, String str) {
        if (str != null) {
            FlyerUtils.md5Hex(Settings.Secure.getString(activity.getContentResolver(), "android_id")).toUpperCase();
            BaseAdView adView = new AdView(activity);
            adView.setAdUnitId(str);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adView.setAdSize(new AdSize(300, 250));
            adView.setAdListener(new AdListener() {
                @Override
                public void p() {
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder message = new StringBuilder("onAcbcfhncfndLoaded: ");
                    message.append(loadAdError.b);
                    Log.e("TAG", message.toString());
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void l() {
                }

                @Override
                public void r0() {
                }

                @Override
                public void s() {
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(new AdRequest(builder));
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * A null id does nothing. Here the placeholder is hidden only when the load fails; a load that
     * works replaces the contents of cardView.
     */
    public static void loadNativeAd(final Activity activity, final CardView cardView, final TextView textView, String str) {
        if (str != null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, str);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // If the activity is gone or being recreated, a() is called on the new ad and
                    // nothing is shown.
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.a();
                        return;
                    }
                    // The ad shown before gets a() before being replaced, so the field holds one
                    // ad at a time.
                    if (AdsLoader.nativeAd != null) {
                        AdsLoader.nativeAd.a();
                    }
                    AdsLoader.nativeAd = nativeAd;
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_new, (ViewGroup) null);
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
                    nativeAdView.getMediaView().setMediaContent(nativeAd.e());
                    // A missing body or call to action becomes INVISIBLE and keeps its space,
                    // while a missing icon becomes GONE.
                    if (nativeAd.b() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
                    }
                    if (nativeAd.c() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
                    }
                    // The cast throws for any NativeAd that is not a zzbyj.
                    if (((zzbyj) nativeAd).c_4 == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(((zzbyj) nativeAd).c_4.b);
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    nativeAdView.setNativeAd(nativeAd);
                    cardView.removeAllViews();
                    cardView.addView(nativeAdView);
                }
            };
            try {
                builder.b.H4(new zzbyp(loadedListener));
            } catch (RemoteException e) {
                ErrorLogger.logError("Failed to add google native ad listener", e);
            }
            VideoOptions.Builder builder2 = new VideoOptions.Builder();
            VideoOptions videoOptions = new VideoOptions(builder2);
            NativeAdOptions.Builder builder3 = new NativeAdOptions.Builder();
            builder3.e = videoOptions;
            builder.withNativeAdOptions(new NativeAdOptions(builder3));
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    textView.setVisibility(View.GONE);
                }
            });
            AdLoader adLoader = builder.a();
            AdRequest.Builder builder4 = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(builder4));
        }
    }

    /**
     * Popup variant with a layout that has no body or icon, and no null check on str. It shares
     * nativeAd, so it replaces the ad loadNativeAd shows.
     */
    public static void loadNativePopupAd(final Activity activity, final CardView cardView, final TextView textView, String str) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, str);
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.a();
                    return;
                }
                if (AdsLoader.nativeAd != null) {
                    AdsLoader.nativeAd.a();
                }
                AdsLoader.nativeAd = nativeAd;
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_popup_layout, (ViewGroup) null);
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
                nativeAdView.getMediaView().setMediaContent(nativeAd.e());
                if (nativeAd.c() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
                }
                nativeAdView.setNativeAd(nativeAd);
                cardView.removeAllViews();
                cardView.addView(nativeAdView);
            }
        };
        try {
            builder.b.H4(new zzbyp(loadedListener));
        } catch (RemoteException e) {
            ErrorLogger.logError("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder builder2 = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(builder2);
        NativeAdOptions.Builder builder3 = new NativeAdOptions.Builder();
        builder3.e = videoOptions;
        builder.withNativeAdOptions(new NativeAdOptions(builder3));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                textView.setVisibility(View.GONE);
            }
        });
        AdLoader adLoader = builder.a();
        AdRequest.Builder builder4 = new AdRequest.Builder();
        adLoader.loadAd(new AdRequest(builder4));
    }
}
