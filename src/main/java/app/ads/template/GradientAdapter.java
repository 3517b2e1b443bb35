/*
 * Shows a grid of gradient swatches, one cell per item string. Each cell's background comes from
 * AdLoaderUtils.createGradientDrawable, given the item's parts plus the adapter's gradient type
 * and direction. A tap goes to a GradientClickListener built with this adapter and the cell's
 * position. Through that adapter reference, the listener can reach the public sticker, sticker
 * view, texts, selected index and gradientColors fields.
 */
package app.ads.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import app.flyer.sticker.StickerTextDrawable;
import common.ads.utils.AdLoaderUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Lists gradient swatches. Each item string is split on single spaces, and the parts are passed
 * with the gradient type and direction to build that cell's background drawable.
 */
public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    /**
     * One entry per cell, and its length is the item count.
     */
    public String[] items;
    public String[] gradientColors;
    public StickerTextDrawable sticker;
    public StickerView stickerView;
    public ArrayList<Texts> texts;
    public int selectedIndex;
    public String gradientType;
    public String gradientDirection;

    public GradientAdapter(Context context, String[] items, StickerTextDrawable sticker, StickerView stickerView, ArrayList<Texts> texts, int selectedIndex, String gradientType, String gradientDirection) {
        this.items = items;
        this.sticker = sticker;
        this.stickerView = stickerView;
        this.texts = texts;
        this.selectedIndex = selectedIndex;
        this.gradientType = gradientType;
        this.gradientDirection = gradientDirection;
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.gradient_view, parent, false);
        return new GradientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, final int position) {
        // gradientColors is overwritten on every bind, so it holds only the parts of the most
        // recently bound item, not those of any item clicked later.
        gradientColors = new String[0];
        // String.split on a single space: "a b c" gives three parts. Two spaces in a row leave an
        // empty part between them, and trailing empty parts are dropped.
        gradientColors = items[position].split(" ");
        // Rebuilt on every bind, so a recycled holder that is rebound to another position gets
        // that position's gradient.
        Drawable d = AdLoaderUtils.createGradientDrawable(gradientColors, gradientType, gradientDirection);
        holder.gradientView.setBackgroundDrawable(d);

        // Logs each part for inspection only; nothing reads the output.
        for (int i = 0; i < gradientColors.length; i++) {
            Log.i("djkfhjkghfkjhg", AppUtils.newStringBuilder("onBindViewHolder: ").append(gradientColors[i]).toString());
        }

        // A new listener on each bind carries this bind's position, so a recycled holder never
        // keeps a stale index.
        holder.gradientView.setOnClickListener(new GradientClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public View gradientView;

        public GradientViewHolder(View itemView) {
            super(itemView);
            gradientView = itemView.findViewById(R.id.gradient_view);
        }
    }
}
