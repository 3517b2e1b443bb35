package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

/**
 * Its empty onNewToken override turns onNewToken into a no-op here. The onMessageReceived
 * inherited from the parent still posts notifications.
 */
public class MyFirebaseInstanseIdService extends MyFirebaseMessengingService {

    @Override
    public void onNewToken(String token) {
    }
}
