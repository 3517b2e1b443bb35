/*
 * Main-thread step posted by ProgressUpdater that copies the activity's current progress value
 * into the spinner.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

public class ProgressPoster implements Runnable {
    public final ProgressUpdater updater;

    public ProgressPoster(ProgressUpdater updaterValue) {
        updater = updaterValue;
    }

    @Override
    public void run() {
        final AdsInMiddleActivity activity = updater.activity;
        // The value is read when this runs, so it may already be ahead of the value at posting
        // time.
        int progressPer = activity.progress;
        updater.progressBar.setProgress(progressPer);
    }
}
