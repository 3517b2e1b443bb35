package com.welvilix.socialmediapostmaker.flyermaker.postdesign.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import b.i.b.m;

import c.h.e.a0.e0;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessengingService extends FirebaseMessagingService {
    @Override
    public void f(e0 remoteMessage) {
        String title = remoteMessage.Z().a;
        String text = remoteMessage.Z().b;

        Intent intent = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0 ,intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        m builder = new m(this);
        builder.s.icon = R.mipmap.ic_launcher;
        builder.e(title);
        builder.d(text);
        builder.c(true);
        builder.g(defaultSoundUri);
        builder.g = pendingIntent;

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, builder.a());
    }
}
