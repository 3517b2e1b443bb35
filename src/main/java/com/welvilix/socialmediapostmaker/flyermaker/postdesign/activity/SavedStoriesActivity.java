/*
 * Shows one saved story image and shares it to a chosen app. onCreate reads the image path and the
 * back-behaviour flag from the launching intent, loads the picture with Glide, builds storyFile,
 * and makes this activity the click listener for every share button and the three
 * confirmation-panel buttons. onClick turns storyFile into a shareable URI. By view id, it then
 * builds a send intent pinned to one target app, or shows a toast when that app cannot be found.
 * onBackPressed and the toolbar home button follow one rule: leave at once when the flag is true,
 * otherwise reveal the confirmation panel first.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import app.base.BaseActivity;
import app.listeners.BannerConfigListener;
import app.listeners.NativePopupConfigListener;
import app.ads.FlyerUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SavedStoriesActivity extends BaseActivity implements View.OnClickListener {

    public CardView adsCard;
    public CardView adsBackCard;
    public TextView backToHomeText;
    public TextView cancelDialogText;
    public LinearLayout constraintLayout;
    public TextView editText;
    /**
     * Read from the "pathBoolean" extra with a default of true, so it is non-null after onCreate.
     * True makes back and home leave directly; false makes them open the confirmation panel
     * instead.
     */
    public Boolean exitOnBack;
    public ImageView savedImage;
    /**
     * Confirmation panel holding the back-to-home, edit and cancel buttons. While it is visible,
     * back presses do nothing.
     */
    public RelativeLayout savedBackpressLayout;
    /**
     * Built in onCreate from storyPath. Each onClick derives its share URI from it, including the
     * panel buttons that share nothing.
     */
    public File storyFile;
    public String storyPath;
    public TextView pathText;
    public Toolbar toolbar;
    public LinearLayout shareFacebookLayout, shareGmailLayout, shareGplusLayout, shareInstaLayout, shareLinkLayout, shareLinkedinLayout, shareMessengerLayout, sharePinterestLayout, shareSnapLayout, shareTumblrLayout, shareTwitterLayout, shareWhatsappLayout;
    public LinearLayout bannerContainer;

    public FrameLayout bannerAdmobContainer;
    public TextView placeholderText;
    public NativeAdLayout nativeAdContainer;
    public String adNetwork;

    @Override
    public void onBackPressed() {
        // Example: launched with pathBoolean=false, the first back press shows the panel and a
        // second press while it is visible is ignored. Only backtohome or edit then leaves; cancel
        // hides the panel so the next press shows it again.
        if (exitOnBack)
            super.onBackPressed();
        else if (savedBackpressLayout.getVisibility() == View.GONE)
            savedBackpressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Uri photoURI = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", storyFile);
        } else {
            photoURI = Uri.fromFile(storyFile);
        }
        // Every share case returns directly, so only backtohome, canceldia and edit break out to
        // the statement after the switch, which hides the panel.
        switch (v.getId()) {
            case R.id.backtohome:
                // Opens HomeActivity with a plain intent and then finishes this screen.
                startActivity(new Intent(SavedStoriesActivity.this, HomeActivity.class));
                savedBackpressLayout.setVisibility(View.GONE);
                finish();
                savedBackpressLayout.setVisibility(View.GONE);
                break;
            // Dismisses the panel only: the break reaches the statement after the switch, which
            // sets it to GONE.
            case R.id.canceldia:

                break;
            case R.id.edit:
                // Finishing returns to whichever activity sits below this one in the task.
                finish();
                savedBackpressLayout.setVisibility(View.GONE);
                break;
            case R.id.share_facebook:
                // Asks the package manager for every activity that accepts an image SEND. It pins
                // the intent to the first one whose lower-cased package starts with the Facebook
                // app's package name. Because setPackage is set, the system chooser is skipped.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.STREAM", photoURI);
                boolean facebookFound = false;
                for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        intent.setPackage(info.activityInfo.packageName);
                        facebookFound = true;
                        break;
                    }
                }
                if (facebookFound) {
                    startActivity(intent);
                    return;
                } else {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.share_gmail:
                // Pinned to the Gmail package before being wrapped in a chooser, so the chooser
                // can offer only that app's targets. Subject and body both carry the app name.
                Intent gmailIntent = new Intent("android.intent.action.SEND");
                gmailIntent.setType("image/*");
                gmailIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                gmailIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name));
                gmailIntent.setPackage("com.google.android.gm");
                gmailIntent.putExtra("android.intent.extra.STREAM", photoURI);
                startActivity(Intent.createChooser(gmailIntent, "Send mail..."));
                return;
            case R.id.share_gplus:
                // This button shares to Telegram
                boolean telegramInstalled = false;
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line proves it is installed.
                try {
                    this.getPackageManager().getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                    telegramInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (!telegramInstalled) {
                    Toast.makeText(this.getApplicationContext(), "Telegram have not been installed", Toast.LENGTH_LONG).show();
                    return;
                }
                String appName = getResources().getString(R.string.app_name);
                // One stream, so the builder's intent is a SEND with photoURI as EXTRA_STREAM and
                // clip data granting read access.
                Intent telegramIntent = new ShareCompat.IntentBuilder(this).setText(appName).setType("image/*").setStream(photoURI).getIntent();
                // Pinning the package skips the chooser and sends straight to the Telegram app.
                telegramIntent.setPackage("org.telegram.messenger");
                startActivity(telegramIntent);
                return;
            case R.id.share_insta:
                // A launch intent exists only when the package is installed and has a launcher
                // entry. A null result leads to the store page below.
                if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    Intent instagramIntent = new Intent();
                    instagramIntent.setAction("android.intent.action.SEND");
                    instagramIntent.setPackage("com.instagram.android");
                    try {
                        // Rather than photoURI, the image is copied into the shared MediaStore
                        // gallery and the returned content URI is sent, so each tap inserts
                        // another copy. insertImage throws FileNotFoundException when storyPath
                        // does not exist; that is only logged, and the intent then goes out
                        // without a stream.
                        instagramIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), storyPath, "I am Happy", "Share happy !")));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    instagramIntent.setType("image/jpeg");
                    try {
                        // ActivityNotFoundException here means no Instagram activity accepts the
                        // SEND. It is reported the same way as a missing app.
                        startActivity(instagramIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                try {
                    startActivity(marketIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.share_link:
                // No package is set, so the chooser lists every app that accepts an image. This is
                // the only share without a named target.
                Intent linkIntent = new Intent();
                linkIntent.setAction("android.intent.action.SEND");
                linkIntent.putExtra("android.intent.extra.STREAM", photoURI);
                linkIntent.setType("image/*");
                startActivity(Intent.createChooser(linkIntent, "Share Image"));
                return;
            case R.id.share_linkin:
                // Same search as the Facebook case, matching packages that start with
                // "com.linkedin" after lower-casing.
                Intent linkedinIntent = new Intent("android.intent.action.SEND");
                linkedinIntent.putExtra("android.intent.extra.STREAM", photoURI);
                linkedinIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name));
                linkedinIntent.setType("image/*");
                boolean linkedinFound = false;
                for (ResolveInfo info : getPackageManager().queryIntentActivities(linkedinIntent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.linkedin")) {
                        linkedinIntent.setPackage(info.activityInfo.packageName);
                        linkedinFound = true;
                        break;
                    }
                }
                if (linkedinFound) {
                    startActivity(linkedinIntent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "LinkedIn have not been installed.", Toast.LENGTH_SHORT).show();
                return;
            case R.id.share_messanger:
                boolean messengerInstalled;
                PackageManager packageManager = getPackageManager();
                try {
                    // Installation is checked up front, so the pinned SEND below is started
                    // without catching ActivityNotFoundException.
                    packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
                    messengerInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                    messengerInstalled = false;
                }
                if (messengerInstalled) {
                    Intent messengerIntent = new Intent("android.intent.action.SEND");
                    messengerIntent.setType("image/*");
                    messengerIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name));
                    messengerIntent.putExtra("android.intent.extra.STREAM", photoURI);
                    messengerIntent.setPackage("com.facebook.orca");
                    startActivity(messengerIntent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Messanger have not been installed.", Toast.LENGTH_LONG).show();
                return;
            case R.id.share_pintrest:
                boolean pinterestIsInstalled = false;
                PackageManager pintpackageManager = getPackageManager();
                try {
                    pintpackageManager.getPackageInfo("com.pinterest", PackageManager.GET_ACTIVITIES);
                    pinterestIsInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {

                }
                if (pinterestIsInstalled) {
                    Intent givenPinterestintent = new Intent("android.intent.action.SEND");
                    givenPinterestintent.setPackage("com.pinterest");
                    // Besides the standard stream, the Pinterest app's own description extra
                    // carries the app name.
                    givenPinterestintent.putExtra("com.pinterest.EXTRA_DESCRIPTION", getResources().getString(R.string.app_name));
                    givenPinterestintent.putExtra("android.intent.extra.STREAM", photoURI);
                    givenPinterestintent.setType("image/*");
                    startActivity(givenPinterestintent);
                    return;
                }
                Toast.makeText(getApplicationContext(), " Pinterest have not been installed", Toast.LENGTH_LONG).show();
                return;
            case R.id.share_snap:
                boolean snapchatFound = false;
                // Here setPackage comes before the query, so queryIntentActivities returns only
                // that package's activities for any MIME type. A matching entry marks Snapchat as
                // installed.
                Intent snapIntent = new Intent("android.intent.action.SEND");
                snapIntent.setType("*/*");
                snapIntent.setPackage("com.snapchat.android");
                for (ResolveInfo info : getPackageManager().queryIntentActivities(snapIntent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.snapchat.android")) {
                        snapIntent.setPackage(info.activityInfo.packageName);
                        snapchatFound = true;
                        break;
                    }
                }
                if (snapchatFound) {
                    startActivity(snapIntent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Snapchat have not been installed.", Toast.LENGTH_SHORT).show();
                return;
            case R.id.share_tumbler:
                boolean tumblrFound = false;
                // Same pre-pinned query as the Snapchat case, limited to the Tumblr package and
                // image types.
                Intent tumblrIntent = new Intent("android.intent.action.SEND");
                tumblrIntent.setType("image/*");
                tumblrIntent.setPackage("com.tumblr");
                for (ResolveInfo info : getPackageManager().queryIntentActivities(tumblrIntent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.tumblr")) {
                        tumblrIntent.setPackage(info.activityInfo.packageName);
                        tumblrFound = true;
                        break;
                    }
                }
                if (tumblrFound) {
                    startActivity(tumblrIntent);
                    return;
                }
                Toast.makeText(getApplicationContext(), " Tumblr have not been installed", Toast.LENGTH_SHORT).show();
                return;
            case R.id.share_twit:
                boolean installed = false;
                // Text-only share: the type is text/plain and only the app name goes into
                // EXTRA_TEXT.
                Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                tweetIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
                tweetIntent.setType("text/plain");

                PackageManager packManager = getPackageManager();
                // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which
                // startActivity needs for implicit intents.
                List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resolvedInfoList) {
                    if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                        // Unlike the other searches, this prefix test is case-sensitive. It also
                        // sets the exact component with setClassName rather than just the package.
                        tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        installed = true;
                        break;
                    }
                }
                if (installed) {
                    startActivity(tweetIntent);
                } else {
                    Toast.makeText(this, "Twitter have not been installed.", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.share_watsapp:
                Intent whatsappIntent = new Intent("android.intent.action.SEND");
                // This type is replaced by the later image/jpeg call, because an intent holds a
                // single type.
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name));
                whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                whatsappIntent.setType("image/jpeg");
                // Lets WhatsApp read the FileProvider content URI; without the grant it cannot
                // open the image on Android N and above.
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With the package pinned, a missing app shows up as ActivityNotFoundException
                // rather than as an empty chooser.
                try {
                    startActivity(whatsappIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
        savedBackpressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_stories);
        // Dismisses the shared loading indicator as soon as this screen has its layout.
        FlyerUtils.dismissLoading();

        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        placeholderText = findViewById(R.id.tv_placeholder);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adsCard = findViewById(R.id.layout_ads);
        adsBackCard = findViewById(R.id.layout_ads_back);

        // Two separate fetchAndActivate tasks, each with its own completion listener that receives
        // this activity. The ad views found just above are already assigned when either listener
        // runs. Binding the listeners to this activity removes them if it stops first.
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new BannerConfigListener(SavedStoriesActivity.this));
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new NativePopupConfigListener(SavedStoriesActivity.this));

        constraintLayout = findViewById(R.id.constraintLayout3);
        pathText = findViewById(R.id.txtPath);
        Intent intent = getIntent();
        // May be null if the extra is missing. In that case the image load below is skipped and
        // the path label shows null.
        storyPath = intent.getStringExtra("storyPath");
        exitOnBack = intent.getBooleanExtra("pathBoolean", true);
        intent.getIntExtra("width", 0);
        intent.getIntExtra("height", 0);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. The up arrow it enables is handled in
        // onOptionsItemSelected.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        savedImage = findViewById(R.id.saved_image_full);
        savedBackpressLayout = findViewById(R.id.saved_backpress);
        backToHomeText = findViewById(R.id.backtohome);
        editText = findViewById(R.id.edit);
        cancelDialogText = findViewById(R.id.canceldia);
        Log.i("TAG", "path6666666" + storyPath);
        if (storyPath != null) {
            // A zero delay still queues the load behind the current work on the main thread, so
            // Glide starts after onCreate returns. Loading with the application context ties the
            // request to the app rather than to this activity's lifecycle.
            constraintLayout.postDelayed(new Runnable() {
                public void run() {
                    Glide.with(getApplicationContext()).load(storyPath).into(savedImage);
                }
            }, 0);
        }

        pathText.setText("Path:= " + storyPath);

        shareLinkLayout = findViewById(R.id.share_link);
        shareFacebookLayout = findViewById(R.id.share_facebook);
        shareWhatsappLayout = findViewById(R.id.share_watsapp);
        shareInstaLayout = findViewById(R.id.share_insta);
        shareSnapLayout = findViewById(R.id.share_snap);
        shareTwitterLayout = findViewById(R.id.share_twit);
        shareLinkedinLayout = findViewById(R.id.share_linkin);
        shareMessengerLayout = findViewById(R.id.share_messanger);
        sharePinterestLayout = findViewById(R.id.share_pintrest);
        shareGplusLayout = findViewById(R.id.share_gplus);
        shareGmailLayout = findViewById(R.id.share_gmail);
        shareTumblrLayout = findViewById(R.id.share_tumbler);
        // Must be set before any click, because every onClick branch, even cancel, derives the
        // share URI from it.
        storyFile = new File(storyPath);
        // All fifteen views share this listener, and onClick tells them apart by view id.
        shareLinkLayout.setOnClickListener(this);
        shareFacebookLayout.setOnClickListener(this);
        shareWhatsappLayout.setOnClickListener(this);
        shareInstaLayout.setOnClickListener(this);
        shareTwitterLayout.setOnClickListener(this);
        shareSnapLayout.setOnClickListener(this);
        shareLinkedinLayout.setOnClickListener(this);
        shareMessengerLayout.setOnClickListener(this);
        sharePinterestLayout.setOnClickListener(this);
        shareGplusLayout.setOnClickListener(this);
        shareGmailLayout.setOnClickListener(this);
        shareTumblrLayout.setOnClickListener(this);
        backToHomeText.setOnClickListener(this);
        editText.setOnClickListener(this);
        cancelDialogText.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Same rule as onBackPressed: the up arrow leaves directly when exitOnBack is true,
        // otherwise it opens the panel. The event is reported as consumed either way.
        if (menuItem.getItemId() == android.R.id.home) {
            if (exitOnBack)
                super.onBackPressed();
            else if (savedBackpressLayout.getVisibility() == View.GONE)
                savedBackpressLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
