// Stand-in for Google Mobile Ads' AdMobAdapter (ad service, not rebuilt): only the key class of
// AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
