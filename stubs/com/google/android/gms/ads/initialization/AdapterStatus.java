// Stand-in for Google Mobile Ads' AdapterStatus (ad service, not rebuilt).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
