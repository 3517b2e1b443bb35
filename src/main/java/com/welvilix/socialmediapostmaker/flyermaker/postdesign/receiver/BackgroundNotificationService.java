package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import b.i.b.h_2;

public class BackgroundNotificationService extends h_2 {

    /**
     * BootReceiver reads this constant.
     */
    public final static int jobId = 0;
}
