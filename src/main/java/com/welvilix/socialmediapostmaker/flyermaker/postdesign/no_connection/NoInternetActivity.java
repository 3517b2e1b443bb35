/*
 * Full-screen notice that the device is offline, which closes itself once a network connects. On
 * creation it starts connectionChecker on the handler, and the checker reposts itself every second
 * until the active network reports CONNECTED and the activity finishes. A refresh button and a
 * return from system settings (request code 105) both run checkConnection. When connected, it sets
 * exitAllowed to 1 and calls onBackPressed so back falls through to the normal close; otherwise it
 * shows a message dialog. While exitAllowed is 0, pressing back asks whether to quit instead of
 * leaving. onDestroy removes the pending checker so the polling chain ends.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.no_connection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.flyer.post.design.common.listeners.NoClickListener;
import com.flyer.post.design.common.listeners.YesClickListener;
import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

public class NoInternetActivity extends AppCompatActivity{

    public ImageView noInternetImage;
    /**
     * 0 makes back open the quit dialog; checkConnection sets it to 1 only when connected, and
     * nothing resets it.
     */
    public int exitAllowed = 0;
    /**
     * Both delays are in milliseconds and are passed to Handler.postDelayed.
     */
    public final static int initialDelay = 0;
    public final static int checkInterval = 1000;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * connectionChecker runs on the UI thread and may call finish directly.
     */
    public Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Closes this screen as soon as the active network reports CONNECTED, checking once a second
     * until then.
     */
    public Runnable connectionChecker = new Runnable() {
        @Override
        public void run() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                finish();
                return;
            }
            // Reposting this runnable keeps the once-a-second loop going; the loop ends only
            // through the finish branch above or removeCallbacks in onDestroy.
            handler.postDelayed(this, checkInterval);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * Notifies That User has no Internet connection
         * Open the settings to connect or refresh
         */
        setContentView(R.layout.no_connection_layout);

        TextView settingBtn = (TextView) findViewById(R.id.setting_btn);
        noInternetImage = (ImageView)findViewById(R.id.no_internet_image);

        // A zero delay makes the first check run as soon as the main thread handles its queue
        // after onCreate returns.
        handler.postDelayed(connectionChecker, initialDelay);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Multiplying before dividing keeps integer precision; a 1080x1920 screen gives
        // 1080*90/100 = 972 by 1920*45/100 = 864 pixels, which the image is cropped to fill.
        Glide.with(getApplicationContext()).load(R.drawable.no_internet).override(width*90/100,height*45/100).centerCrop().into(noInternetImage);


    }

    public final void checkConnection(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any exception from showing the dialog or from the back handling is printed and
        // swallowed, so a failed check leaves the screen open.
        try {
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                exitAllowed = 1;
                // Because exitAllowed is now 1, onBackPressed skips the quit dialog and calls the
                // superclass, which closes this screen.
                onBackPressed();
            } else {
                FlyerUtils.showDeleteStoryDialog(NoInternetActivity.this, getString(R.string.no_connection_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void actionRefresh(View v){
        checkConnection();
    }

    public void actionTryAgain(View v){
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 105 is the one onActivityResult matches to recheck the connection when the
        // user returns.
        startActivityForResult(intent, 105);
    }

    /**
     * Settings are started without a result request, so returning from this path runs no check;
     * only the handler's polling can close the screen.
     */
    public void noInternetConnection(View view){
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Without this removal, a posted check could still run after destruction and call finish
        // or repost itself.
        handler.removeCallbacks(connectionChecker);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            checkConnection();
        }
    }

    @Override
    public void onBackPressed() {
        if(exitAllowed == 0) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_story_layout);
            Button yes = (Button) dialog.findViewById(R.id.delete_story);
            Button no = (Button)dialog.findViewById(R.id.cancel_story);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.quitApp));
            yes.setText("YES");
            no.setText("NO");
            // Fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Both listeners receive this activity and the dialog, which lets their handlers act
            // on either one.
            yes.setOnClickListener(new YesClickListener(this,dialog));
            no.setOnClickListener(new NoClickListener(this,dialog));

            dialog.show();
        }else{
            super.onBackPressed();
        }
    }
}
