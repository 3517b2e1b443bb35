package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class BackgroundNotificationService extends JobIntentService {

    /**
     * BootReceiver reads this constant.
     */
    public final static int jobId = 0;

    /**
     * Runs on the service's worker thread for each intent BootReceiver enqueues; nothing is
     * scheduled yet, so the work only logs the intent's action.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d("TAG", "onHandleWork: " + intent.getAction());
    }
}
