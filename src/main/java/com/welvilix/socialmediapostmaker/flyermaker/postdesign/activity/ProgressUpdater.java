/*
 * Worker loop for AdsInMiddleActivity that raises the shared progress counter by one every 100 ms,
 * posting each UI update through the activity's handler.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.widget.ProgressBar;

public class ProgressUpdater implements Runnable {
    public final AdsInMiddleActivity activity;
    public final ProgressBar progressBar;

    public ProgressUpdater(AdsInMiddleActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // Starting from 0 this takes 50 steps, about 5 seconds. An interrupt is only logged, and
        // the loop continues.
        while (activity.progress < 50) {
            activity.progress++;
            activity.handler.post(new ProgressPoster(this));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
