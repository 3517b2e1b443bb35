/*
 * Shows an app-open ad whenever the whole app comes back to the foreground, and loads a new one
 * when none is ready. The constructor registers for per-activity callbacks, which track the
 * activity to show on, and for process-wide ON_START events. On each start, a loaded ad is shown
 * if the shared isShowingAd flag is false; otherwise fetchAd requests another ad. Loading only
 * happens when BaseApp has an ad unit id stored under "app_open".
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.FullScreenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * The last ad delivered by the load callback; a non-null value is what isAdAvailable reports
     * as ready.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * The most recently started or resumed activity; it is set to null when any activity is
     * destroyed.
     */
    public Activity currentActivity;
    public final Application application;
    /**
     * A static flag checked by onStart before showing; nothing in this class assigns it.
     */
    public static boolean isShowingAd;


    public AppOpenManager(Application application) {

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public void fetchAd() {

        // Reads BaseApp.prefs, so BaseApp.onCreate must have set prefs first; a null id means no
        // ad is requested.
        String id=BaseApp.getPreference("app_open");
        if(id!=null){
            // Returning here keeps an already loaded ad from being replaced by a second request.
            if (isAdAvailable()) {
                return;
            }

            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("onAdFailedToLoad", "onAdFailedToLoad "+loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // The ad is only stored here, so it is shown at the next process
                            // start.
                            appOpenAd = ad;
                        }
                    };



            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    application, id, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        }

    }


    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The splash screen does not show the ad itself
            if(!currentActivity.getClass().getSimpleName().equals("SplashActivity")){
                // On the splash screen the ad stays loaded, with its callback set, for a later
                // start.
                appOpenAd.show(currentActivity);
            }


        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Runs both when no ad is loaded and while one is showing; in the second case fetchAd
            // returns at once because appOpenAd is still set.
            fetchAd();
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        if(!currentActivity.getClass().getSimpleName().equals("SplashActivity")){

        }
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        if(!currentActivity.getClass().getSimpleName().equals("SplashActivity")){

        }

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

        currentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {


    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

}
