// Stand-in for Facebook Audience Network's InterstitialAd (ad service, not rebuilt): loads answer
// through AdLoad; a loaded ad's show() reports displayed, then dismissed, on the main looper.
// The listener given with a load config stays for later loadAd() calls.
package com.facebook.ads;

import android.content.Context;

import adstandin.AdStandIn;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final AdLoad adLoad = new AdLoad();
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config.listener != null) {
            listener = config.listener;
        }
        adLoad.start(this, InterstitialAd.class, listener);
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public boolean isAdLoaded() {
        return adLoad.isLoaded();
    }

    public boolean show() {
        if (!adLoad.isLoaded()) {
            return false;
        }
        adLoad.consume();
        InterstitialAdListener shownListener = listener;
        // Unlike the real SDK, no screen is shown, dismissal follows display at once, and
        // onLoggingImpression and onAdClicked are never sent.
        AdStandIn.post(() -> {
            if (shownListener != null) {
                shownListener.onInterstitialDisplayed(this);
                shownListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
