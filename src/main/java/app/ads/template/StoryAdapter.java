/*
 * Shows saved story images in a grid, with an ad cell after every four stories. A tapped story
 * opens in SavedStoriesActivity, with an interstitial shown first when one is ready. The
 * constructor's remote-config fetch lets InterstitialLoadListener choose and load that
 * interstitial, and each ad cell's own fetch lets StoryAdConfigListener fill the cell. A tap
 * stores the story index in selectedPosition before showing an ad. AdmobInterstitialCallback and
 * StoryFbInterstitialListener read it back on dismissal to open that story. A long press passes
 * the index to StoryLongClickListener for deletion.
 */
package app.ads.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SavedStoriesActivity;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.FlyerUtils;
import app.ads.PreferenceUtilsKt;
import app.util.AppUtils;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by both config listeners; holds whichever network string was set last.
     */
    public String adType;
    /**
     * A story index, not an adapter position. It is set on tap, before any interstitial is shown,
     * and read by the dismissal callbacks.
     */
    public int selectedPosition;
    public Context context;
    /**
     * The same list object is shared with the listeners, and DeleteClickListener removes entries
     * from it directly.
     */
    public ArrayList<String> storyPaths;
    /**
     * Set only on the "FB" path; it may exist without having finished loading.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Holds a loaded AdMob ad until AdmobInterstitialCallback clears it on dismissal.
     */
    public InterstitialAd admobInterstitial;
    public DisplayMetrics metrics;
    /**
     * Written only by getItemCount.
     */
    public int adCount = 0;

    public StoryAdapter(Context context, ArrayList<String> storyPaths, Activity activity) {
        this.context = context;
        this.storyPaths = storyPaths;
        metrics = new DisplayMetrics();
        // The screen size is read once here; onBindViewHolder sizes every image load from it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The Activity overload of addOnCompleteListener removes the listener when that activity
        // stops.
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) this.context, new InterstitialLoadListener(this, storyPaths));
    }

    /**
     * Starts an asynchronous AdMob load and returns whatever admobInterstitial holds at call time.
     * The loaded ad reaches the field later, through onAdLoaded.
     */
    public InterstitialAd loadAdmobInterstitial(ArrayList<String> storyPaths, String adUnitId) {
        // the hashed device id is computed but its result is not used
        FlyerUtils.md5Hex(Settings.Secure.getString(this.context.getContentResolver(), "android_id")).toUpperCase();

        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);

        AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this.context,
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admobInterstitial = interstitialAd;

                        // Attaching the callback routes this ad's dismissal and show failure to
                        // AdmobInterstitialCallback, which opens the selected story.
                        admobInterstitial.setFullScreenContentCallback(new AdmobInterstitialCallback(StoryAdapter.this));

                    }

                    // A failed load leaves the field unchanged. While it stays null, taps in the
                    // AdMob branches open the story with no ad.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                }
        );

        return admobInterstitial;
    }

    /**
     * One ad slot follows every four stories, with none after the last story. Example: 10 paths
     * give adCount = (10 - 1) / 4 = 2, so there are 12 slots with ads at 4 and 9. With 4 paths or
     * fewer only the stories are counted.
     */
    @Override
    public int getItemCount() {
        if (this.storyPaths == null) {
            return 0;
        }
        // recomputed on every call, so the count follows deletions
        this.adCount = (this.storyPaths.size() - 1) / 4;
        return this.storyPaths.size() + this.adCount;
    }

    /**
     * Examples: positions 4 and 9 are ads (type 2), while 3 and 5 are stories (type 1). With 5
     * paths, getItemCount gives 6, so position 4 is the ad and position 5 is story 4.
     */
    @Override
    public int getItemViewType(int position) {
        // A position is an ad when (position + 1) is a multiple of 5. Every other one is a story.
        return (position + 1) % 5 != 0 || position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 gets the story layout; any other type gets the shared ad layout.
        if (viewType == 1) {
            View itemView = AppUtils.inflate(viewGroup, R.layout.save_story_layout, viewGroup, false);
            return new StoryViewHolder(itemView);
        }
        View itemView = AppUtils.inflate(viewGroup, R.layout.ad_layout_common, viewGroup, false);
        return new AdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int screenHeight = this.metrics.heightPixels;
        final int screenWidth = this.metrics.widthPixels;

        try {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {
                final StoryViewHolder storyViewHolder = (StoryViewHolder) viewHolder;
                // Converts the adapter position to a story index by subtracting the ad slots
                // before it. For position 10, the ads at 4 and 9 precede it, so the index is 10 -
                // 10 / 5 = 8.
                final int storyPosition = position - (position / 5);
                // A delay of 0 still queues the Glide load to run after this bind returns, rather
                // than inside it.
                storyViewHolder.storyCard.postDelayed(new Runnable() {
                    public void run() {
                        // The image is decoded at 45% of screen width and 35% of height. A
                        // 1080x2340 screen gives (1080 * 45) / 100 = 486 by (2340 * 35) / 100 =
                        // 819 pixels.
                        Glide.with(StoryAdapter.this.context)
                                .load(StoryAdapter.this.storyPaths.get(storyPosition))
                                .override((screenWidth * 45) / 100, (screenHeight * 35) / 100).into(storyViewHolder.storyImage);
                    }
                }, 0);

                storyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FlyerUtils.showLoading(StoryAdapter.this.context);
                        // Must be set before show(), since the dismissal callbacks open whichever
                        // story this field names.
                        StoryAdapter.this.selectedPosition = storyPosition;

                        StringBuilder sb = AppUtils.newStringBuilder("onClick: ");
                        Log.d("TAG_STORY_POSITION==>>", sb.append(storyPaths.get(selectedPosition)).toString());
                        Log.e("TAG_STORY_=>>", "onClick: " + PreferenceUtilsKt.getInterPref(StoryAdapter.this.context) + "==>>" + StoryAdapter.this.fbInterstitial);
                        // "admob" and "fb" are the lowercase forms InterstitialLoadListener
                        // stores. Any other value takes the AdMob route in the final else.
                        if (PreferenceUtilsKt.getInterPref(StoryAdapter.this.context).equals("admob")) {
                            if (admobInterstitial != null) {
                                admobInterstitial.show((Activity) context);
                            } else {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                intent.putExtra("storyPath", storyPaths.get(selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            }
                        } else if (PreferenceUtilsKt.getInterPref(StoryAdapter.this.context).equals("fb")) {
                            Log.e("TAG_STORY_=>>1", AppUtils.newStringBuilder("onClick: ").append(PreferenceUtilsKt.getInterPref(StoryAdapter.this.context)).append("==>>").append(StoryAdapter.this.fbInterstitial).toString());
                            // A Facebook ad that exists but reports not loaded is skipped, and the
                            // story opens directly.
                            if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                intent.putExtra("storyPath", storyPaths.get(selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            } else {
                                // Opening the story is left to
                                // StoryFbInterstitialListener.onInterstitialDismissed.
                                StoryAdapter.this.fbInterstitial.show();
                            }
                        } else {
                            if (admobInterstitial != null) {
                                admobInterstitial.show((Activity) context);
                            } else {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                intent.putExtra("storyPath", storyPaths.get(selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            }
                        }
                    }
                });
                // The listener keeps this bind's story index; deletion rebinds the grid, so each
                // listener gets a current index.
                storyViewHolder.itemView.setOnLongClickListener(new StoryLongClickListener(this, storyPosition));
            } else {

                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;

                // Each ad cell fetches remote config again. StoryAdConfigListener then picks the ad
                // format for this holder.
                BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) this.context, new StoryAdConfigListener(this, adViewHolder));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Holds every ad container. StoryAdConfigListener makes one of the four visible and hides the
     * rest.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public CardView admobNativeCard;
        public FrameLayout admobBanner ;
        public LinearLayout fbBanner;
        public NativeAdLayout fbNativeAd;
        public CardView fbNativeCard;
        public FrameLayout commonAdFrame ;
        public TextView placeholderText ;

        public AdViewHolder(View view) {
            super(view);
            CardView cardView = view.findViewById(R.id.layout_ads);
            this.fbNativeCard = view.findViewById(R.id.card_square_fb_native);
            this.admobNativeCard = view.findViewById(R.id.card_square_admob_native);
            this.admobBanner = view.findViewById(R.id.banner_square_admob);
            this.fbBanner = view.findViewById(R.id.banner_square_fb);
            this.fbNativeAd = view.findViewById(R.id.native_ad_container);
            this.commonAdFrame = view.findViewById(R.id.framcommon);
            this.placeholderText = view.findViewById(R.id.tv_placeholder);
        }
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView storyImage;
        public CardView storyCard;

        public StoryViewHolder(View view) {
            super(view);
            this.storyImage = view.findViewById(R.id.image_save_story_layout);
            this.storyCard = view.findViewById(R.id.cardView_template_save_story);
            LinearLayout mainLinear = view.findViewById(R.id.main_linear);

        }
    }
}
