// Stand-in for Google Mobile Ads' InterstitialAd (ad service, not rebuilt): see FullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd() {
    }


    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        answerLoad(InterstitialAd.class, loadCallback, new InterstitialAd());
    }

    /**
     * Nothing is displayed here; FullScreenAd only posts the callbacks.
     */
    public void show(Activity activity) {
        showAd(null, null);
    }
}
