/*
 * Sets up the app's shared services when the process starts, and exposes them through static
 * fields. A Firebase listener on the "api" node copies each child's URL into default preferences
 * and builds the ad-loader Retrofit and Api from it. The method also initializes ad SDKs, creates
 * the app-open manager, builds two Retrofit clients for the main backend and the icon API, and
 * opens the "my_pref" preferences used by getPreference and putPreference. Finally it listens to
 * the "ads" node when online and configures Remote Config. Later code reads these statics, so the
 * steps in onCreate have to run before anything uses them.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import common.ads.utils.AdLoaderUtils;
import app.AdsConfigListener;
import app.ads.FlyerUtils;
import app.network.NetworkModule;
import app.network.RetrofitHolder;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.Api;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi.WebApiService;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApp extends Application {

    public DatabaseReference apiConfigRef;
    public DatabaseReference adsConfigRef;
    /**
     * Recreated for every child of the "api" node, always from the same AdLoaderUtils.retrofit.
     */
    public static Api api;

    /**
     * Service on the fixed backend base URL, created from RetrofitHolder.retrofit.
     */
    public static WebApiService mainService;
    /**
     * Service on the icon API, whose requests also pass through NetworkModule.AuthInterceptor.
     */
    public static WebApiService iconService;
    /**
     * Null until onCreate assigns it; getPreference or putPreference called before then throws
     * NullPointerException.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);


    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics.getInstance().log("my message");
        apiConfigRef = FirebaseDatabase.getInstance().getReference("api");

        // Firebase calls this once with the current data and again after every change to the "api"
        // node.
        apiConfigRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // With several children, the last child's URL ends up in "pref_url".
                for (DataSnapshot myDataSnapshot : dataSnapshot.getChildren()) {

                    com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Api liveApi = myDataSnapshot.getValue(
                            com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Api.class);

                    Log.e("TAG--", "onDataCbvcfbhange: " + liveApi.getUrl());

                    // commit writes synchronously, so the getString just below already sees the
                    // new URL.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("pref_url", liveApi.getUrl()).commit();
                    String baseUrl = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            getString("pref_url", "");
                    if (baseUrl != null) {
                        AdLoaderUtils.context = getApplicationContext();
                        // The Retrofit is built only once, from the first URL received; later URL
                        // changes update the preference but not this instance.
                        if (AdLoaderUtils.retrofit == null) {
                            AdLoaderUtils.retrofit = new Retrofit.Builder()
                                    .baseUrl(PreferenceManager.getDefaultSharedPreferences(AdLoaderUtils.context)
                                            .getString("pref_url", ""))
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                        }

                        api = AdLoaderUtils.retrofit.create(Api.class);

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Logs each mediation adapter's name, description and latency once initialization
        // finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });



        // No later code uses the local; the instance stays reachable through the callbacks its
        // constructor registers.
        AppOpenManager appOpenManager=new AppOpenManager(this);


        if (RetrofitHolder.retrofit == null) {
            // If building throws, the exception is only printed, RetrofitHolder.retrofit stays
            // null and the create call below throws NullPointerException.
            try {

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BODY level logs full request and response bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // A 50 second connect timeout and a 50 second read timeout, the same values as the
                // icon client below.
                clientBuilder.connectTimeout(50L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(50L, TimeUnit.SECONDS);
                clientBuilder.addInterceptor(logging);
                OkHttpClient httpClient = clientBuilder.build();


                RetrofitHolder.retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl("https://backend.example/api/")
                        .client(httpClient)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mainService = RetrofitHolder.retrofit.create(WebApiService.class);

        if (NetworkModule.retrofit == null) {
            try {

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(50L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(50L, TimeUnit.SECONDS);
                clientBuilder.addInterceptor(logging);
                // This client differs from the first one only by adding
                // NetworkModule.AuthInterceptor after the logger.
                clientBuilder.addInterceptor(new NetworkModule.AuthInterceptor());
                OkHttpClient httpClient = clientBuilder.build();


                NetworkModule.retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(System.getProperty("icon.api.url", "https://api.flaticon.com/v2/"))
                        .client(httpClient)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        iconService = NetworkModule.retrofit.create(WebApiService.class);

        // Assigned after the services are created.
        NetworkModule.appContext = getApplicationContext();
        adsConfigRef = FirebaseDatabase.getInstance().getReference("ads");


        // prefs must be set before getPreference, putPreference or AppOpenManager.fetchAd run.
        prefs = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // This single editor is kept and reused by putPreference.
        prefsEditor = prefs.edit();

        prefsEditor.apply();

        AudienceNetworkAds.initialize(this);


        // A second initialization with an empty callback; only the earlier call logs adapter
        // status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The network is checked only at startup; if the app starts offline, the ads listener is
        // not attached during this process.
        if (FlyerUtils.isNetworkAvailable(this)) {
            adsConfigRef.addValueEventListener(new AdsConfigListener(this));
        }



        //remote config

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 3600 seconds allows at most one fetch per hour from the server.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        // The XML defaults are served until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }


    /**
     * Null until the end of onCreate.
     */
    public static FirebaseRemoteConfig remoteConfig;

    public static String getPreference(String key) {
        // Returns null when the key has never been stored.
        return prefs.getString(key, null);
    }

    public static void putPreference(String key, String value) {
        prefsEditor.putString(key, value);
        // commit writes synchronously on the calling thread.
        prefsEditor.commit();


    }


}
