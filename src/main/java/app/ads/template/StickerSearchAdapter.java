/*
 * Shows sticker search results as a grid of images. A tap saves the chosen image link and can hand
 * it back to the calling activity as a result. A null entry in items is drawn as a loading footer
 * instead of an image. The constructor attaches a scroll listener to the given RecyclerView that
 * raises the public isLoadingMore flag when the last visible row comes within prefetchThreshold of
 * the end. Each image is fetched as a bitmap with Glide, and the row's spinner shows when a load
 * fails.
 */
package app.ads.template;

import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.style.Pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Data;

import java.util.ArrayList;

public class StickerSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which getItemCount treats as an empty list; a null element marks a footer row.
     */
    public ArrayList<Data> items;
    public Context context;
    public int totalItemCount;
    public int lastVisiblePosition;
    public boolean isLoadingMore;
    /**
     * Number of rows of slack before the end at which the scroll listener raises isLoadingMore.
     */
    public int prefetchThreshold = 1;
    public Activity activity;
    /**
     * When true, a tap finishes the activity with the link as its result; when false, the tap only
     * saves the preference. It is unboxed in the click handler, so it must not be null by then.
     */
    public Boolean returnResultToActivity;

    public StickerSearchAdapter(Context context, ArrayList<Data> items, Activity activity, Boolean returnResultToActivity, RecyclerView gridView) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.returnResultToActivity = returnResultToActivity;
        isLoadingMore = false;
        // The scroll listener is added only for a GridLayoutManager; with any other layout manager
        // isLoadingMore stays false.
        if (gridView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) gridView.getLayoutManager();
            gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and last visible position 19, 20 <= 19 + 1 holds and
                    // the flag is raised; at position 17 it is not. While the flag is true, later
                    // scroll events skip this branch.
                    if (!isLoadingMore && totalItemCount <= lastVisiblePosition + prefetchThreshold) {

                        isLoadingMore = true;

                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an image row and type 2 the footer; onCreateViewHolder must use the same two
        // values.
        return items.get(position) != null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Read before the holder type is checked; for a footer row this is null and is used only
        // inside the image branch.
        final Data data = items.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Marked non-recyclable, so this holder, whose listeners capture this position's data,
            // is not reused for another row.
            holder.setIsRecyclable(false);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(data.getImages().getPng().getBigImage()).apply(new RequestOptions().placeholder(R.drawable.a_privacy))
                    .dontAnimate()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the image is hidden and the spinner shown; returning
                            // false leaves Glide's normal failure handling in place.
                            itemHolder.progressBar.setVisibility(View.VISIBLE);
                            itemHolder.imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide still deliver the bitmap to the target
                            // below.
                            itemHolder.progressBar.setVisibility(View.GONE);
                            itemHolder.imageView.setVisibility(View.VISIBLE);

                            return false;
                        }
                    });
            // A CustomTarget sets the image itself, fixing the view's height at 200 pixels before
            // the bitmap is assigned.
            requestBuilder.into(new CustomTarget<Bitmap>() {
                 @Override
                 public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                     itemHolder.imageView.getLayoutParams().height = 200;
                     itemHolder.imageView.setImageBitmap(resource);
                 }

                 @Override
                 public void onLoadCleared(Drawable placeholder) {
                 }
             });
            itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Context context = StickerSearchAdapter.this.context;
                    String link = data.getImages().getPng().getBigImage();
                    // commit writes synchronously, so the link is stored before the activity may
                    // be finished below.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_sticker", link).commit();
                    if (returnResultToActivity) {
                        // The intent only carries the result back; MainTemplateActivity is not
                        // started from here.
                        Intent resultIntent = new Intent(context, MainTemplateActivity.class);

                        resultIntent.putExtra("sticker_link", link);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                    }

                }
            });
        }
        else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2, values that getItemViewType does not
        // return.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.search_item_list, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == 2) {
            // The footer inflates from the parent's context, image rows from the adapter's own
            // context.
            View footerview = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            holder = new FooterViewHolder(footerview);
        }
        return holder;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public FooterViewHolder(final View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            ShapeSprite spinner = new Pulse();
            // The colour is set before the drawable is attached to the
            // spinner.
            spinner.setColor(itemView.getResources().getColor(R.color.progress_background));
            progressBar.setIndeterminateDrawable(spinner);
        }
    }

    /**
     * Non-static so the constructor can read the adapter's context for the spinner colour.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.itemImgView);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_sticker);
            ShapeSprite spinner = new Pulse();
            spinner.setColor(context.getResources().getColor(R.color.progress_background));
            progressBar.setIndeterminateDrawable(spinner);
        }
    }
}
