/*
 * Forwards each broadcast it receives to BackgroundNotificationService. It retargets the same
 * intent to that class and enqueues it as JobIntentService work, so the service handles it off the
 * main thread.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retargeting the received intent, not building a new one, keeps its original action,
        // which the service logs.
        intent.setClass(context, BackgroundNotificationService.class);

        int jobId = BackgroundNotificationService.jobId;
        ComponentName name = new ComponentName(context, BackgroundNotificationService.class);
        // Hand the intent to the work queue of the background service
        JobIntentService.enqueueWork(context, name, 1000, intent);

    }
}
