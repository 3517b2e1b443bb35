// Shared part of the Facebook Audience Network stand-ins (ad service, not rebuilt): one load at a
// time per ad; it answers its ad's listener on the main looper, "no fill" unless a test asked for
// a fill of the ad's class (AdStandIn.fillNextLoad).
package com.facebook.ads;

import adstandin.AdStandIn;

final class AdLoad {
    private boolean loading;
    private boolean loaded;

    boolean isLoaded() {
        return loaded;
    }

    /** After a show the ad is used up until it loads again. */
    void consume() {
        loaded = false;
    }

    /** A load asked for while one is on its way is left to that one. */
    void start(Ad ad, Class<?> adClass, AdListener listener) {
        if (loading) {
            return;
        }
        loading = true;
        loaded = false;
        boolean fill = AdStandIn.takeFill(adClass);
        AdStandIn.answerLater(() -> {
            loading = false;
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
