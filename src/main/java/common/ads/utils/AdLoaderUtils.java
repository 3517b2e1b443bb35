package common.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.ads.FacebookNativeAdListener;
import app.ads.GradientShaderFactory;
import app.ads.NativeAdBinder;
import app.ads.TextViewAdListener;
import retrofit2.Retrofit;

/**
 * Holds the template API's Retrofit client, loads the Audience Network banners and native ads,
 * and builds gradient backgrounds.
 */
public class AdLoaderUtils {
    public static Context context;
    public static Retrofit retrofit;

    /**
     * Loads adView; its placeholder is hidden on the first result, loaded or not.
     */
    public static void loadFbBanner(TextView placeholder, AdView adView) {
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new TextViewAdListener(placeholder)).build());
    }

    /**
     * A 50-high banner. The view is added only while the container is empty, as in the 90-high one.
     */
    public static void loadFacebookBannerAd(Context context, TextView placeholder, LinearLayout container, String placementId) {
        loadFbBanner(context, container, placeholder, placementId, AdSize.BANNER_HEIGHT_50);
    }

    /**
     * A 250-high medium rectangle. The view is added only while the container is empty.
     */
    public static void loadFbMediumBanner(Context context, LinearLayout container, TextView placeholder, String placementId) {
        loadFbBanner(context, container, placeholder, placementId, AdSize.RECTANGLE_HEIGHT_250);
    }

    private static void loadFbBanner(Context context, LinearLayout container, TextView placeholder, String placementId, AdSize adSize) {
        AdView adView = new AdView(context, placementId, adSize);
        if (container.getChildCount() <= 0) {
            container.addView(adView);
            loadFbBanner(placeholder, adView);
        }
    }

    /**
     * Native ad in the popup layout; the placeholder is hidden once the load ends either way.
     */
    public static void loadFbNativeAd(Activity activity, NativeAdLayout container, TextView placeholder, String placementId) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdBinder(placeholder, nativeAd, activity, container)).build());
    }

    /**
     * Native ad in the full layout with icon, body and social context.
     */
    public static void loadFbNativeAd(Activity activity, NativeAdLayout container, String placementId) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdListener(nativeAd, activity, container)).build());
    }

    /**
     * colors are strings Color.parseColor accepts; type is Linear, Radial or Sweep and
     * orientation Horizontal or Vertical (see GradientShaderFactory).
     */
    public static Drawable createGradientDrawable(String[] colors, String type, String orientation) {
        int[] colorValues = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorValues[i] = Color.parseColor(colors[i]);
        }
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.setShaderFactory(new GradientShaderFactory(type, orientation, colorValues, Shader.TileMode.CLAMP));
        return drawable;
    }
}
