/*
 * onCreate builds one tab per category and a three-column grid over the stickers list. It then
 * starts two asynchronous requests, each keeping a reference to this activity: the icon API token
 * through TokenCallback, and the remote config fetch through ImageStickerBannerConfigListener.
 * searchStickers runs one icon search, refills the same stickers list in place and notifies the
 * adapter. The progress bar is visible only while a search is in flight.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Data;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Response;

import java.util.ArrayList;

import app.ads.template.StickerSearchAdapter;
import app.base.BaseActivity;
import app.listeners.ImageStickerBannerConfigListener;
import app.listeners.TokenCallback;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Picks an image sticker: one tab per category, icons found through the icon API (token first,
 * then a search by the category's name) in a grid. A tap returns the icon's link as
 * "sticker_link" when the "Sticker_path" extra is true.
 */
public class ImageStickerActivity extends BaseActivity {

    /**
     * Tab order; TokenCallback maps tab positions 0 to 26 to the same strings.
     */
    public static final int[] CATEGORIES = {R.string.txtOffer, R.string.txtSale, R.string.txtBanner,
            R.string.txtRibbon, R.string.txtSport, R.string.txtBirthday, R.string.txtDecoration,
            R.string.txtParty, R.string.txtLove, R.string.txtMusic, R.string.txtFestival,
            R.string.txtNature, R.string.txtCar, R.string.txtEmoji, R.string.txtCollege,
            R.string.txtFood, R.string.txtHalloween, R.string.txtShapes, R.string.txtAnimal,
            R.string.txtCartoon, R.string.txtArrow, R.string.txtWinter, R.string.txtSummer,
            R.string.txtFruit, R.string.txtFashion, R.string.txtPeoples, R.string.txtObjects};

    /**
     * The icon API token, set by TokenCallback.
     */
    public String iconApiToken;
    /**
     * The banner network from remote config, set by ImageStickerBannerConfigListener.
     */
    public String bannerNetwork;
    /**
     * The "Sticker_tag" extra, read once in onCreate; it is null when the intent lacks it.
     */
    public String stickerTag;
    public TabLayout tabLayout;
    public LinearLayout bannerAdContainer;
    public LinearLayout bannerContainer;
    public TextView placeholderText;
    public ProgressBar progressBar;
    public RecyclerView stickerRecycler;
    /**
     * Created at declaration, so it exists before the adapter is built in onCreate. searchStickers
     * clears and refills this same object instead of replacing it.
     */
    public ArrayList<Data> stickers = new ArrayList<>();
    public StickerSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_sticker);
        // Defaults to false when the intent lacks "Sticker_path". It is passed to the adapter as
        // its returnResult argument.
        boolean returnResult = getIntent().getBooleanExtra("Sticker_path", false);
        this.stickerTag = getIntent().getStringExtra("Sticker_tag");

        this.tabLayout = findViewById(R.id.sticker_tabs);
        // Tabs are added in CATEGORIES order, so a tab's position is its index in CATEGORIES,
        // which is the mapping TokenCallback relies on. setText(int) takes the string resource id
        // directly.
        for (int category : CATEGORIES) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(category));
        }
        this.bannerAdContainer = findViewById(R.id.banner_ad_container);
        this.bannerContainer = findViewById(R.id.banner_container);
        this.placeholderText = findViewById(R.id.tv_placeholder);
        this.progressBar = findViewById(R.id.sticker_progress);
        this.stickerRecycler = findViewById(R.id.sticker_recycler);
        // Three icons per grid row.
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new StickerSearchAdapter(this, this.stickers, this, returnResult, this.stickerRecycler);
        this.stickerRecycler.setAdapter(this.adapter);

        // Both callbacks finish later on the main thread. Passing this activity to
        // addOnCompleteListener ties the config listener to its lifecycle.
        BaseApp.iconService.getBearerToken(getString(R.string.icon_api_key)).enqueue(new TokenCallback(this));
        BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ImageStickerBannerConfigListener(this));
    }

    /**
     * Replaces the grid with the icons found for text; a failed search leaves the grid as it was.
     */
    public void searchStickers(String text) {
        // The spinner is shown here and hidden in both onResponse and onFailure, so every finished
        // request clears it.
        this.progressBar.setVisibility(View.VISIBLE);
        // Asynchronous call. Retrofit on Android delivers the callback on the main thread, so the
        // views can be changed directly inside it.
        BaseApp.iconService.searchIcons(text, 1, 1).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                progressBar.setVisibility(View.GONE);
                // An error status, a null body, or a body without data keeps the old results. A
                // successful answer with an empty data list does empty the grid.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // clear then addAll replaces the contents of the same list.
                    // notifyDataSetChanged then rebinds every cell, since old and new items are
                    // not matched one by one.
                    stickers.clear();
                    stickers.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
