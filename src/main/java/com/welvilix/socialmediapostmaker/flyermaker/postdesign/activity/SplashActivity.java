/*
 * Runs the launch screen. onCreate sizes the background image once the layout has a size, stores
 * the photo view's measured width and height, reads the app's own version into versionNumber, and
 * registers a VersionCheckListener on the "user" database node. fetchRemoteConfig picks the splash
 * interstitial network from the "interstitial_splash" config string and loads an AdMob or Facebook
 * ad. The activity object is the shared state: each listener and callback receives it, and
 * SplashAdLoadCallback writes the loaded ad back into adMobInterstitialAd or moves on to
 * HomeActivity through openHome.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.ads.PreferenceUtilsKt;
import app.listeners.SplashAdCallback;
import app.listeners.SplashInterstitialListener;
import app.listeners.VersionCheckListener;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.facebook.ads.InterstitialAd;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SplashActivity extends BaseActivity {

    public DatabaseReference userReference;
    /**
     * Versions are held as decimals; versionNumber is the installed app's own version, parsed in
     * onCreate from the package's versionName.
     */
    public double currentVersion, minVersion, versionNumber;
    public String appType, softTitle, forceTitle;
    public ConstraintLayout constraintLayout;

    public ImageView splashBackground;
    public PhotoView splashPhoto;
    public AlertDialog updateDialog;
    public InterstitialAd fbInterstitialAd;
    /**
     * Network name read from remote config. Only the exact, case-sensitive value "FB" selects
     * Facebook; anything else, "ADMOB" included, loads AdMob.
     */
    public String interstitialAdType;

    /**
     * Fully qualified because the Facebook InterstitialAd import already takes the short name. It
     * is null after a failed AdMob load.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;
    /**
     * Pixel size of splashPhoto, measured once in the runnable posted from onCreate and also
     * written to preferences.
     */
    public int photoWidth;
    public int photoHeight;

    /**
     * Static so that callbacks holding only an activity reference can leave the splash. finish()
     * removes the splash from the back stack, so Back from HomeActivity does not return here.
     */
    public static void openHome(SplashActivity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    /**
     * The listener is bound to this activity, so the Tasks API drops it if the activity stops
     * before the fetch ends. onComplete runs on success and on failure alike, so a failed fetch
     * still reads whatever config values are active and still loads an ad.
     */
    public void fetchRemoteConfig() {
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {

                interstitialAdType = BaseApp.remoteConfig.getString("interstitial_splash");

                Log.println(Log.ASSERT, "TAG--", interstitialAdType);

                if (interstitialAdType.equals("ADMOB")) {
                    // This ADMOB branch and the final else do the same thing. The preference key
                    // has the same name as the interstitial_splash field of the Ads model.
                    loadAdMobInterstitial(BaseApp.getPreference("interstitial_splash"));

                } else if (interstitialAdType.equals("FB")) {

                    // The Facebook ad unit id comes from the "fb_interstitial_splash" preference.
                    // The listener is given the activity so it can act on ad events.
                    fbInterstitialAd = new InterstitialAd(SplashActivity.this, BaseApp.getPreference("fb_interstitial_splash"));

                    SplashInterstitialListener listener = new SplashInterstitialListener(SplashActivity.this);

                    fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
                } else {
                    loadAdMobInterstitial(BaseApp.getPreference("interstitial_splash"));
                }
            }
        });

    }

    /**
     * Starts an asynchronous AdMob interstitial load for the given unit id. The result arrives in
     * SplashAdLoadCallback, which either shows the ad or goes on to HomeActivity.
     */
    public void loadAdMobInterstitial(String id) {


        Bundle extras = new Bundle();
        // The rdp flag is sent to the AdMob adapter as a network extra on every request built
        // here.
        extras.putInt("rdp", 1);

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, id, requestBuilder.build(), new SplashAdLoadCallback(this));


    }

    /**
     * Load callback of the splash interstitial; the content callback reaches the activity through it.
     */
    public static class SplashAdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Strong reference to the splash activity, used to store the ad, show it and navigate
         * home.
         */
        public final SplashActivity activity;

        SplashAdLoadCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Clearing the field leaves no stale ad behind, and the user moves on at once without
            // waiting for an ad.
            activity.adMobInterstitialAd = null;

            SplashActivity.openHome(activity);
        }

        @Override
        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {

            // Once loaded, the ad is kept in the field. This path never calls openHome itself.
            activity.adMobInterstitialAd = ad;
            activity.adMobInterstitialAd.show(activity);
            activity.adMobInterstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity, then System.exit(0) ends the whole process, not just this
        // screen.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        constraintLayout = findViewById(R.id.constraintLayout);
        splashBackground = findViewById(R.id.splash_template_background_1);
        splashPhoto = findViewById(R.id.splashPhoto);
        // A zero delay still defers the block to a later main-thread message. Read directly in
        // onCreate, getWidth and getHeight return 0 because no layout pass has run yet.
        constraintLayout.postDelayed(new Runnable() {
            public void run() {
                // Glide decodes img_bg at the container's pixel size and centre-crops it into the
                // background view. The application context ties the request to the app rather than
                // to this activity's lifecycle.
                Glide
                        .with(getApplicationContext()).load(R.drawable.img_bg)
                        .override(constraintLayout.getWidth(), constraintLayout.getHeight()).centerCrop().into(splashBackground);
                photoWidth = splashPhoto.getWidth();
                photoHeight = splashPhoto.getHeight();
                Log.d("tyrfjyhgkghugh", "run: " + photoWidth + "======" + photoHeight);

                // Width is saved through setPhotoWidth and height through
                // setPhotoHeight. Keep that pairing wherever the values are read back.
                PreferenceUtilsKt.setPhotoWidth(getApplicationContext(), photoWidth);
                PreferenceUtilsKt.setPhotoHeight(getApplicationContext(), photoHeight);
            }
        }, 0);

        userReference = FirebaseDatabase.getInstance().getReference("user");


        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Requires versionName to be a single decimal number; for example "2.5" parses to 2.5.
        versionNumber = Double.parseDouble(packageInfo.versionName);


        // A value listener fires once with the node's current data and again on every later
        // change. versionNumber is assigned above, before this registration.
        userReference.addValueEventListener(new VersionCheckListener(this));


    }


}
