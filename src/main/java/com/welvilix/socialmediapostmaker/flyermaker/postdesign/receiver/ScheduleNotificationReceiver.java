/*
 * Receives broadcasts but ignores them, since its onReceive body is empty.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScheduleNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
