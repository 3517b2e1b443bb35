// Stand-in for Google Mobile Ads' VideoOptions (ad service, not rebuilt).
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
