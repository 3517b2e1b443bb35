/*
 * Shows a splash-style screen. The logo and app-name images are sized as fractions of the screen,
 * and a pulsing spinner is shown while a background ProgressUpdater raises the shared progress
 * field from 0 to 50. The handler field is created with the activity on the main thread, which
 * lets the worker post each update back to the UI thread.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.style.Pulse;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

public class AdsInMiddleActivity extends BaseActivity {
    public ImageView splashImageView;
    public ImageView appNameView;
    /**
     * Counter written by the ProgressUpdater thread and read on the main thread by ProgressPoster.
     */
    public int progress = 0;
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so posted runnables may touch views.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_in_middle);

        splashImageView = findViewById(R.id.splash_image1);
        appNameView = findViewById(R.id.app_name);
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        int screenHeight = display.heightPixels;
        int screenWidth = display.widthPixels;


        // The decode size is a percentage of the screen with integer division. On a 1080x1920
        // screen the logo is requested at 432x652, because 1920*34/100 = 652.8 truncates to 652.
        Glide.with(getApplicationContext()).load(R.drawable.ic_logo)
                .override(screenWidth * 40 / 100, screenHeight * 34 / 100).centerCrop().into(splashImageView);

        Glide.with(getApplicationContext()).load(R.drawable.post_maker)
                .override(screenWidth * 65 / 100, screenHeight * 36 / 100).centerCrop().into(appNameView);

        ProgressBar spinner = findViewById(R.id.spin_kit);

        // The Pulse sprite replaces the bar's indeterminate drawable, so its color comes from
        // progress_background.
        ShapeSprite pulse = new Pulse();
        pulse.setColor(getResources().getColor(R.color.progress_background));
        spinner.setIndeterminateDrawable(pulse);
        // The worker gets this activity and the spinner. It mutates progress off the main thread
        // and hands each UI change to handler.
        new Thread(new ProgressUpdater(this, spinner)).start();

    }
}
