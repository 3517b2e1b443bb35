/*
 * Hosts the post editor. It shows one, two or three photo slots according to the intent's "count"
 * extra. Each slot is filled in three steps: a gallery pick, a UCrop crop, then FilterActivity.
 * Text and image stickers are placed on a StickerView. Every text button acts on the sticker at
 * StickerView.selectedIndex, so textList, stickerViews and the static stickerTexts must stay
 * aligned index by index. Saving goes through a quality panel. Each choice first tries an AdMob or
 * Facebook interstitial, picked by a stored preference, and otherwise captures
 * insideConstraintLayout at once at quality 100, 75 or 50.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.ads.template.GradientAdapter;
import app.base.BaseActivity;
import app.listeners.FontSizeSeekListener;
import app.listeners.InterstitialAdCallback;
import app.listeners.EditorInterstitialConfigListener;
import app.listeners.LetterSpacingListener;
import app.listeners.LineSpacingListener;
import app.listeners.EditorNativePopupConfigListener;
import app.listeners.OpacityListener;
import app.listeners.RewardAdCallback;
import app.listeners.RewardedAdEarnedListener;
import app.listeners.RewardTagListener;
import app.listeners.RewardedAdCountdown;
import app.listeners.EditorRewardedInterstitialLoadCallback;
import app.listeners.RewardedLoadCallback;
import app.listeners.TemplateImageLoader;
import app.listeners.TemplateItemBinder;
import app.listeners.TemplateTabListener;
import app.listeners.TemplateViewAdder;
import app.flyer.sticker.BitmapSticker;
import com.flyer.post.maker.app.sticker.FlipHandler;
import app.flyer.sticker.Sticker;
import com.flyer.post.maker.app.sticker.StickerIcon;
import app.flyer.sticker.StickerOperationListener;
import app.flyer.sticker.StickerTextDrawable;
import app.flyer.sticker.StickerTouchHandler;
import app.ads.FlyerUtils;
import app.ads.PreferenceUtilsKt;
import app.ads.StickerCallback;
import app.ads.StickerItem;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Aspect_ratio;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Layout_margins;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Sticker_Data;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;
import com.facebook.ads.NativeAdLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.style.Pulse;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.warkiz.widget.IndicatorSeekBar;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import devlight.io.library.ntb.NavigationTabBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MainTemplateActivity extends BaseActivity implements StickerCallback, UCropFragmentCallback, View.OnClickListener, Animation.AnimationListener {
    /**
     * Per-sticker text entries, indexed like textList and stickerViews. The text buttons write
     * each entry's order and text, and StickerEditListener reads the text back into the editor.
     * Being static, the list is shared by every instance of this activity rather than owned by
     * one.
     */
    public static ArrayList<StickerItem> stickerTexts = new ArrayList<>();
    public PhotoView photoView1;
    public PhotoView photoView2;
    public PhotoView photoView3;
    public PhotoView photoView31;
    public PhotoView photoView32;
    public PhotoView photoView33;
    /**
     * Holds the last AdMob interstitial stored by the load callback in loadAdMobInterstitial, or
     * null after a failed load. The save and cancel buttons show it when it is non-null; otherwise
     * they take the direct path.
     */
    public InterstitialAd adMobInterstitial;
    /**
     * The Facebook interstitial is shown only when it is non-null and isAdLoaded() is true; in any
     * other case the save buttons fall through to the direct save.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public ConstraintLayout mainConstraintLayout;
    public ImageView templateBackground1;
    public ImageView templateBackground2;
    public CardView adsCard;
    public CardView fbAdCard;
    public CardView qualityAdCard;
    public CardView qualityFbCard;
    public ImageView templateBackground3;
    public ImageView selectImage1;
    public ImageView selectImage2;
    public ImageView selectImage3;
    public ImageView selectImage31;
    public ImageView selectImage32;
    public ImageView selectImage33;
    public ImageView deleteImage1;
    public ImageView deleteImage2;
    public ImageView deleteImage3;
    public ImageView deleteImage31;
    public ImageView deleteImage32;
    public ImageView deleteImage33;
    public ImageView mainBackButton;
    public ImageView textInputButton;
    public ImageView saveImageButton;
    public EditText textEditor;
    public LinearLayout textAlignLayout;
    public LinearLayout fontOptionLayout;
    public LinearLayout fontStyleLayout;
    public LinearLayout fontColorLayout;
    public LinearLayout bottomButtonLayout;
    public LinearLayout editLayout;
    public ImageView leftTextButton;
    public ImageView strikethroughButton;
    public ImageView centerTextButton;
    public ImageView rightTextButton;
    public ImageView underlineButton;
    public ImageView saveTextButton;
    public IndicatorSeekBar fontSizeSeekBar;
    public IndicatorSeekBar opacitySeekBar;
    public IndicatorSeekBar textWidthSeekBar;
    public IndicatorSeekBar lineSpacingSeekBar;
    public NavigationTabBar editorTabBar;
    public ArrayList<NavigationTabBar.Model> tabModels;
    public RecyclerView colorRecycler;
    public TextView backToHomeText;
    public TextView cancelDialogText;
    public ImageView menuStickerButton;
    public RelativeLayout backLayout;
    public FrameLayout frameConstraint1;
    public FrameLayout frameConstraint2;
    public FrameLayout frameConstraint31;
    public FrameLayout frameConstraint32;
    public FrameLayout frameConstraint33;
    public FrameLayout topFrame;
    public FrameLayout bottomFrame;
    public FrameLayout topFrame31;
    public FrameLayout topFrame32;
    public FrameLayout topFrame333;
    public FrameLayout singleFrame;
    public FrameLayout singleConstraintFrame;
    public TextView standardQualityText;
    public TextView highQualityText;
    public TextView mediumQualityText;
    public TextView cancelQualityText;
    public RelativeLayout saveQualityLayout;
    public ConstraintLayout insideConstraintLayout;
    public ArrayList<View> views;
    public StickerView stickerView;
    public RecyclerView fontNamesRecycler;
    public String[] gradientColors;
    /**
     * Width and height read in onCreate from default shared preferences. They size the StickerView
     * and scale where new text stickers are placed. Both default to 0 when the preference was
     * never written.
     */
    public int prefWidth;
    public int prefHeight;
    public int imageWidth;
    public int imageHeight;
    public BitmapSticker activeBitmapSticker;
    /**
     * Parsed from the "count" extra. Values 1, 2 and 3 choose how many photo slots are shown; any
     * other value leaves the layout as inflated.
     */
    public int templateCount;
    /**
     * Upper bound for every selected-index loop and for the "Sticker Over" check. With 20, a new
     * text sticker is refused once stickerViews holds 20 entries.
     */
    public int maxStickers = 20;
    public int shadowOffsetX;
    public int shadowOffsetY;
    public String adChoice;
    public int shadowColor = Color.MAGENTA;
    /**
     * Records the last quality panel choice: 3 high, 2 medium, 1 standard, 4 cancel. It is set
     * before any ad is shown, so it stays readable by code that runs after the ad closes.
     */
    public int qualityLevel;
    public ProgressBar progressBar;
    public String imagePath;
    public String backgroundImage;
    public RelativeLayout premiumLayout;
    public Animation animation1;
    public Animation animation2;
    public LinearLayout bottomFrontPage;
    public LinearLayout bottomBackPage;
    public CountDownTimer rewardTimer;
    public ColorSeekBar colorSeekBar;

    public RecyclerView gradientRecycler;
    public RecyclerView tilesRecycler;
    public LinearLayout gradientLayout;
    public LinearLayout tilesLayout;
    public LinearLayout shadowLayout;
    /**
     * When true, back only opens the leave dialog (backLayout). When false, back just recomputes
     * this flag from editorOpen.
     */
    public Boolean backPressToggle = true;
    public Boolean isPremium = false;
    public LinearLayout mainPageBottom;
    public Uri imageUri;
    public String stickerTag;
    public ArrayList<String> stickerLinks;
    public String lastStickerLink;
    /**
     * Request code (10 to 60) of the last photo pick; it names the slot that the filtered photo goes to.
     */
    public int pickRequestCode;

    public NativeAdLayout nativeAdContainer;
    public NativeAdLayout fbNativeAdContainer;

    public TextView adLabel;

    public Boolean underlineEnabled = false;
    public Boolean strikethroughEnabled = false;
    /**
     * Only read by onBackPressed. While backPressToggle is false, a back press copies its negation
     * into backPressToggle, so an open editor keeps the back dialog from appearing.
     */
    public Boolean editorOpen = false;
    public Boolean rewardEarned = false;
    public int screenHeight;
    public int screenWidth;

    public float fontSize;
    public float textOpacity;
    public float textWidth;
    public float lineSpacing;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;

    /**
     * Text sticker drawables in creation order. Index i here, in textList and in stickerTexts must
     * describe the same sticker, because every text button uses StickerView.selectedIndex on all
     * three lists.
     */
    public ArrayList<StickerTextDrawable> stickerViews;
    /**
     * Style records for the text stickers, as strings (font size, alignment, "true"/"false"
     * flags). onCreate replaces this empty list with the "texts" extra, and main_textInput appends
     * a record for each new sticker.
     */
    public ArrayList<Texts> textList = new ArrayList<>();
    public ArrayList<Sticker_Data> stickerDataList = new ArrayList<>();
    public ArrayList<Aspect_ratio> aspectRatios = new ArrayList<>();
    public ArrayList<Layout_margins> layoutMargins = new ArrayList<>();

    /**
     * Builds a BitmapSticker from a decoded bitmap at the given x and y and binds its operation
     * events through TemplateItemBinder. runOnUiThread runs the add at once when already on the UI
     * thread and posts it there otherwise, so this can be called from a Glide callback on any
     * thread.
     */
    public static void addBitmapSticker(MainTemplateActivity activity, Bitmap bitmap, int x, int y) {
        final BitmapSticker sticker = new BitmapSticker(activity);
        sticker.setBitmap(bitmap, x, y, 2.3f, 0.0f);
        sticker.setOperationListener(new TemplateItemBinder(activity, sticker));
        activity.runOnUiThread(new TemplateViewAdder(activity, sticker));
    }


    /**
     * Fills the gradient strip for the selected text sticker only. The loop finds the index equal
     * to StickerView.selectedIndex and builds a GradientAdapter for that sticker's drawable and
     * for textList. If selectedIndex is -1 or 20 or more, the layout manager is still set but the
     * adapter is left unchanged.
     */
    public static void setupGradientAdapter(MainTemplateActivity activity, String[] colors, String gradientType, String gradientDirection) {
        // The last argument reverses the layout, so the first
        // colour sits at the right end.
        activity.gradientRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));
        // The loop stands in for a range check: it acts only when selectedIndex lies in 0 to
        // maxStickers - 1. stickerViews must then have an entry at that index, or get(i) throws.
        for (int i = 0; i < activity.maxStickers; i++) {
            if (StickerView.selectedIndex == i) {
                GradientAdapter adapter = new GradientAdapter(
                        activity.getApplicationContext(),
                        colors,
                        activity.stickerViews.get(i),
                        activity.stickerView,
                        activity.textList,
                        i,
                        gradientType,
                        gradientDirection
                );
                activity.gradientRecycler.setAdapter(adapter);
            }
        }
    }

    /**
     * Starts a rewarded ad load for the given unit; RewardedLoadCallback receives the result with
     * this activity. The "rdp" value 1 in the AdMob network extras requests restricted data
     * processing for this request. The log line prints the rewarded ad held before this load
     * starts.
     */
    public static void loadRewardedAd(MainTemplateActivity activity, String adUnitId) {
        Log.e("TAGREWARD==>>11", "==>>>" + FlyerUtils.rewardedAd);
        Bundle bundle = new Bundle();
        bundle.putInt("rdp", 1);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        RewardedAd.load(activity, adUnitId, adRequest.build(), new RewardedLoadCallback(activity));
    }

    /**
     * Loads only while FlyerUtils holds no rewarded interstitial, so repeated calls do not stack
     * requests while one ad is already cached.
     */
    public static void loadRewardedInterstitialAd(MainTemplateActivity activity, String adUnitId) {
        if (FlyerUtils.rewardedInterstitialAd == null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            RewardedInterstitialAd.load(activity, adUnitId, adRequest.build(), new EditorRewardedInterstitialLoadCallback(activity));
        }
    }

    /**
     * Starts an AdMob interstitial load and returns at once. Because the load completes later, the
     * returned value is whatever adMobInterstitial held before the call, which is null on the
     * first call. Callers must read the field again after the load finishes.
     */
    public InterstitialAd loadAdMobInterstitial(String adUnitId) {

        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        FlyerUtils.md5Hex(android_id).toUpperCase();
        Bundle bundle = new Bundle();
        bundle.putInt("rdp", 1);
        AdRequest.Builder request = new AdRequest.Builder();
        request.addNetworkExtrasBundle(AdMobAdapter.class, bundle);

        InterstitialAd.load(this, adUnitId, request.build(),

                new InterstitialLoadCallback(this, adUnitId) {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load the loading indicator is dismissed, the field is
                        // cleared so the save buttons take the direct path, and a new load for the
                        // same unit begins at once.
                        FlyerUtils.dismissLoading();
                        adMobInterstitial = null;
                        loadAdMobInterstitial(adUnitId);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        // The full-screen callback gets the load callback itself, which gives
                        // InterstitialAdCallback both the activity and the unit id to use after
                        // the ad closes.
                        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
                    }
                });
        return adMobInterstitial;
    }

    /**
     * Load callback of one interstitial request. It carries the activity and the unit id to
     * InterstitialAdCallback, which saves and loads the next ad once the shown ad is dismissed.
     */
    public abstract static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final MainTemplateActivity activity;
        public final String adUnitId;

        public InterstitialLoadCallback(MainTemplateActivity activity, String adUnitId) {
            this.activity = activity;
            this.adUnitId = adUnitId;
        }
    }

    /**
     * Shows the remove-tag offer in a dialog that does not close on an outside touch. Cancel just
     * dismisses it. "Watch video" plays FlyerUtils.rewardedAd, with RewardAdCallback handling the
     * full-screen events and RewardedAdEarnedListener handling the reward.
     */
    public final void showPremiumDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogFragment);
        dialog.setCanceledOnTouchOutside(false);
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_template_layout);
        TextView textPremium = dialog.findViewById(R.id.text_premium);
        TextView headerPremium = dialog.findViewById(R.id.header_premium);
        headerPremium.setText(this.getResources().getString(R.string.premium_remove_tag_header));
        textPremium.setText(this.getResources().getString(R.string.premium_remove_tag_text));
        TextView cancelText = (TextView) dialog.findViewById(R.id.cancel);
        LinearLayout watchVideoLayout = (LinearLayout) dialog.findViewById(R.id.watchVideo);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FlyerUtils.dismissLoading();
            }
        });
        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit id stored under "reward_remove_tag" is handed to RewardAdCallback,
                // which receives it together with this activity.
                String adUnitId = BaseApp.getPreference("reward_remove_tag");
                RewardedAd rewardedAd = FlyerUtils.rewardedAd;
                // No cached rewarded ad means no video: the user gets a toast, and nothing is
                // loaded here.
                if (rewardedAd == null) {
                    Toast.makeText(MainTemplateActivity.this, "Video Ads are not available", Toast.LENGTH_SHORT).show();
                } else {
                    rewardedAd.setFullScreenContentCallback(new RewardAdCallback(MainTemplateActivity.this, adUnitId));
                    FlyerUtils.rewardedAd.show(MainTemplateActivity.this, new RewardedAdEarnedListener(MainTemplateActivity.this));
                }
                // Runs in both branches, so the dialog closes whether or not an ad was shown.
                dialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity throws a window token error, so the dialog is
        // skipped then.
        if (!this.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Required by StickerCallback; it does nothing, so progress reports from StickerView show no
     * UI here.
     */
    @Override
    public void loadingProgress(boolean show) {

    }

    /**
     * Opens the gallery for a photo slot; the result comes back with the given request code.
     */
    public void pickImage(int requestCode) {
        // Stored before the picker opens because the crop result comes back under UCrop's own
        // code. This field is then the only record of which slot the photo belongs to.
        this.pickRequestCode = requestCode;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * Opens UCrop on the picked image. The output is capped at 1080 by 1080, saved at compression
     * quality 100, and shown with the theme's colours.
     */
    public void startCrop(Uri uri) {
        // A fixed cache file name means each crop overwrites the previous one. This is safe for
        // the flow only because FilterActivity is started with the result before the next pick.
        File file = new File(getCacheDir(), "samplename.jpg");
        Uri destinationUri = Uri.fromFile(file);
        UCrop uCrop = UCrop.of(uri, destinationUri);
        uCrop.withAspectRatio(0, 0);
        uCrop.withMaxResultSize(1080, 1080);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setStatusBarColor(MainTemplateActivity.this.getResources().getColor(R.color.colorPrimary));
        options.setToolbarColor(MainTemplateActivity.this.getResources().getColor(R.color.colorPrimary));
        options.setToolbarTitle("Crop Image");
        options.setToolbarWidgetColor(Color.WHITE);
        uCrop.withOptions(options);
        // The result returns to onActivityResult under UCrop's request code, handled as case 69.
        uCrop.start(MainTemplateActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or crop leaves the slots unchanged.
        if (resultCode == RESULT_OK) {
            // Flow for a photo slot: a pick request (10 to 60) shows that slot's PhotoView and
            // starts a crop. The crop result (69, UCrop's request code) opens FilterActivity. That
            // activity's result (200 to 700, one per slot) is loaded into the slot that was picked.
            switch (requestCode) {
                case 10:
                    // The picked Uri is kept in imageUri. If the picker returns no Uri, the slot
                    // and its select icon are left as they were and no crop starts.
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        // The PhotoView is made visible and the select icon hidden at pick time,
                        // before the crop and filter finish. The slot is already switched when the
                        // filtered image arrives.
                        this.photoView1.setVisibility(View.VISIBLE);
                        this.selectImage1.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 20:
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        this.photoView2.setVisibility(View.VISIBLE);
                        this.selectImage2.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 30:
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        this.photoView3.setVisibility(View.VISIBLE);
                        this.selectImage3.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 40:
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        this.photoView31.setVisibility(View.VISIBLE);
                        this.selectImage31.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 50:
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        this.photoView32.setVisibility(View.VISIBLE);
                        this.selectImage32.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 60:
                    this.imageUri = data.getData();
                    if (this.imageUri != null) {
                        this.photoView33.setVisibility(View.VISIBLE);
                        this.selectImage33.setVisibility(View.GONE);
                        startCrop(this.imageUri);
                    }
                    return;
                case 200:
                    this.imagePath = data.getStringExtra("imagepath");
                    if (this.imagePath != null) {
                        // Glide's override loads the filtered file at the slot background's
                        // current measured size rather than at the file's full size. This is why
                        // the sizes are read here, after layout, rather than in onCreate.
                        this.imageWidth = this.templateBackground1.getWidth();
                        this.imageHeight = this.templateBackground1.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView1);
                        this.selectImage1.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 300:
                    this.imagePath = data.getStringExtra("imagepath");
                    if (this.imagePath != null) {
                        this.imageWidth = this.templateBackground2.getWidth();
                        this.imageHeight = this.templateBackground2.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView2);
                        this.selectImage2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 400:
                    this.imagePath = data.getStringExtra("imagepath");
                    Log.d("Template", "onActivityResuiiiiiiiiiiilt: " + this.imagePath);
                    if (this.imagePath != null) {
                        this.imageWidth = this.templateBackground2.getWidth();
                        this.imageHeight = this.templateBackground2.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView3);
                        this.selectImage3.setVisibility(View.GONE);
                        return;
                    }
                    return;
                // The request code for FilterActivity follows the picked slot: pick 10 gives 200,
                // 20 gives 300, and so on to 60, which gives 700.
                case 69:
                    // UCrop.getOutput returns the destination Uri set in startCrop, that is the
                    // cache file.
                    Uri resultUri = UCrop.getOutput(data);
                    Intent intent = new Intent(MainTemplateActivity.this, FilterActivity.class);
                    intent.putExtra("imagepath", resultUri.toString());
                    // Trace: pickImage(40) stores 40, so FilterActivity starts with 40 * 10 + 100
                    // = 500, and case 500 later loads the result into photoView31.
                    startActivityForResult(intent, this.pickRequestCode * 10 + 100);
                    return;
                case 500:
                    this.imagePath = data.getStringExtra("imagepath");
                    if (this.imagePath != null) {
                        this.imageWidth = this.templateBackground3.getWidth();
                        this.imageHeight = this.templateBackground3.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView31);
                        this.selectImage31.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 600:
                    this.imagePath = data.getStringExtra("imagepath");
                    if (this.imagePath != null) {
                        this.imageWidth = this.templateBackground3.getWidth();
                        this.imageHeight = this.templateBackground3.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView32);
                        this.selectImage32.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 700:
                    this.imagePath = data.getStringExtra("imagepath");
                    if (this.imagePath != null) {
                        this.imageWidth = this.templateBackground3.getWidth();
                        this.imageHeight = this.templateBackground3.getHeight();
                        Log.d("Template", "onActivityResult: " + this.imageWidth + "+++++++++++++++++++" + this.imageHeight);
                        Glide.with(this).load(this.imagePath).override(this.imageWidth, this.imageHeight).into(this.photoView33);
                        this.selectImage33.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 100:
                    // Result of ImageStickerActivity, started with code 100 from
                    // main_menu_sticker. The returned link is recorded in stickerLinks and then
                    // loaded as an image sticker.
                    this.lastStickerLink = data.getStringExtra("sticker_link");
                    this.stickerLinks.add(this.lastStickerLink);
                    Log.i("Template", "onActivityResultSticker: " + this.stickerLinks.size());
                    if (this.lastStickerLink != null) {
                        // The sticker bitmap is decoded at 100 by 100 pixels, whatever the source
                        // size.
                        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.lastStickerLink).override(100, 100).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The decoded bitmap becomes a BitmapSticker at position 0, 0
                                // through addBitmapSticker, which handles the move to the UI
                                // thread.
                                MainTemplateActivity.addBitmapSticker(MainTemplateActivity.this, resource, 0, 0);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide finish its normal failure handling;
                                // no sticker is added.
                                return false;
                            }
                        });
                        // submit() runs the load without a view target, so the listener above is
                        // the only consumer of the bitmap.
                        request.submit();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_template);
        FlyerUtils.dismissLoading();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display size in pixels, read once at creation; it is not re-read on rotation.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        Log.i("TAG", "onBindViewHolder: ______" + screenWidth + "*+*+*+*" + screenHeight);


        this.imagePath = getIntent().getStringExtra("imagepath");
        Log.d("TAG_IMAGE_PATH==>>", "onCreate: " + this.imagePath);
        this.backgroundImage = getIntent().getStringExtra("background_image");
        // "count" must be sent as a String holding an integer. A missing or non-numeric extra
        // makes parseInt throw and creation fail.
        this.templateCount = Integer.parseInt(getIntent().getStringExtra("count"));
        // These four lists replace the empty lists set at declaration. If the caller leaves an
        // extra out, getSerializableExtra returns null and the field becomes null.
        this.textList = (ArrayList) getIntent().getSerializableExtra("texts");
        this.stickerDataList = (ArrayList) getIntent().getSerializableExtra("sticker");
        this.aspectRatios = (ArrayList) getIntent().getSerializableExtra("aspect_ratio");
        this.layoutMargins = (ArrayList) getIntent().getSerializableExtra("layout_margin");
        this.stickerTag = getIntent().getStringExtra("sticker_tag");
        Log.i("Template", "onCrgdhjfhgjeate: " + this.stickerTag);
        // Defaults to false, so without the extra the premium banner shows.
        this.isPremium = getIntent().getBooleanExtra("isPremium", false);
        getIntent().getIntExtra("layout_id", 0);
        // Collects every sticker link returned from the sticker picker during this session, in
        // arrival order.
        this.stickerLinks = new ArrayList<>();


        this.adsCard = (CardView) findViewById(R.id.layout_ads);
        this.fbAdCard = (CardView) findViewById(R.id.layout_adsfb);
        this.qualityAdCard = (CardView) findViewById(R.id.layout_quality);
        this.qualityFbCard = (CardView) findViewById(R.id.layout_qualityfb);
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.fbNativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_containerfb);
        this.adLabel = (TextView) findViewById(R.id.tv_placeholder);
        ConstraintLayout constraintLayoutInternetAvailable = (ConstraintLayout) findViewById(R.id.activity_main_internet_available);
        ConstraintLayout constraintLayoutNoConnection = (ConstraintLayout) findViewById(R.id.no_connection_layout);


        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        ViewStub templateStub = (ViewStub) findViewById(R.id.layout_stub);
        this.frameConstraint1 = (FrameLayout) findViewById(R.id.constraint1);
        this.frameConstraint2 = (FrameLayout) findViewById(R.id.constraint2);
        this.frameConstraint31 = (FrameLayout) findViewById(R.id.constraint3_1);
        this.frameConstraint32 = (FrameLayout) findViewById(R.id.constraint3_2);
        this.frameConstraint33 = (FrameLayout) findViewById(R.id.constraint3_3);
        this.editLayout = (LinearLayout) findViewById(R.id.main_edit_layout);
        this.mainConstraintLayout = (ConstraintLayout) findViewById(R.id.mainConstraintLayout);

        ConstraintLayout mainsConstraintLayout = (ConstraintLayout) findViewById(R.id.mainsConstraintLayout);
        this.templateBackground1 = (ImageView) findViewById(R.id.image_template_background_1);
        this.templateBackground2 = (ImageView) findViewById(R.id.image_template_background_2);
        this.templateBackground3 = (ImageView) findViewById(R.id.image_template_background_3);
        this.menuStickerButton = (ImageView) findViewById(R.id.main_menu_sticker);
        this.selectImage1 = (ImageView) findViewById(R.id.image_select);
        this.selectImage2 = (ImageView) findViewById(R.id.image_select1);
        this.selectImage3 = (ImageView) findViewById(R.id.image_select2);
        this.selectImage31 = (ImageView) findViewById(R.id.image_select3_1);
        this.selectImage32 = (ImageView) findViewById(R.id.image_select3_2);
        this.selectImage33 = (ImageView) findViewById(R.id.image_select3_3);
        this.photoView1 = (PhotoView) findViewById(R.id.photoV);
        this.photoView2 = (PhotoView) findViewById(R.id.photoV1);
        this.photoView3 = (PhotoView) findViewById(R.id.photoV2);
        this.photoView31 = (PhotoView) findViewById(R.id.photoV3_1);
        this.photoView32 = (PhotoView) findViewById(R.id.photoV3_2);
        this.photoView33 = (PhotoView) findViewById(R.id.photoV3_3);
        this.deleteImage1 = (ImageView) findViewById(R.id.delete_image_from_template);
        this.deleteImage2 = (ImageView) findViewById(R.id.delete_image_from_template1);
        this.deleteImage3 = (ImageView) findViewById(R.id.delete_image_from_template2);
        this.deleteImage31 = (ImageView) findViewById(R.id.delete_image_from_template3_1);
        this.deleteImage32 = (ImageView) findViewById(R.id.delete_image_from_template3_2);
        this.deleteImage33 = (ImageView) findViewById(R.id.delete_image_from_template3_3);
        this.mainBackButton = (ImageView) findViewById(R.id.main_back_btn);
        this.textInputButton = (ImageView) findViewById(R.id.main_textInput);
        this.saveImageButton = (ImageView) findViewById(R.id.main_saveImage);
        this.textEditor = (EditText) findViewById(R.id.main_text_editor);
        LinearLayout editTextLinear = (LinearLayout) findViewById(R.id.editTextLinear);
        LinearLayout mainTextPosition = (LinearLayout) findViewById(R.id.main_text_position);
        this.textAlignLayout = (LinearLayout) findViewById(R.id.main_sswg_text_align);
        this.fontOptionLayout = (LinearLayout) findViewById(R.id.main_font_option);
        this.fontStyleLayout = (LinearLayout) findViewById(R.id.main_font_style_layout);
        this.fontColorLayout = (LinearLayout) findViewById(R.id.main_font_color_layout);
        this.bottomButtonLayout = (LinearLayout) findViewById(R.id.main_bottom_btn);

        this.leftTextButton = (ImageView) findViewById(R.id.left_text);
        this.strikethroughButton = (ImageView) findViewById(R.id.strikethrough_text);
        this.centerTextButton = (ImageView) findViewById(R.id.center_text);
        this.rightTextButton = (ImageView) findViewById(R.id.right_text);
        this.underlineButton = (ImageView) findViewById(R.id.underline_text);
        this.saveTextButton = (ImageView) findViewById(R.id.main_save_text);
        this.fontSizeSeekBar = (IndicatorSeekBar) findViewById(R.id.font_size_seekbar);
        this.opacitySeekBar = (IndicatorSeekBar) findViewById(R.id.font_opacity_seek);
        this.textWidthSeekBar = (IndicatorSeekBar) findViewById(R.id.sb_text_width_size);
        this.lineSpacingSeekBar = (IndicatorSeekBar) findViewById(R.id.font_linespacing_seek);
        this.editorTabBar = (NavigationTabBar) findViewById(R.id.main_ntb_text_editor);
        this.colorRecycler = (RecyclerView) findViewById(R.id.recycler_color);
        this.fontNamesRecycler = (RecyclerView) findViewById(R.id.font_names);
        this.backToHomeText = (TextView) findViewById(R.id.backtohome);
        this.cancelDialogText = (TextView) findViewById(R.id.canceldialog);
        RecyclerView recyclerViewBgColor = (RecyclerView) findViewById(R.id.rv_bg_color);
        this.backLayout = (RelativeLayout) findViewById(R.id.main_back_layout);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.layconstraint);
        ConstraintLayout insideConstraint = (ConstraintLayout) findViewById(R.id.thirdConstraint);
        this.topFrame = (FrameLayout) findViewById(R.id.frontConstraintTopFrame);
        this.bottomFrame = (FrameLayout) findViewById(R.id.frontConstraintBottomFrame);
        this.topFrame31 = (FrameLayout) findViewById(R.id.frontConstraintTopFrame31);
        this.topFrame32 = (FrameLayout) findViewById(R.id.frontConstraintTopFrame32);
        this.topFrame333 = (FrameLayout) findViewById(R.id.frontConstraintTopFrame333);
        this.saveQualityLayout = (RelativeLayout) findViewById(R.id.main_save_quality);
        TextView settingTextBtn = (TextView) findViewById(R.id.setting_btn);
        this.standardQualityText = (TextView) findViewById(R.id.standard);
        this.mediumQualityText = (TextView) findViewById(R.id.medium);
        this.highQualityText = (TextView) findViewById(R.id.high);
        this.singleFrame = (FrameLayout) findViewById(R.id.frontConstraintsingle);
        this.singleConstraintFrame = (FrameLayout) findViewById(R.id.singlecosntraint);
        this.insideConstraintLayout = (ConstraintLayout) findViewById(R.id.insideConstraint);
        this.cancelQualityText = (TextView) findViewById(R.id.cancequalityldialog);
        this.gradientRecycler = (RecyclerView) findViewById(R.id.rv_gradients);
        this.gradientLayout = (LinearLayout) findViewById(R.id.gradient_layout);
        this.tilesLayout = (LinearLayout) findViewById(R.id.backgroundTileLinear);
        this.tilesRecycler = (RecyclerView) findViewById(R.id.backgroundTextTilesRecycler);
        this.shadowLayout = (LinearLayout) findViewById(R.id.shadow_layout);
        this.mainPageBottom = (LinearLayout) findViewById(R.id.main_page_bottom);
        this.bottomFrontPage = (LinearLayout) findViewById(R.id.main_page_bottom_front);
        this.bottomBackPage = (LinearLayout) findViewById(R.id.main_page_bottom_back);
        this.premiumLayout = (RelativeLayout) findViewById(R.id.relativePremium);

        getResources().getStringArray(R.array.fonts_name);
        this.tabModels = new ArrayList<>();

        // The order of these seven adds fixes each tab's index, 0 to 6, which is what
        // TemplateTabListener receives. Inserting a tab shifts every later index.
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.text_align), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_text_options), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_color), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.font_type), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_gradient), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_tiles), Color.parseColor("#A9F186AB")).build());
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_shadow), Color.parseColor("#A9F186AB")).build());
        this.editorTabBar.setModels(this.tabModels);
        // Tab 0 starts selected.
        this.editorTabBar.setModelIndex(0, true);
        this.editorTabBar.setOnTabBarSelectedIndexListener(new TemplateTabListener(this));
        // Width comes from "preference_value1" and height from "preference_value". Swapping the
        // keys would transpose the canvas.
        this.prefWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_value1", 0);
        this.prefHeight = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_value", 0);
        Log.i("Template", "init:@@@ " + this.prefWidth + " &&& " + this.prefHeight);
        // The layout params are changed before the first layout pass, so the sticker canvas is
        // measured at the stored size from the start.
        this.stickerView.getLayoutParams().width = this.prefWidth;
        this.stickerView.getLayoutParams().height = this.prefHeight;
        // Lets StickerView call back into this activity through StickerCallback.
        this.stickerView.stickerCallback = this;
        this.stickerViews = new ArrayList<>();
        // Each icon pairs a drawable, an int passed to StickerIcon, and a handler. Delete uses
        // StickerDeleteListener and edit uses StickerEditListener, both defined at the end of this
        // class.
        StickerIcon deleteIcon = new StickerIcon(getDrawable(R.drawable.close), 0);
        deleteIcon.iconEvent = new StickerDeleteListener();
        StickerIcon zoomIcon = new StickerIcon(getDrawable(R.drawable.zoom), 3);
        zoomIcon.iconEvent = new StickerTouchHandler();
        StickerIcon flipIcon = new StickerIcon(getDrawable(R.drawable.flip), 1);
        flipIcon.iconEvent = new FlipHandler();
        StickerIcon editIcon = new StickerIcon(getDrawable(R.drawable.edit), 2);
        editIcon.iconEvent = new StickerEditListener();
        this.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, editIcon));
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // A Pulse sprite tinted colorPink replaces the progress bar's default spinner.
        ShapeSprite sprite = new Pulse();
        sprite.setColor(getResources().getColor(R.color.colorPink));
        this.progressBar.setIndeterminateDrawable(sprite);
        this.views = new ArrayList<>();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int imageSize1 = (h * 35) / 100;
        int imageSize2 = (h * 70) / 100;
        Log.d("Template", "init:hjfghjgkjhlkjh==>> " + templateCount + "====>>" + imageSize1 + "===>>" + h);
        // Example: count "2" hides the single frame and shows frames constraint1 and constraint2;
        // count "3" shows the three 3_x frames instead. With 1, the single frame stays and only
        // its background is made visible.
        if (this.templateCount == 1) {
            this.templateBackground1.setVisibility(View.VISIBLE);
        } else if (this.templateCount == 2) {
            // Two or three photo slots take the place of the single one.
            this.singleFrame.setVisibility(View.GONE);
            this.frameConstraint1.setVisibility(View.VISIBLE);
            this.frameConstraint2.setVisibility(View.VISIBLE);
        } else if (this.templateCount == 3) {
            this.singleFrame.setVisibility(View.GONE);
            this.frameConstraint31.setVisibility(View.VISIBLE);
            this.frameConstraint32.setVisibility(View.VISIBLE);
            this.frameConstraint33.setVisibility(View.VISIBLE);
        }
        // Posting with no delay queues TemplateImageLoader on the view's message queue, so it runs
        // after onCreate returns rather than inside it.
        this.mainConstraintLayout.postDelayed(new TemplateImageLoader(this), 0);

        // Every clickable control is routed to this activity's onClick, which dispatches on the
        // view id.
        this.selectImage1.setOnClickListener(this);
        this.selectImage2.setOnClickListener(this);
        this.selectImage3.setOnClickListener(this);
        this.selectImage31.setOnClickListener(this);
        this.selectImage32.setOnClickListener(this);
        this.selectImage33.setOnClickListener(this);
        this.photoView1.setOnClickListener(this);
        this.photoView2.setOnClickListener(this);
        this.photoView3.setOnClickListener(this);
        this.photoView31.setOnClickListener(this);
        this.photoView32.setOnClickListener(this);
        this.photoView33.setOnClickListener(this);
        this.deleteImage1.setOnClickListener(this);
        this.deleteImage2.setOnClickListener(this);
        this.deleteImage3.setOnClickListener(this);
        this.deleteImage31.setOnClickListener(this);
        this.deleteImage32.setOnClickListener(this);
        this.deleteImage33.setOnClickListener(this);
        this.textInputButton.setOnClickListener(this);
        this.saveImageButton.setOnClickListener(this);
        this.leftTextButton.setOnClickListener(this);
        this.strikethroughButton.setOnClickListener(this);
        this.centerTextButton.setOnClickListener(this);
        this.rightTextButton.setOnClickListener(this);
        this.saveTextButton.setOnClickListener(this);
        this.mainBackButton.setOnClickListener(this);
        this.cancelDialogText.setOnClickListener(this);
        this.backToHomeText.setOnClickListener(this);
        this.underlineButton.setOnClickListener(this);
        this.standardQualityText.setOnClickListener(this);
        this.highQualityText.setOnClickListener(this);
        this.mediumQualityText.setOnClickListener(this);
        this.menuStickerButton.setOnClickListener(this);
        this.cancelQualityText.setOnClickListener(this);
        this.bottomFrontPage.setOnClickListener(this);
        this.premiumLayout.setOnClickListener(this);

        // Each seek bar gets its own listener holding this activity.
        this.fontSizeSeekBar.setOnSeekChangeListener(new FontSizeSeekListener(this));

        this.textWidthSeekBar.setOnSeekChangeListener(new LetterSpacingListener(this));
        this.lineSpacingSeekBar.setOnSeekChangeListener(new LineSpacingListener(this));
        this.opacitySeekBar.setOnSeekChangeListener(new OpacityListener(this));
        // Three separate fetchAndActivate calls, one per listener: the native popup config, the
        // interstitial config and the reward tag config. Each listener handles its own part when
        // its task completes.
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new EditorNativePopupConfigListener(this));
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new EditorInterstitialConfigListener(this));
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RewardTagListener(this));
        // Paying users never see the premium banner.
        if (this.isPremium) {
            this.premiumLayout.setVisibility(View.GONE);
        } else {
            this.premiumLayout.setVisibility(View.VISIBLE);
        }

        // Both animations report to onAnimationEnd in this activity, which chains them to
        // alternate the bottom pages.
        this.animation1 = AnimationUtils.loadAnimation(this, R.anim.animation1);
        this.animation1.setAnimationListener(this);
        this.animation2 = AnimationUtils.loadAnimation(this, R.anim.animation2);
        this.animation2.setAnimationListener(this);
        this.bottomFrontPage.clearAnimation();
        // The loop starts with animation2 on the front page; its end starts animation1 on the back
        // page, and so on.
        this.bottomFrontPage.setAnimation(animation2);
        this.bottomFrontPage.startAnimation(animation2);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The two animations hand off to each other on every end. animation1 on the back page is
        // followed by animation2 on the front page and the reverse, so the front and back bottom
        // pages keep alternating. INVISIBLE keeps the hidden page's space in the
        // layout.
        if (animation == this.animation1) {
            this.bottomFrontPage.clearAnimation();
            this.bottomFrontPage.setAnimation(this.animation2);
            this.bottomFrontPage.startAnimation(this.animation2);
            this.bottomFrontPage.setVisibility(View.VISIBLE);
            this.bottomBackPage.setVisibility(View.INVISIBLE);
            return;
        }
        this.bottomBackPage.clearAnimation();
        this.bottomBackPage.setAnimation(this.animation1);
        this.bottomBackPage.startAnimation(this.animation1);
        this.bottomFrontPage.setVisibility(View.INVISIBLE);
        this.bottomBackPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    @Override
    public void onBackPressed() {
        // Back never calls super.onBackPressed, so the activity is left only through the leave
        // dialog's cancel button, which calls finish. With the quality panel open, back closes
        // that panel and hides the leave dialog that was just shown.
        if (this.backPressToggle) {
            this.backLayout.setVisibility(View.VISIBLE);
            if (this.saveQualityLayout.getVisibility() == View.VISIBLE) {
                this.backLayout.setVisibility(View.GONE);
                this.saveQualityLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Only reached when backPressToggle is false. The flag becomes true when the editor is
        // closed, so the next back press opens the leave dialog again.
        if (this.editorOpen) {
            this.backPressToggle = false;
        } else {
            this.backPressToggle = true;
        }
    }

    // StickerTextDrawable.text and StickerTextDrawable.alignment are static, shared by all text stickers.
    @Override
    public void onClick(View view) {
        // Dispatch by view id. Each text button repeats one pattern: it finds the selected
        // sticker, updates its Texts record, sets the shared static text, then calls
        // updateSticker.
        switch (view.getId()) {
            case R.id.backtohome:
                this.backLayout.setVisibility(View.GONE);
                break;
            case R.id.center_text:
                // The active alignment button is tinted theme_pink1 and the other two colorPink,
                // so exactly one reads as selected.
                AppUtils.tintImage(this, R.color.colorPink, this.leftTextButton);
                AppUtils.tintImage(this, R.color.theme_pink1, this.centerTextButton);
                AppUtils.tintImage(this, R.color.colorPink, this.rightTextButton);
                // With StickerView.selectedIndex at -1, as after a delete, the body never runs,
                // and the click only retints the buttons.
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        Texts text = this.textList.get(i);
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                        this.textList.get(i).setAlign("center");
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        // font_size is stored as a String, so parseInt throws for a value such as
                        // "20.5". main_textInput stores "20", which parses.
                        int fontSize = Integer.parseInt(text.getFont_size());
                        // The static text and alignment must be set before updateSticker, because
                        // that call redraws from the shared values.
                        StickerTextDrawable.text = newText;
                        StickerTextDrawable.alignment = Layout.Alignment.ALIGN_CENTER;
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                    }
                }
                break;
            case R.id.image_select:
                // Each select icon has its own request code, 10 to 60. That code later picks the
                // slot in onActivityResult and, times 10 plus 100, the FilterActivity code.
                pickImage(10);
                break;
            case R.id.image_select1:
                pickImage(20);
                break;
            case R.id.image_select2:
                pickImage(30);
                break;
            case R.id.image_select3_1:
                pickImage(40);
                break;
            case R.id.image_select3_2:
                pickImage(50);
                break;
            case R.id.image_select3_3:
                pickImage(60);
                break;
            case R.id.canceldialog:
                this.backLayout.setVisibility(View.GONE);
                // Closes the editor with a fade transition; this is the exit reached from the
                // leave dialog.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                break;
            case R.id.delete_image_from_template1:
                if (this.photoView2 != null) {
                    this.photoView2.setImageDrawable(null);
                    this.selectImage2.setVisibility(View.VISIBLE);
                    this.deleteImage2.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.delete_image_from_template2:
                if (this.photoView3 != null) {
                    this.photoView3.setImageDrawable(null);
                    this.selectImage3.setVisibility(View.VISIBLE);
                    this.deleteImage3.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.delete_image_from_template3_1:
                if (this.photoView31 != null) {
                    this.photoView31.setImageDrawable(null);
                    this.selectImage31.setVisibility(View.VISIBLE);
                    this.deleteImage31.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.delete_image_from_template3_2:
                if (this.photoView32 != null) {
                    this.photoView32.setImageDrawable(null);
                    this.selectImage32.setVisibility(View.VISIBLE);
                    this.deleteImage32.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.delete_image_from_template3_3:
                if (this.photoView33 != null) {
                    this.photoView33.setImageDrawable(null);
                    this.selectImage33.setVisibility(View.VISIBLE);
                    this.deleteImage33.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.delete_image_from_template:
                // Only slot 1 also clears imagePath. With imagePath null and the progress bar
                // gone, onResume shows slot 1's select icon again.
                if (this.photoView1 != null){
                    this.photoView1.setImageDrawable(null);
                    this.selectImage1.setVisibility(View.VISIBLE);
                    this.deleteImage1.setVisibility(View.GONE);
                    imagePath = null;
                }
                break;
            case R.id.high:
                // High quality. With the interstitial preference "admob", a loaded AdMob ad is
                // shown and no save happens here; otherwise the slot icons are hidden and the
                // layout is saved at 100.
                FlyerUtils.showLoading(this);
                // Stored before the ad shows so code that runs after the ad can tell which quality
                // was chosen.
                this.qualityLevel = 3;
                // The preference is compared against "admob" and "fb"; any other value, including
                // an empty one, takes the last branch, which also uses AdMob.
                if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("admob")) {
                    if (this.adMobInterstitial != null) {
                        this.adMobInterstitial.show(this);
                    } else {
                        // The photo-slot select and delete icons are hidden before saveViewAsImage
                        // captures insideConstraintLayout, so they do not appear in the saved
                        // image.
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        // The select and delete icons for slots 1 and 2 are hidden first, so they
                        // are not drawn into the capture.
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 100);

                    }


                } else if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("fb")) {
                    // The null check comes first, so isAdLoaded is never called on a missing
                    // Facebook ad.
                    if (fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout,100);
                    }
                } else {
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(this);
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 100);
                    }
                }
                // The quality panel closes on every path, whether an ad was shown or the image was
                // saved.
                this.saveQualityLayout.setVisibility(View.GONE);

                break;
            case R.id.left_text:
                AppUtils.tintImage(this, R.color.theme_pink1, this.leftTextButton);
                AppUtils.tintImage(this, R.color.colorPink, this.centerTextButton);
                AppUtils.tintImage(this, R.color.colorPink, this.rightTextButton);
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        Texts text = this.textList.get(i);
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                        this.textList.get(i).setAlign("left");
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        int fontSize = Integer.parseInt(text.getFont_size());
                        StickerTextDrawable.text = newText;
                        // ALIGN_NORMAL is the leading edge, which is the left in left-to-right
                        // text.
                        StickerTextDrawable.alignment = Layout.Alignment.ALIGN_NORMAL;
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                    }
                }
                break;
            case R.id.main_back_btn:
                // Shows the leave dialog, then runs the same logic as the system back key.
                this.backLayout.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case R.id.main_menu_sticker:
                // The sticker picker is sent the sticker tag from the intent; its link returns
                // under code 100.
                Intent intent = new Intent(this, ImageStickerActivity.class);
                intent.putExtra("Sticker_path", true);
                intent.putExtra("Sticker_tag", this.stickerTag);
                startActivityForResult(intent, 100);
                break;
            case R.id.main_saveImage:
                // Swaps the premium banner for the main bottom bar if the banner is showing.
                // onResume swaps them back while the user is not premium.
                if (this.premiumLayout.getVisibility() == View.VISIBLE) {
                    this.premiumLayout.setVisibility(View.GONE);
                    this.mainPageBottom.setVisibility(View.VISIBLE);
                }
                // Edit and move modes, and the active bitmap sticker's edit state, are turned off
                // before the quality panel opens, so no sticker is in edit mode when any save path
                // captures the layout.
                StickerView.inEditMode = false;
                StickerView.inMoveMode = false;
                if (this.activeBitmapSticker != null) {
                    this.activeBitmapSticker.setInEdit(false);
                }
                this.saveQualityLayout.setVisibility(View.VISIBLE);
                break;
            // Closes the edit panel and commits the editor's text to the selected sticker: its
            // Texts record, the shared static text, the drawable's size and the stickerTexts
            // entry.
            case R.id.main_save_text:
                this.bottomButtonLayout.setVisibility(View.VISIBLE);
                this.editLayout.setVisibility(View.GONE);
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        this.textList.get(i).setText(this.textEditor.getText().toString());
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        int fontSize = Integer.parseInt(this.textList.get(i).getFont_size());
                        StickerTextDrawable.text = newText;
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                        // stickerTexts is written after updateSticker, so it stores the drawable's
                        // text as redrawn from the new value.
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                    }
                }
                break;
            case R.id.main_textInput:
                // Compared with ==. With maxStickers 20, the 21st add is refused with a toast and
                // nothing is created.
                if (this.stickerViews.size() == this.maxStickers) {
                    Toast.makeText(this, "Sticker Over", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // The font is loaded from the app's assets folder; a missing file makes
                    // createFromAsset throw.
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Crimes Times Six.ttf");
                    StickerTextDrawable drawable = new StickerTextDrawable(getApplicationContext(), this.prefWidth);
                    // The placement values are fractions of the stored canvas size. With prefWidth
                    // 1000 and prefHeight 1000, the first four numbers are 300, 100, 100 and 100.
                    FlyerUtils.placeTextSticker(drawable, this.prefWidth * 0.3f, this.prefHeight * 0.1f, this.prefWidth * 0.1f, this.prefHeight * 0.1f, this.stickerView, this.prefWidth, this.prefHeight, this.maxStickers, this.textList, 0.0f, this);
                    // The drawable is drawn with "Post Maker" at 24 in #D81B60, centred. The Texts
                    // record below keeps its own defaults of size "20" and colour "#121212".
                    FlyerUtils.addSticker(drawable, "Post Maker", 24.0f, Color.parseColor("#D81B60"), typeface, false, false, 1.0f, 5.0f, 0, this.stickerView, Layout.Alignment.ALIGN_CENTER, null, null, null);
                    // Every field is stored as a String, matching the style records from the
                    // intent, so the text buttons can parse them the same way.
                    Texts text = new Texts();
                    text.setText("Post Maker");
                    text.setFont_size(String.valueOf(20));
                    text.setFont_type("fonts/Crimes Times Six.ttf");
                    text.setAlign("center");
                    text.setColor("#121212");
                    text.setUnderLine("false");
                    text.setStrikethrough("false");
                    text.setLine_spacing(String.valueOf(5));
                    text.setLetter_spacing(String.valueOf(1));
                    text.setRotation_angle(String.valueOf(0));
                    text.setDesired_weight(String.valueOf(0.5d));
                    text.setDesired_height(String.valueOf(0.15d));
                    text.setGradient_color(null);
                    text.setGradient_type(null);
                    text.setGradient_direction(null);
                    this.textList.add(text);
                    // Each pass overwrites the two tints, so the last record decides them. That is
                    // the record just added, with "false" for both, so both buttons end up
                    // colorPink.
                    for (int j = 0; j < this.textList.size(); j++) {
                        if (this.textList.get(j).getUnderLine().equals("false")) {
                            AppUtils.tintImage(this, R.color.colorPink, this.underlineButton);
                        } else {
                            AppUtils.tintImage(this, R.color.theme_pink1, this.underlineButton);
                        }
                        if (this.textList.get(j).getStrikethrough().equals("false")) {
                            AppUtils.tintImage(this, R.color.colorPink, this.strikethroughButton);
                        } else {
                            AppUtils.tintImage(this, R.color.theme_pink1, this.strikethroughButton);
                        }
                    }
                    Log.i("Template", "onClick:hghjh " + this.textList.size());
                    // Added last, so the new drawable's index is size - 1. It lines up with the
                    // Texts record only while textList and stickerViews have the same length.
                    this.stickerViews.add(drawable);
                    break;
                }
            case R.id.medium:
                // Medium quality: same flow as high, but the direct save uses 75.
                this.qualityLevel = 2;
                FlyerUtils.showLoading(this);
               if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("admob")) {
                    if (this.adMobInterstitial != null) {
                        this.adMobInterstitial.show(this);
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 75);

                    }


                } else if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("fb")) {
                    if (fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout,75);
                    }
                } else {
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(this);
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 75);
                    }
                }
                this.saveQualityLayout.setVisibility(View.GONE);

                break;
            case R.id.relativePremium:
                // The "pref_second_name" preference picks the premium offer. "reward_remove_tag"
                // opens the dialog, "REWARD_INTERSTITIAL_TAG" plays a rewarded interstitial after
                // a countdown, and any other value, including the default "", opens the dialog.
                if ((PreferenceManager.getDefaultSharedPreferences(this).getString("pref_second_name", "")).equals("reward_remove_tag")) {
                    showPremiumDialog();
                } else if ((PreferenceManager.getDefaultSharedPreferences(this).getString("pref_second_name", "")).equals("REWARD_INTERSTITIAL_TAG")) {
                    if (FlyerUtils.rewardedInterstitialAd == null) {
                        Toast.makeText(this, "Video Ads are not available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Any running countdown is cancelled before a new one starts, so repeated
                        // taps never leave two timers running.
                        if (this.rewardTimer != null) {
                            this.rewardTimer.cancel();
                        }
                        this.rewardTimer = new RewardedAdCountdown(this, 0, 50);
                        this.rewardTimer.start();
                    }
                } else {
                    showPremiumDialog();
                }
                break;
            case R.id.right_text:
                AppUtils.tintImage(this, R.color.colorPink, this.leftTextButton);
                AppUtils.tintImage(this, R.color.colorPink, this.centerTextButton);
                AppUtils.tintImage(this, R.color.theme_pink1, this.rightTextButton);
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        Texts text = this.textList.get(i);
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                        this.textList.get(i).setAlign("right");
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        int fontSize = Integer.parseInt(text.getFont_size());
                        StickerTextDrawable.text = newText;
                        // ALIGN_OPPOSITE is the trailing edge, the right in left-to-right text.
                        StickerTextDrawable.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                    }
                }
                break;
            case R.id.standard:
                Log.i("Template", "onClick: imagePath1" + this.imagePath);
                this.qualityLevel = 1;
                FlyerUtils.showLoading(this);
                if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("admob")) {
                    if (this.adMobInterstitial != null) {
                        this.adMobInterstitial.show(this);
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        // Standard quality: same flow as high, but the direct save uses 50.
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 50);

                    }


                } else if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("fb")) {
                    if (fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout,50);
                    }
                } else {
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(this);
                    } else {
                        this.selectImage2.setVisibility(View.GONE);
                        this.deleteImage2.setVisibility(View.GONE);
                        this.selectImage1.setVisibility(View.GONE);
                        this.deleteImage1.setVisibility(View.GONE);
                        FlyerUtils.saveViewAsImage(this, this.insideConstraintLayout, 50);
                    }
                }
                this.saveQualityLayout.setVisibility(View.GONE);

                break;
            case R.id.strikethrough_text:
                // strikethroughEnabled is one flag for the whole activity, not per sticker. A tap
                // flips it only when a sticker is selected; otherwise only the tint changes.
                if (!this.strikethroughEnabled) {
                    AppUtils.tintImage(this, R.color.theme_pink1, this.strikethroughButton);
                    for (int i = 0; i < this.maxStickers; i++) {
                        if (StickerView.selectedIndex == i) {
                            stickerTexts.get(i).order = i;
                            stickerTexts.get(i).text = this.stickerViews.get(i).text;
                            Texts text = this.textList.get(i);
                            text.setStrikethrough("true");
                            StickerTextDrawable textSticker = this.stickerViews.get(i);
                            String newText = this.textEditor.getText().toString();
                            int fontSize = Integer.parseInt(text.getFont_size());
                            StickerTextDrawable.text = newText;
                            // The strike is set on the drawable's own paint, while the Texts
                            // record keeps "true" so the state can be restored when editing
                            // starts.
                            textSticker.textPaint.setStrikeThruText(true);
                            textSticker.setTextSizeSp(fontSize);
                            this.stickerView.updateSticker(textSticker);
                            this.strikethroughEnabled = true;
                        }
                    }
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                AppUtils.tintImage(this, R.color.colorPink, this.strikethroughButton);
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                        Texts text = this.textList.get(i);
                        this.textList.get(i).setStrikethrough("false");
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        int fontSize = Integer.parseInt(text.getFont_size());
                        StickerTextDrawable.text = newText;
                        textSticker.textPaint.setStrikeThruText(false);
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                        this.strikethroughEnabled = false;
                    }
                }
                break;
            case R.id.underline_text:
                // Same toggle shape as strikethrough, using underlineEnabled and the paint's
                // underline flag.
                if (!this.underlineEnabled) {
                    AppUtils.tintImage(this, R.color.theme_pink1, this.underlineButton);
                    for (int i = 0; i < this.maxStickers; i++) {
                        if (StickerView.selectedIndex == i) {
                            Texts text = this.textList.get(i);
                            stickerTexts.get(i).order = i;
                            stickerTexts.get(i).text = this.stickerViews.get(i).text;
                            this.textList.get(i).setUnderLine("true");
                            StickerTextDrawable textSticker = this.stickerViews.get(i);
                            String newText = this.textEditor.getText().toString();
                            int fontSize = Integer.parseInt(text.getFont_size());
                            StickerTextDrawable.text = newText;
                            textSticker.textPaint.setUnderlineText(true);
                            textSticker.setTextSizeSp(fontSize);
                            this.stickerView.updateSticker(textSticker);
                            this.underlineEnabled = true;
                        }
                    }
                    return;
                }
                AppUtils.tintImage(this, R.color.colorPink, this.underlineButton);
                for (int i = 0; i < this.maxStickers; i++) {
                    if (StickerView.selectedIndex == i) {
                        Texts text = this.textList.get(i);
                        stickerTexts.get(i).order = i;
                        stickerTexts.get(i).text = this.stickerViews.get(i).text;
                        this.textList.get(i).setUnderLine("false");
                        StickerTextDrawable textSticker = this.stickerViews.get(i);
                        String newText = this.textEditor.getText().toString();
                        int fontSize = Integer.parseInt(text.getFont_size());
                        StickerTextDrawable.text = newText;
                        textSticker.textPaint.setUnderlineText(false);
                        textSticker.setTextSizeSp(fontSize);
                        this.stickerView.updateSticker(textSticker);
                        this.underlineEnabled = false;
                    }
                }
                break;
            case R.id.cancequalityldialog:
                // Cancelling the quality panel also shows an interstitial when one is ready;
                // qualityLevel 4 marks this choice for the code that runs after the ad.
                this.qualityLevel = 4;

                if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("admob")) {
                    if (this.adMobInterstitial != null) {
                        this.adMobInterstitial.show(this);
                    } else {
                        // Net effect without an ad: the quality panel and the main bottom bar are
                        // hidden, and the premium banner is visible only when isPremium is false.
                        this.premiumLayout.setVisibility(View.VISIBLE);
                        this.mainPageBottom.setVisibility(View.GONE);
                        this.saveQualityLayout.setVisibility(View.GONE);
                        if (this.isPremium) {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.GONE);
                        } else {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.VISIBLE);
                        }

                    }


                } else if (PreferenceUtilsKt.getInterPref(MainTemplateActivity.this).equals("fb")) {
                    if (fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        this.premiumLayout.setVisibility(View.VISIBLE);
                        this.mainPageBottom.setVisibility(View.GONE);
                        this.saveQualityLayout.setVisibility(View.GONE);
                        if (this.isPremium) {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.GONE);
                        } else {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (this.adMobInterstitial != null) {
                        this.adMobInterstitial.show(this);
                    } else {
                        this.premiumLayout.setVisibility(View.VISIBLE);
                        this.mainPageBottom.setVisibility(View.GONE);
                        this.saveQualityLayout.setVisibility(View.GONE);
                        if (this.isPremium) {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.GONE);
                        } else {
                            this.mainPageBottom.setVisibility(View.GONE);
                            this.premiumLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Closes the panel on the ad paths too, which do not hide it above.
                this.saveQualityLayout.setVisibility(View.GONE);


                break;
            case R.id.photoV:
                // Tapping a filled slot toggles its delete icon, and each slot toggles only its
                // own icon.
                if (this.deleteImage1.getVisibility() == View.VISIBLE) {
                    this.deleteImage1.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage1.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.photoV1:
                if (this.deleteImage2.getVisibility() == View.VISIBLE) {
                    this.deleteImage2.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage2.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.photoV2:
                if (this.deleteImage3.getVisibility() == View.VISIBLE) {
                    this.deleteImage3.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage3.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.photoV3_1:
                if (this.deleteImage31.getVisibility() == View.VISIBLE) {
                    this.deleteImage31.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage31.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.photoV3_2:
                if (this.deleteImage32.getVisibility() == View.VISIBLE) {
                    this.deleteImage32.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage32.setVisibility(View.VISIBLE);
                    break;
                }
            case R.id.photoV3_3:
                if (this.deleteImage33.getVisibility() == View.VISIBLE) {
                    this.deleteImage33.setVisibility(View.GONE);
                    break;
                } else {
                    this.deleteImage33.setVisibility(View.VISIBLE);
                    break;
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // StickerView keeps its sticker list and active sticker in static fields, which outlive
        // this activity. They are cleared and released here so a later editor starts empty.
        StickerView.stickerList.clear();
        Sticker sticker = StickerView.activeSticker;
        if (sticker != null) {
            sticker.release();
            StickerView.activeSticker = null;
        }
        // Redraws the canvas after the static state was cleared.
        this.stickerView.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The select icon for slot 1 returns only when no load is in progress (progress bar GONE)
        // and no image path is held, as after deleting slot 1's photo.
        if (this.progressBar.getVisibility() == View.GONE && this.imagePath == null) {
            this.selectImage1.setVisibility(View.VISIBLE);
        }
        // Premium users never see either bar. Otherwise a visible main bottom bar, as left by
        // main_saveImage, is swapped back to the premium banner.
        if (this.isPremium) {
            this.mainPageBottom.setVisibility(View.GONE);
            this.premiumLayout.setVisibility(View.GONE);
        } else {
            if (this.mainPageBottom.getVisibility() == View.VISIBLE) {
                this.mainPageBottom.setVisibility(View.GONE);
                this.premiumLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Handles the edit icon on a sticker. It swaps the bottom buttons for the edit panel, makes
     * the tapped sticker active, and loads the selected sticker's text and underline and strike
     * tints into the editor.
     */
    public class StickerEditListener implements StickerOperationListener {

        @Override
        public void onOperationTap(StickerView stickerView, MotionEvent motionEvent) {

            // INVISIBLE keeps the bottom buttons' space in the layout while the edit panel replaces
            // them.
            MainTemplateActivity.this.bottomButtonLayout.setVisibility(View.INVISIBLE);
            MainTemplateActivity.this.editLayout.setVisibility(View.VISIBLE);
            // The tapped sticker becomes StickerView's static active sticker, which the text
            // buttons then edit through selectedIndex.
            StickerView.setActiveSticker(stickerView.getCurrentSticker());
            for (int i = 0; i < MainTemplateActivity.this.maxStickers; i++) {
                if (StickerView.selectedIndex == i) {
                    // The editor text comes from stickerTexts, not from textList, so the entry at
                    // the selected index must exist.
                    String text = MainTemplateActivity.stickerTexts.get(i).text;
                    MainTemplateActivity.this.textEditor.setText(text);
                    // The tints follow the selected sticker's stored flags, but underlineEnabled
                    // and strikethroughEnabled are not changed here.
                    if (MainTemplateActivity.this.textList.get(i).getUnderLine().equals("false")) {
                        AppUtils.tintImage(MainTemplateActivity.this, R.color.colorPink, MainTemplateActivity.this.underlineButton);
                    } else {
                        AppUtils.tintImage(MainTemplateActivity.this, R.color.theme_pink1, MainTemplateActivity.this.underlineButton);
                    }
                    if (MainTemplateActivity.this.textList.get(i).getStrikethrough().equals("false")) {
                        AppUtils.tintImage(MainTemplateActivity.this, R.color.colorPink, MainTemplateActivity.this.strikethroughButton);
                    } else {
                        AppUtils.tintImage(MainTemplateActivity.this, R.color.theme_pink1, MainTemplateActivity.this.strikethroughButton);
                    }
                }
            }
        }

        @Override
        public void onOperationDown(StickerView stickerView, MotionEvent motionEvent) {
        }

        @Override
        public void onOperationMove(StickerView stickerView, MotionEvent motionEvent) {
        }
    }

    /**
     * Handles the delete icon on a sticker. It closes the edit panel if it is open, removes the
     * sticker from the view, then removes the same index from the three parallel lists.
     */
    public class StickerDeleteListener implements StickerOperationListener {

        @Override
        public void onOperationTap(StickerView stickerView, MotionEvent motionEvent) {
            if (MainTemplateActivity.this.editLayout.getVisibility() == View.VISIBLE) {
                MainTemplateActivity.this.editLayout.setVisibility(View.GONE);
                MainTemplateActivity.this.bottomButtonLayout.setVisibility(View.VISIBLE);

            }
            // The tapped sticker is made active first, so removeSticker acts on it.
            StickerView.setActiveSticker(stickerView.getCurrentSticker());
            stickerView.removeSticker();
            // All three lists drop the entry at the same index, which keeps later stickers aligned
            // across them. selectedIndex must be valid here, since ArrayList.remove throws for -1
            // or an index past the end.
            MainTemplateActivity.this.textList.remove(StickerView.selectedIndex);
            MainTemplateActivity.this.stickerViews.remove(StickerView.selectedIndex);
            MainTemplateActivity.stickerTexts.remove(StickerView.selectedIndex);
            // The removed sticker's index no longer names a sticker, so nothing stays selected.
            StickerView.selectedIndex = -1;
        }

        @Override
        public void onOperationDown(StickerView stickerView, MotionEvent motionEvent) {
        }

        @Override
        public void onOperationMove(StickerView stickerView, MotionEvent motionEvent) {
        }
    }
}
