/*
 * Shows a template category as a grid of preview images. On each tap it decides whether to show an
 * interstitial, a premium prompt or a rewarded-interstitial countdown before the editor opens. The
 * constructor starts two remote-config fetches: one picks the interstitial provider through
 * AdConfigCompleteListener, the other is handled by RewardConfigListener. Loaded ads are kept on
 * this adapter's public fields or in FlyerUtils statics. The tapped position goes into
 * FlyerUtils.pendingCount, so openTemplateActivity can build the editor intent whether it is
 * called directly or from an ad's dismiss callback.
 */
package app.ads.template;

import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.style.Pulse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceUtilsKt;
import app.ads.FlyerUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template_data;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw provider string from remote config; null until AdConfigCompleteListener runs.
     */
    public String adProvider;
    public Template template;
    /**
     * Percent of the screen width used as each preview's decoded width.
     */
    public int itemWidthPercent;
    /**
     * Set to true by RewardedInterstitialRewardListener when the user earns the reward.
     */
    public Boolean isRewardEarned = false;
    public AppCompatActivity activity;
    public DisplayMetrics displayMetrics;
    /**
     * Loaded Google interstitial, or null while none is ready; set and cleared by
     * InterstitialLoadHost and AdContentCallback.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created by AdConfigCompleteListener before its load finishes, so a non-null value does not
     * mean it can be shown.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Kept so a later tap can cancel the previous countdown before starting a new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Last tapped position, which is also copied into FlyerUtils.pendingCount.
     */
    public int selectedPosition;


    public TemplateAdapter(AppCompatActivity activity, Template template, int pos, int width) {
        this.activity = activity;
        this.template = template;
        this.itemWidthPercent = width;


        // Listeners added with an activity are removed when that activity stops, so no ad loads
        // start for a stopped screen.
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this.activity, new AdConfigCompleteListener(this));
        displayMetrics = new DisplayMetrics();
        // Filled here because onBindViewHolder sizes every preview from these metrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this.activity, new RewardConfigListener(this));


    }

    /**
     * The dialog is shown only while the activity is not finishing, because a dialog cannot be
     * attached to a closing window.
     */
    public static void showPremiumDialog(TemplateAdapter adapter) {
        Dialog dialog = new Dialog(adapter.activity, R.style.DialogFragment);
        // Outside taps don't close it, so the user must pick the cancel button or the watch-video
        // row.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_template_layout);
        TextView text = dialog.findViewById(R.id.text_premium);
        TextView text1 = dialog.findViewById(R.id.header_premium);
        text1.setText(adapter.activity.getResources().getString(R.string.premium_templates));
        text.setText(adapter.activity.getResources().getString(R.string.premium_home_tag));
        TextView dialogButton = dialog.findViewById(R.id.cancel);
        LinearLayout linearLayout_watchVideo = dialog.findViewById(R.id.watchVideo);

        dialogButton.setOnClickListener(new DismissDialogClickListener(adapter, dialog));

        linearLayout_watchVideo.setOnClickListener(new RewardAdClickListener(adapter, dialog));

        if (!adapter.activity.isFinishing()) {
            dialog.show();
        }

    }

    public static void loadRewardedAd(TemplateAdapter adapterReward, String adUnitId) {
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        RewardedAd.load(adapterReward.activity, adUnitId, adRequest, new RewardedAdCallback(adapterReward));
    }

    public static void loadRewardedInterstitialAd(TemplateAdapter adapterReward, String adUnitId) {
        // No request is made while the shared slot holds an ad; RewardedInterstitialLoadCallback
        // fills or clears that slot.
        if (FlyerUtils.rewardedInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(adapterReward.activity, adUnitId, adRequest, new RewardedInterstitialLoadCallback(adapterReward));
        }
    }
    /**
     * Takes the position from FlyerUtils.pendingCount instead of a parameter, since ad callbacks
     * call it without knowing the tapped item. The index must be valid for getTemplate_data.
     */
    public void openTemplateActivity(){
        int pos = FlyerUtils.pendingCount;
        Intent intent = new Intent(activity, MainTemplateActivity.class);
        intent.putExtra("background_image", template.getTemplate_data().get(pos).getBackground_image());
        intent.putExtra("aspect_ratio", template.getTemplate_data().get(pos).getAspect_ratio());
        intent.putExtra("layout_margin", template.getTemplate_data().get(pos).getLayout_margins());//setting margins
        intent.putExtra("texts", template.getTemplate_data().get(pos).getTexts());
        intent.putExtra("count", template.getTemplate_data().get(pos).getCount());
        intent.putExtra("layout_id", template.getTemplate_data().get(pos).getId());
        intent.putExtra("sticker", template.getTemplate_data().get(pos).getSticker_data());
        Log.i("TAG", "init: stickerdataarraylist:" + template.getTemplate_data().get(pos).getSticker_data());
        // Always false here, on every path that reaches this method.
        intent.putExtra("isPremium", false);
        // This flag suppresses the current activity's onUserLeaveHint for this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
    public void loadInterstitialAd(String adUnitId) {
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();
        // Each load gets its own InterstitialLoadHost carrying the unit id for reloads.
        InterstitialAd.load(activity, adUnitId, adRequest,
                new InterstitialLoadHost(this, adUnitId));
    }

    // Keeps the ad unit id so the interstitial can be reloaded after it is dismissed or fails to load.
    public static class InterstitialLoadHost extends InterstitialAdLoadCallback {
        public final TemplateAdapter screen;
        public final String adUnitId;

        InterstitialLoadHost(TemplateAdapter screen, String adUnitId) {
            this.screen = screen;
            this.adUnitId = adUnitId;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {

            screen.interstitialAd = ad;

            // AdContentCallback clears interstitialAd, opens the pending template and loads the
            // next ad once this one is dismissed or fails to show.
            ad.setFullScreenContentCallback(new AdContentCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {

            screen.interstitialAd = null;
            // A failed load at once requests another with the same unit id, and this repeats on
            // every failure.
            screen.loadInterstitialAd(adUnitId);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the image list, but bind and click also index getTemplate_data by
        // the same position, so it needs at least as many entries.
        return template.getSub_category_image_list().size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Log.i("TAGfjkhdfjkh", "onBindViewHolder: ______" + width + "------" + height);
        Log.i("TAGfjkhdfjkh1==>", "onBindViewHolder: ______" + template.getTemplate_height() + "==" + template.getTemplate_width());
        // Example: on a 1080x2340 screen with itemWidthPercent 45, the preview decodes at
        // 1080*45/100 = 486 by 23*2340/100 = 538 pixels, using integer division.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap()
                .load((String) template.getSub_category_image_list().get(position))
                .override(width * itemWidthPercent / 100, 23 * height / 100)
                .apply(new RequestOptions().placeholder(R.drawable.a_privacy))
                .dontAnimate()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.imageView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.imageView.setVisibility(View.VISIBLE);

                        return false;
                    }
                });
        requestBuilder.into(viewHolder.imageView);
        Log.i("tag", "run: ===---" + (width * itemWidthPercent / 100));
        Log.i("Premium_boolean==>>>", "run: ===---" + (template.getTemplate_data().get(position).getIsPremium()));
        // The premium badge and the click branch both read isPremium for the same position.
        if (template.getTemplate_data().get(position).getIsPremium()) {
            viewHolder.premiumIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.premiumIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved before any ad shows, because the ad callbacks open the template from
                // pendingCount.
                selectedPosition = position;
                FlyerUtils.pendingCount = selectedPosition;
                if (!template.getTemplate_data().get(position).getIsPremium()) {
                    FlyerUtils.showLoading(activity);
                    Log.e("TAGRRR==>>>", "onClick: " + PreferenceUtilsKt.getInterPref(activity));
                    // Branches on the saved provider choice; any value other than "admob" or "fb"
                    // takes the same path as "admob".
                    if (PreferenceUtilsKt.getInterPref(activity).equals("admob")) {
                        // With no ad ready the template opens at once; otherwise the ad's dismiss
                        // callback opens it.
                        if (interstitialAd != null) {
                            interstitialAd.show(TemplateAdapter.this.activity);
                        } else {
                            openTemplateActivity();
                        }
                    } else if (PreferenceUtilsKt.getInterPref(activity).equals("fb")) {
                        // isAdLoaded is checked as well, because the Facebook ad object exists
                        // before its load finishes.
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            Log.e("TAGRRR==>>>", "onClick: 11" + facebookInterstitialAd);
                            facebookInterstitialAd.show();
                        } else {
                            openTemplateActivity();
                        }
                    } else {
                        if (interstitialAd != null) {
                            interstitialAd.show(TemplateAdapter.this.activity);
                        } else {
                            openTemplateActivity();
                        }
                    }
                } else {
                    // Premium items branch on "pref_first_name": "REWARD" and any unmatched value
                    // show the premium dialog, while "REWARD_INTERSTITIAL" uses the rewarded
                    // interstitial.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_first_name", "").equals("REWARD")) {
                        showPremiumDialog(TemplateAdapter.this);
                    } else if (PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_first_name", "").equals("REWARD_INTERSTITIAL")) {
                        Log.d("TAG", "hjgjdkg");
                        if (FlyerUtils.rewardedInterstitialAd == null) {
                            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
                        } else {
                            // A running countdown is cancelled first, so repeated taps do not
                            // leave two timers going.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = new RewardCountDownTimer(TemplateAdapter.this, 0, 50);
                            countDownTimer.start();
                        }

                    } else {
                        showPremiumDialog(TemplateAdapter.this);
                    }
                }
            }


        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, since getItemViewType is not overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_layout, parent, false);
        return new TemplateViewHolder(view);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, premiumIcon;
        public ProgressBar progressBar;

        public TemplateViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_template);
            RelativeLayout loading_layout = view.findViewById(R.id.loadingBar);
            CardView layout_ads = view.findViewById(R.id.layout_ads);
            NativeAdLayout native_ad_container = view.findViewById(R.id.native_ad_container);
            CardView layout_ads2 = view.findViewById(R.id.layout_ads);
            CardView fb_native_ad_container = view.findViewById(R.id.card_square_fb_native);
            premiumIcon = view.findViewById(R.id.premiumTemplateIcon);
            progressBar = view.findViewById(R.id.progressTemplateLoading);
            ShapeSprite spinner = new Pulse();
            // Reads the adapter's activity, which is why this holder is an inner class.
            spinner.setColor(activity.getResources().getColor(R.color.progress_background));
            progressBar.setIndeterminateDrawable(spinner);
        }
    }

}
