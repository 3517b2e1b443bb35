// Stand-in for Google Mobile Ads' BaseAdView (ad service, not rebuilt): a plain FrameLayout whose
// loadAd answers through its AdListener on the main looper, "no fill" unless a test asked for a
// fill of AdView.class.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        boolean fill = AdStandIn.takeFill(AdView.class);
        AdStandIn.answerLater(() -> {
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(FullScreenAd.noFill());
            }
        });
    }
}
