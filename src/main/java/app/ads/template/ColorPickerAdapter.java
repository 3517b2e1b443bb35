/*
 * Lists color swatches for a text sticker. Each bound swatch gets a ColorClickListener that reads
 * this adapter's public colors, texts, selectedIndex, editor and stickerView fields at click time,
 * so changing those fields changes what the next click edits. Each entry of colors must be a
 * string that Color.parseColor accepts, such as "#FF0000"; otherwise binding throws
 * IllegalArgumentException.
 */
package app.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.util.ArrayList;

import app.flyer.sticker.StickerTextDrawable;

public class ColorPickerAdapter extends RecyclerView.Adapter {

    public String[] colors;
    public StickerTextDrawable editor;
    public StickerView stickerView;
    public ArrayList<Texts> texts;
    public int selectedIndex;

    /**
     * The context argument is not kept, because inflation uses the parent's context. selectedIndex
     * must be a valid index into texts by the time a swatch is clicked.
     */
    public ColorPickerAdapter(Context context, String[] colors, StickerTextDrawable editor, StickerView stickerView, ArrayList<Texts> texts, int selectedIndex) {
        this.colors = colors;
        this.editor = editor;
        this.stickerView = stickerView;
        this.texts = texts;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_layout, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.colorSwatch.setBackgroundColor(Color.parseColor(colors[position]));
        // A new listener is made on every bind and captures this position, so a reused view
        // applies its current row's color.
        colorViewHolder.colorSwatch.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorSwatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorSwatch = itemView.findViewById(R.id.all_colors);
        }
    }
}
