package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

/**
 * Its empty h override turns h into a no-op here. The f inherited from the parent still posts
 * notifications.
 */
public class MyFirebaseInstanseIdService extends MyFirebaseMessengingService {

    @Override
    public void h(String s) {
    }
}
