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
import java.util.Objects;

/**
 * Grid of saved stories with an ad cell at every fifth slot (positions 4, 9, 14, ...). View type 1
 * is a story and type 2 is an ad. At construction, an interstitial picked by remote config is
 * loaded. It is shown when a story is tapped, and the story screen opens after it is dismissed, or
 * at once when no ad is ready.
 */
public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String adType;
    public int selectedPosition;
    public Context context;
    public ArrayList<String> storyPaths;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public InterstitialAd admobInterstitial;
    public DisplayMetrics metrics;
    public int adCount = 0;

    /**
     * context must itself be an Activity, because it is cast for the config listener, for showing
     * the AdMob ad and for the ad loaders. activity only supplies the display metrics.
     */
    public StoryAdapter(Context context, ArrayList<String> arrayList, Activity activity) {
        this.context = context;
        this.storyPaths = arrayList;
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) this.context, new InterstitialLoadListener(this, arrayList));
    }

    /**
     * Requests an AdMob interstitial with the "rdp" extra set to 1. Loading is asynchronous, so
     * the returned value is whatever admobInterstitial held before this call. The newly loaded ad
     * is stored in onAdLoaded.
     */
    public InterstitialAd loadAdmobInterstitial(ArrayList<String> arrayList, String str) {
        // the hashed device id is computed but its result is not used
        FlyerUtils.md5Hex(Settings.Secure.getString(this.context.getContentResolver(), "android_id")).toUpperCase();

        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);

        AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this.context,
                str,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admobInterstitial = interstitialAd;

                        // Dismissing this ad opens the story selected by the last tap.
                        admobInterstitial.setFullScreenContentCallback(new AdmobInterstitialCallback(StoryAdapter.this));

                    }

                    // On failure admobInterstitial keeps its previous value. While that is null,
                    // taps open the story directly.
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
        ArrayList<String> arrayList = this.storyPaths;
        if (arrayList == null) {
            return 0;
        }
        // recomputed on every call, so the count follows deletions
        this.adCount = (arrayList.size() - 1) / 4;
        return arrayList.size() + this.adCount;
    }

    @Override
    public int getItemViewType(int i) {
        // A position is an ad when (i + 1) is a multiple of 5. Every other position is a story.
        return (i + 1) % 5 != 0 || i == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View inflate = AppUtils.inflate(viewGroup, R.layout.save_story_layout, viewGroup, false);
            return new StoryViewHolder(inflate);
        }
        View inflate2 = AppUtils.inflate(viewGroup, R.layout.ad_layout_common, viewGroup, false);
        return new AdViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The image request below uses 45% of widthPixels and 35% of heightPixels. For example,
        // 1080 x 2340 gives 486 x 819.
        final int width = this.metrics.heightPixels;
        final int height = this.metrics.widthPixels;

        // Any exception while binding is swallowed, and the cell is left as it was.
        try {
            int itemViewType = getItemViewType(i);
            if (itemViewType == 1) {
                final StoryViewHolder storyViewHolder = (StoryViewHolder) viewHolder;
                // Converts the adapter position to a story index by subtracting the ad slots
                // before it. For i = 10, the ads at 4 and 9 precede it, so the index is 10 - 10 /
                // 5 = 8.
                final int storyPosition = i - (i / 5);
                // The image load is posted to the card with zero delay, so it runs on a later pass
                // of the main loop rather than inside this bind.
                storyViewHolder.storyCard.postDelayed(new Runnable() {
                    public void run() {
                        StoryAdapter adapterA = StoryAdapter.this;
                        storyViewHolder.storyCard.getWidth();
                        Objects.requireNonNull(adapterA);
                        StoryAdapter adapterB = StoryAdapter.this;
                        storyViewHolder.storyCard.getHeight();
                        Objects.requireNonNull(adapterB);
                        Glide.with(StoryAdapter.this.context)
                                .load(StoryAdapter.this.storyPaths.get(storyPosition))
                                .override((height * 45) / 100, (width * 35) / 100).into(storyViewHolder.storyImage);
                    }
                }, 0);

                storyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ((FlyerUtils) null).showLoading(StoryAdapter.this.context);
                        // Kept on the adapter so the ad dismissal callbacks know which story to
                        // open once the ad closes.
                        StoryAdapter.this.selectedPosition = storyPosition;

                        StringBuilder sb = ((AppUtils) null).newStringBuilder("onClick: ");
                        StoryAdapter storyAdapter2 = StoryAdapter.this;
                        Log.d("TAG_STORY_POSITION==>>", sb.append(storyAdapter2.storyPaths.get(storyAdapter2.selectedPosition)).toString());
                        Log.e("TAG_STORY_=>>", "onClick: " + ((PreferenceUtilsKt) null).getInterPref(StoryAdapter.this.context) + "==>>" + StoryAdapter.this.fbInterstitial);
                        // "admob" and any unmatched preference both show the AdMob interstitial
                        // when one is held. Only "fb" uses the Facebook interstitial, and only
                        // when isAdLoaded is true.
                        if (((PreferenceUtilsKt) null).getInterPref(StoryAdapter.this.context).equals("admob")) {
                            StoryAdapter storyAdapter22 = StoryAdapter.this;
                            InterstitialAd admobInterstitial = storyAdapter22.admobInterstitial;
                            if (admobInterstitial != null) {
                                admobInterstitial.show((Activity) storyAdapter22.context);
                            } else {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                StoryAdapter storyAdapter3 = StoryAdapter.this;
                                intent.putExtra("storyPath", storyAdapter3.storyPaths.get(storyAdapter3.selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            }
                        } else if (((PreferenceUtilsKt) null).getInterPref(StoryAdapter.this.context).equals("fb")) {
                            Log.e("TAG_STORY_=>>1", AppUtils.newStringBuilder("onClick: ").append(((PreferenceUtilsKt) null).getInterPref(StoryAdapter.this.context)).append("==>>").append(StoryAdapter.this.fbInterstitial).toString());
                            StoryAdapter adapter = StoryAdapter.this;
                            com.facebook.ads.InterstitialAd fbInterstitial = adapter.fbInterstitial;
                            if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                storyAdapter2 = StoryAdapter.this;
                                intent.putExtra("storyPath", storyAdapter2.storyPaths.get(storyAdapter2.selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            } else {
                                StoryAdapter.this.fbInterstitial.show();
                            }
                        } else {
                            StoryAdapter storyAdapter22 = StoryAdapter.this;
                            InterstitialAd admobInterstitial = storyAdapter22.admobInterstitial;
                            if (admobInterstitial != null) {
                                admobInterstitial.show((Activity) storyAdapter22.context);
                            } else {
                                Intent intent = new Intent(StoryAdapter.this.context, SavedStoriesActivity.class);
                                StoryAdapter storyAdapter3 = StoryAdapter.this;
                                intent.putExtra("storyPath", storyAdapter3.storyPaths.get(storyAdapter3.selectedPosition));
                                StoryAdapter.this.context.startActivity(intent);
                            }
                        }
                    }
                });
                // A long press offers to delete this story.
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
            CardView cardView = (CardView) view.findViewById(R.id.layout_ads);
            this.fbNativeCard = (CardView) view.findViewById(R.id.card_square_fb_native);
            this.admobNativeCard = (CardView) view.findViewById(R.id.card_square_admob_native);
            this.admobBanner = (FrameLayout) view.findViewById(R.id.banner_square_admob);
            this.fbBanner = (LinearLayout) view.findViewById(R.id.banner_square_fb);
            this.fbNativeAd = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
            this.commonAdFrame = (FrameLayout) view.findViewById(R.id.framcommon);
            this.placeholderText = (TextView) view.findViewById(R.id.tv_placeholder);
        }
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView storyImage;
        public CardView storyCard;

        public StoryViewHolder(View view) {
            super(view);
            this.storyImage = (ImageView) view.findViewById(R.id.image_save_story_layout);
            this.storyCard = (CardView) view.findViewById(R.id.cardView_template_save_story);
            LinearLayout mainLinear = (LinearLayout) view.findViewById(R.id.main_linear);

        }
    }
}
