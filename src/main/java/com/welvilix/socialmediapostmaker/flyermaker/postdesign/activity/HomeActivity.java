/*
 * Main screen. It hosts a navigation drawer, a toolbar and a HomeFragment in R.id.frame, and it
 * drives ads, rating prompts and the exit flow. onCreate requests storage permission and starts a
 * remote-config fetch. It also counts launches in two preference stores: the first launch requests
 * an in-app review, and the eighth launch and every ninth after show a rate dialog. Back press
 * needs two presses within two seconds. The second press shows an interstitial from the network
 * named by pref_ads, or opens ExitActivity when no ad is ready.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.FlyerUtils;
import app.base.BaseActivity;
import app.home.HomeFragment;
import app.listeners.AppSettingsClickListener;
import app.listeners.BackPressClickListener;
import app.listeners.InterstitialCallback;
import app.listeners.InterstitialConfigListener;
import app.listeners.RateOnClickListener;
import app.listeners.RatingAnimatorListener;
import app.listeners.ReviewRequestListener;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag of the home fragment. showHomeFragment returns early when a fragment with this tag is
     * already in the manager.
     */
    public static String homeTag = "HOME";
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    /**
     * Main-thread handler used to post the fragment transaction. onCreate swaps in a new one
     * before showHomeFragment first uses it.
     */
    public Handler handler = new Handler();
    public String interstitialAdType;
    //Facebook interstitial ad
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Set by the first back press and cleared 2000 ms later. A second press inside that window
     * takes the exit path.
     */
    public Boolean backPressedOnce = false;
    public InterstitialAd interstitialAd;
    public NavigationView navigationView;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    /**
     * Set when this launch showed the rate dialog.
     */
    public boolean ratePromptShown;
    public RelativeLayout savedPostsLayout;
    public String versionName;

    /**
     * The transaction is posted to the handler rather than committed inline, so it runs on a later
     * main-loop turn, and invalidateOptionsMenu runs before the fragment is in place. replace, not
     * add, means a second posted run swaps the fragment instead of stacking a new one on top.
     */
    public final void showHomeFragment() {
        if (getSupportFragmentManager().findFragmentByTag(homeTag) != null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                HomeFragment homeFragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
                        .replace(R.id.frame, homeFragment, homeTag)
                        .commit();
            }
        };
        this.handler.post(runnable);
        invalidateOptionsMenu();
    }

    public HomeActivity(){

    }

    /**
     * Builds an AdMob request that carries the "rdp" extras bundle for the AdMob adapter and
     * starts an asynchronous load. The returned value is the interstitialAd field at call time,
     * not the ad being loaded. HomeActivityCallbacks writes the loaded ad into that field later.
     */
    public InterstitialAd loadInterstitialAd(String unitId) {
        FlyerUtils.md5Hex(Settings.Secure.getString(getContentResolver(), "android_id")).toUpperCase();
        Bundle bundle = new Bundle();
        bundle.putInt("rdp", 1);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        InterstitialAd.load(this, unitId, adRequest, new HomeActivityCallbacks(this, unitId));
        return interstitialAd;
    }

    /**
     * Load callback of the home interstitial; keeps the unit id for the reloads.
     */
    public static class HomeActivityCallbacks extends InterstitialAdLoadCallback {
        public final HomeActivity homeActivity;
        public final String placementId;

        HomeActivityCallbacks(HomeActivity homeActivity, String placementId) {
            this.homeActivity = homeActivity;
            this.placementId = placementId;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Clearing the field makes a back press fall through to ExitActivity until a new load
            // succeeds. Each failure starts another load of the same unit at once.
            homeActivity.interstitialAd = null;
            homeActivity.loadInterstitialAd(placementId);
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Stores the ad for onBackPressed and attaches a full-screen callback built from this
            // loader.
            homeActivity.interstitialAd = ad;
            homeActivity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        }
    }

    /**
     * Shows a titleless dialog that does not close on an outside touch. Two animators drive the
     * rating bar: an ObjectAnimator moves its rating from the current value to 5 over 1000 ms, and
     * a ValueAnimator from 0 to 5 over 3000 ms feeds RatingAnimatorListener. The dialog is shown
     * only while the activity is not finishing, because showing a window for a finishing activity
     * fails, but both animators still start.
     */
    public final void showRateDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.DialogFragment);
        dialog.setCanceledOnTouchOutside(false);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.review_rating);
        TextView ok = (TextView) dialog.findViewById(R.id.alert_btn_ok);
        ObjectAnimator ratingAnimator = ObjectAnimator.ofFloat(ratingBar, "rating", new float[]{ratingBar.getRating(), 5.0f});
        ratingAnimator.setDuration(1000);
        ratingAnimator.start();
        ok.setOnClickListener(new RateOnClickListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 5.0f});
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new RatingAnimatorListener(this, ratingBar));
        valueAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press and only closes, leaving backPressedOnce unchanged.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Second press within the 2000 ms window: show a loading state, then try an
            // interstitial before leaving.
            if (backPressedOnce) {
                FlyerUtils.showLoading(this);
                // pref_ads selects the network. "admob" uses interstitialAd. "fb" uses
                // facebookInterstitialAd only when it reports loaded. Any other value, including
                // the empty default, also falls back to interstitialAd.
                if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getString("pref_ads", "").equals("admob")) {
                    if (interstitialAd != null) {
                        // When an ad is shown, this method neither starts ExitActivity nor
                        // finishes the activity.
                        interstitialAd.show(HomeActivity.this);
                    } else {
                        startActivity(new Intent(this, ExitActivity.class));
                        finish();
                    }
                } else if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getString("pref_ads", "").equals("fb")) {
                    if (facebookInterstitialAd == null || !facebookInterstitialAd.isAdLoaded()) {
                        startActivity(new Intent(this, ExitActivity.class));
                        finish();
                    } else {
                        facebookInterstitialAd.show();
                    }
                } else if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                } else {
                    startActivity(new Intent(this, ExitActivity.class));
                    finish();
                }
                // Returning here skips the toast and does not schedule a second reset.
                return;
            }
            backPressedOnce = true;
            Toast.makeText(HomeActivity.this, "Press again to Exit", Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag resets on the main looper, so two presses 2.5 s apart each
            // only show the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer);



        // Runtime permission requests exist from API 23. The request uses code 1, and its result
        // comes back in onRequestPermissionsResult, which adds the home fragment when permission
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }


        // Fetches and activates remote config. Completion is delivered to
        // InterstitialConfigListener, tied to this activity's lifecycle through the activity
        // overload.
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(HomeActivity.this, new InterstitialConfigListener(HomeActivity.this));
        // Stored launch count plus one, so a first launch with nothing stored gives 1.
        int reviewCount = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getInt("pref_review", 0) + 1;
        // Only that first launch schedules the review request, 90000 ms after onCreate.
        if (reviewCount == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeActivity activity = HomeActivity.this;
                    Context applicationContext = activity.getApplicationContext();
                    // Uses the activity itself as the context if the application context is null.
                    Context context = applicationContext == null ? activity : applicationContext;
                    // Without a Play Store the task fails, and the listener receives it either way.
                    Task<ReviewInfo> task = (activity.reviewManager = ReviewManagerFactory.create(context)).requestReviewFlow();
                    task.addOnCompleteListener(new ReviewRequestListener(activity, task));
                }
            }, 90000);
        }

        // commit writes synchronously, so the new count is saved before the rest of onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).edit().putInt("pref_review", reviewCount).commit();

        try {
            // If the lookup throws, versionName stays null and the drawer item reads "Version
            // null".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


//Toolbar

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }


        savedPostsLayout = (RelativeLayout) findViewById(R.id.idMySavedPosts);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        toolbar.setNavigationIcon(R.drawable.menu);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);



        //Navigation
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colors instead of a uniform tint.
        navigationView.setItemIconTintList(null);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator disabled, the toggle shows the home-as-up icon and sends its
        // clicks to this listener, so the listener must open the drawer itself.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        drawerToggle.setDrawerIndicatorEnabled(false);

        //Use the menu drawable as the toggle's indicator
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu);
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toggle's indicator with the drawer's current open or closed state after the
        // listener is attached.
        drawerToggle.syncState();


        MenuItem version = navigationView.getMenu().findItem(R.id.version);
        version.setTitle("Version " + versionName);
        version.setCheckable(false);

        final ConstraintLayout no_connection_layout = (ConstraintLayout) findViewById(R.id.no_connection_layout);
        TextView settingBtn = (TextView) findViewById(R.id.setting_btn);
        final CoordinatorLayout mainLayout = (CoordinatorLayout) findViewById(R.id.activity_home_main_layout);

        handler = new Handler();

        // A named preference file holds the rate counter, separate from the default preferences
        // that hold pref_review and pref_ads.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        int counter = sharedPref.getInt(getString(R.string.counter_app), 1);


        // Counter trace with the default of 1: launches 1 to 7 read 1 to 7 and only increment, and
        // launch 8 reads 8 and shows the dialog.
        if (counter == 8) {
            ratePromptShown = true;
            showRateDialog();
        }


        // After 8 the counter wraps to 0, so the next dialog comes nine launches later, when the
        // value climbs back through 0 to 8.
        counter = counter < 8 ? counter + 1 : 0;

        editor.putInt(getString(R.string.counter_app), counter);
        editor.apply();

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself. homeTag is a mutable static, so it is reset here.
        if (savedInstanceState == null) {
            homeTag = "HOME";
            showHomeFragment();
        }


            // Opens the saved-posts screen from the drawer header area.
            savedPostsLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), SavedStoryActivity.class);
                startActivity(intent);
            });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to handle the home button.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every item only closes the drawer. Returning true marks the selected item as handled.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads only the first result and ignores requestCode. Every request from this activity
        // asks for the single storage permission with code 1. An interrupted request gives no
        // results and counts as cancelled.
        if (grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            showHomeFragment();
            Log.i("TAG", "onRequestPermissionsResult:permission granted ");
        }

        else {
            // On denial, a non-cancelable dialog explains the need. Its positive button goes to
            // AppSettingsClickListener and its negative button to BackPressClickListener.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            Spanned spanned = Html.fromHtml(getResources().getString(R.string.alert_for_permissions));
            alert.setMessage(spanned);
            alert.setCancelable(false);
            String okText = getResources().getString(R.string.ok);
            AppSettingsClickListener appSettingsClickListener = new AppSettingsClickListener(HomeActivity.this);
            alert.setPositiveButton(okText, appSettingsClickListener);
            String cancelText = getResources().getString(R.string.cancel);
            BackPressClickListener backPressClickListener = new BackPressClickListener(HomeActivity.this);
            alert.setNegativeButton(cancelText, backPressClickListener);
            AlertDialog dialog = alert.create();
            // The title is set on the created dialog rather than on the builder.
            dialog.setTitle(getResources().getString(R.string.device_permission_title));
            dialog.show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("dhghs", "onResume: ");
    }


}
