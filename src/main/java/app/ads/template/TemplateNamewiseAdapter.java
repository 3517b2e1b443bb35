/*
 * Builds a vertical list of template sub-categories. Each row shows the sub-category name, a
 * horizontal TemplateAdapter given that row's Template and this adapter's viewMode, and a posted
 * TemplateImagePreloader that fills mainImage. Every third row after the first also shows an ad
 * area and starts a remote config fetch. An AdLoadCompleteListener for that holder then picks and
 * loads the ad, reading activity from this adapter and writing bannerType back to it.
 */
package app.ads.template;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class TemplateNamewiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as context for the inner lists, the Glide loads and the ad loaders. It also scopes
     * the config task listeners to this activity's lifecycle.
     */
    public AppCompatActivity activity;
    /**
     * This field and templateAdapter are overwritten on every bind, so they refer only to the last
     * bound row.
     */
    public LinearLayoutManager layoutManager;
    public ArrayList<Template> templates;
    public TemplateAdapter templateAdapter;
    /**
     * Written by AdLoadCompleteListener when a fetch completes; it is null before the first
     * completion.
     */
    public String bannerType;
    /**
     * Passed unchanged to every row's TemplateAdapter.
     */
    public int viewMode;


    public TemplateNamewiseAdapter(AppCompatActivity activity, ArrayList<Template> templates, int viewMode) {
        this.activity = activity;
        this.templates = templates;
        this.viewMode = viewMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_namewise_layout, parent, false);
            return new TemplateNamewiseViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateNamewiseViewHolder) {
            TemplateNamewiseViewHolder templateNamewiseViewHolder = (TemplateNamewiseViewHolder) holder;
            templateNamewiseViewHolder.title.setText(templates.get(position).getPost_sub_category_name());
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            templateNamewiseViewHolder.templateList.setLayoutManager(layoutManager);
            // A new TemplateAdapter is created per bind, so reused rows never keep the previous
            // row's templates.
            templateAdapter = new TemplateAdapter(activity, templates.get(position), position ,viewMode);
            templateNamewiseViewHolder.templateList.setAdapter(templateAdapter);
            // Posted with zero delay onto mainLayout's queue, so the preloader runs after this
            // bind returns and reads mainLayout's size at that point.
            templateNamewiseViewHolder.mainLayout.postDelayed(new TemplateImagePreloader(this, position, templateNamewiseViewHolder), 0);

            // position != 0 keeps the first row ad-free. For example, positions 1 and 2 hide the
            // area, 3 shows it, 4 and 5 hide it, and 6 shows it again.
            if (position!=0&&position%3==0){
                Log.e("TAG", "onBindViewHolderposition: "+position );
                // a recycled holder may still have the ad area hidden
                templateNamewiseViewHolder.adsLayout.setVisibility(View.VISIBLE);
                // Each bind of an ad row starts a new fetch and a new listener. The listener is
                // scoped to activity and is dropped if the activity stops before the task
                // completes.
                BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new AdLoadCompleteListener(this, templateNamewiseViewHolder) );
            }else {
                // Hiding the area here clears it on holders reused from an ad row.
                templateNamewiseViewHolder.adsLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }


    /**
     * Looks up once per holder the views used by the row, the preloader and
     * AdLoadCompleteListener. mainLayout supplies the preload size and mainImage receives the
     * image.
     */
    public class TemplateNamewiseViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView templateList;
        public ImageView mainImage;
        public LinearLayout mainLayout, fbBanner;
        public CardView fbNativeCard, admobNativeCard;
        public FrameLayout admobBanner, commonFrame;
        public TextView placeholderText;
        public NativeAdLayout nativeAdContainer;
        public RelativeLayout adsLayout;

        public TemplateNamewiseViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.birthday_text);
            templateList = itemView.findViewById(R.id.template__layout);
            mainImage = itemView.findViewById(R.id.main_imageview);
            mainLayout = itemView.findViewById(R.id.main_linear);
            fbNativeCard = itemView.findViewById(R.id.card_square_fb_native);
            admobNativeCard = itemView.findViewById(R.id.card_square_admob_native);
            admobBanner = itemView.findViewById(R.id.banner_square_admob);
            fbBanner = itemView.findViewById(R.id.banner_square_fb);
            nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
            commonFrame = itemView.findViewById(R.id.framcommon);
            adsLayout = itemView.findViewById(R.id.layout_ads);
            placeholderText = itemView.findViewById(R.id.tv_placeholder);

        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }


}
