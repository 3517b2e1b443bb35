// Stand-in for Facebook Audience Network's AdView (ad service, not rebuilt): a plain FrameLayout
// whose loads answer through AdLoad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdLoad adLoad = new AdLoad();
    private AdListener listener;

    /**
     * The AdSize is ignored here, whereas the real AdView lays out a banner of that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        if (config.listener != null) {
            listener = config.listener;
        }
        adLoad.start(this, AdView.class, listener);
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
