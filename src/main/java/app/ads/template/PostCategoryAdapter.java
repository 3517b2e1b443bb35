/*
 * Builds a vertical list of post categories. Each row has a title and its own horizontal
 * TemplateListAdapter for that category. Rows at positions 2 and 4 also host an ad: binding shows
 * one of two ad areas and attaches a config listener, given this adapter and the holder, to a
 * remote config fetch.
 */
package app.ads.template;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Post_template;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class PostCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * This field and templateAdapter are overwritten on every bind, so they only refer to the most
     * recently bound row.
     */
    public LinearLayoutManager layoutManager;
    public ArrayList<Post_template> postTemplates;
    public TemplateListAdapter templateAdapter;


    public String selectedTitle;

    /**
     * postTemplates is kept as the same list object and drives getItemCount, so change its entries
     * only with a matching notify call.
     */
    public PostCategoryAdapter(Context context, ArrayList<Post_template> postTemplates) {
        this.context = context;
        this.postTemplates = postTemplates;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_name_layout, parent, false);
            return new CategoryViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.title.setText(postTemplates.get(position).getPost_category_name());
            // A fresh layout manager and inner adapter are set on every bind, so a reused row
            // never keeps the previous category's templates.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            categoryViewHolder.templateList.setLayoutManager(layoutManager);
            // The inner adapter receives the category's main_category list plus the row position,
            // category id and category name.
            templateAdapter = new TemplateListAdapter(context, postTemplates.get(position).getMain_category(), position, postTemplates.get(position).getId(), postTemplates.get(position).getPost_category_name());
            categoryViewHolder.templateList.setAdapter(templateAdapter);
            Log.i("TAG", "onBindViewHolder:===>>>> " + position);
            // Ad rows are fixed by absolute position: row 2 uses adsLayout and row 4 uses
            // adsLayout2, and each hides the other area. All other rows hide both, which clears
            // areas left visible on a holder reused from row 2 or 4.
            if (position==2){
                categoryViewHolder.adsLayout.setVisibility(View.VISIBLE);
                categoryViewHolder.adsLayout2.setVisibility(View.GONE);
                // The cast requires context to be an Activity; otherwise it throws
                // ClassCastException. The listener is scoped to that activity and is removed when
                // it stops. A new fetch starts each time row 2 is bound, for example when it
                // scrolls back into view.
                BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) context, new SquareAdConfigListener(this, categoryViewHolder));

            }else  if (position==4){
                categoryViewHolder.adsLayout2.setVisibility(View.VISIBLE);
                categoryViewHolder.adsLayout.setVisibility(View.GONE);
                BaseApp.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) context, new Banner90ConfigListener(this, categoryViewHolder));

            } else {
                categoryViewHolder.adsLayout.setVisibility(View.GONE);
                categoryViewHolder.adsLayout2.setVisibility(View.GONE);
            }



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        return postTemplates.size();
    }



    /**
     * Looks up once per holder every view the row and its ad listeners use. An id absent from
     * template_name_layout leaves its field null.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView templateList;
        public LinearLayout fbBanner, fbBanner1;
        public CardView fbNativeCard, admobNativeCard;
        public FrameLayout admobBanner, admobBanner1,commonFrame;
        public TextView placeholderText,placeholderText1;
        public NativeAdLayout nativeAdContainer;
        public RelativeLayout adsLayout,adsLayout2;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.birthday_text);
            templateList = itemView.findViewById(R.id.template__layout_name);
            fbNativeCard = itemView.findViewById(R.id.card_square_fb_native);
            admobNativeCard = itemView.findViewById(R.id.card_square_admob_native);
            admobBanner = itemView.findViewById(R.id.banner_square_admob);
            admobBanner1 = itemView.findViewById(R.id.banner_square_admob1);
            fbBanner = itemView.findViewById(R.id.banner_square_fb);
            fbBanner1 = itemView.findViewById(R.id.banner_square_fb1);
            nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
            commonFrame = itemView.findViewById(R.id.framcommon);
            adsLayout = itemView.findViewById(R.id.layout_ads);
            adsLayout2 = itemView.findViewById(R.id.layout_ads2);
            placeholderText = itemView.findViewById(R.id.tv_placeholder);
            placeholderText1 = itemView.findViewById(R.id.tv_placeholder1);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }


}
