// Stand-in for Facebook Audience Network's NativeAd (ad service, not rebuilt): loads answer
// through AdLoad; a filled ad carries plain test texts, and binding views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private final AdLoad adLoad = new AdLoad();
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config.listener != null) {
            listener = config.listener;
        }
        adLoad.start(this, NativeAd.class, listener);
    }


    public String getAdvertiserName() {
        return adLoad.isLoaded() ? "Test Ad" : null;
    }

    public String getAdBodyText() {
        return adLoad.isLoaded() ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return adLoad.isLoaded() ? "Test ad" : null;
    }

    public boolean hasCallToAction() {
        return adLoad.isLoaded();
    }

    public String getAdCallToAction() {
        return adLoad.isLoaded() ? "Open" : null;
    }

    /**
     * A fixed English word here, whereas the real NativeAd gives it in the device's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Empty here, whereas the real NativeAd tracks clicks and impressions on these views, so
     * onAdClicked, onLoggingImpression and onMediaDownloaded never come.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
