/*
 * Lists background tile images by asset path and lets a tap apply the chosen tile to a text
 * sticker. Each bind decodes the tile asset into a bitmap, hands it to Glide for display, then
 * attaches a BackgroundTileClickListener holding this adapter and the row position. That listener
 * reads texts, selectedIndex, tiles, sticker and stickerView from this adapter only when tapped.
 * These public fields therefore act as shared state, and a later change to selectedIndex or
 * sticker redirects where the next tap lands.
 */
package app.ads.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ads.FlyerUtils;
import app.flyer.sticker.StickerTextDrawable;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.util.ArrayList;

/**
 * Extends the raw adapter type, so onBindViewHolder has to cast each holder back to
 * BackgroundTileViewHolder.
 */
public class BackgroundTilesAdapter extends RecyclerView.Adapter {
    public Context context;
    public StickerView stickerView;
    public StickerTextDrawable sticker;
    public String[] tiles;
    public ArrayList<Texts> texts;
    /**
     * Index into texts of the entry whose sticker background a tap updates.
     */
    public int selectedIndex;

    public BackgroundTilesAdapter(Context context,
                                  String[] tiles,
                                  StickerTextDrawable sticker,
                                  StickerView stickerView,
                                  ArrayList<Texts> texts,
                                  int selectedIndex) {
        this.context = context;
        this.tiles = tiles;
        this.sticker = sticker;
        this.stickerView = stickerView;
        this.texts = texts;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        // One row per asset path; a null array throws here.
        return tiles.length;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundTileViewHolder viewHolder = (BackgroundTileViewHolder) holder;

        RequestManager glideRequest = Glide.with(context);
        // The asset is decoded on the main thread for each bind, before Glide takes over.
        Bitmap bitmap = FlyerUtils.loadAssetBitmap(context, tiles[position]);

        glideRequest.asDrawable()
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(viewHolder.tileImage);

        // A new listener per bind ties the tap to this position, e.g. binding row 3 makes a tap
        // apply tiles[3].
        viewHolder.tileImage.setOnClickListener(new BackgroundTileClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_tiles_layout, parent, false);
        return new BackgroundTileViewHolder(view);
    }

    public class BackgroundTileViewHolder extends RecyclerView.ViewHolder {
        public ImageView tileImage;

        public BackgroundTileViewHolder(@NonNull View itemView) {
            super(itemView);
            tileImage = (ImageView) itemView.findViewById(R.id.backgroundTilesImage);
        }
    }
}
