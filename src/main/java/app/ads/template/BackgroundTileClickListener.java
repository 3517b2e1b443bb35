package app.ads.template;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import app.ads.FlyerUtils;

/**
 * Applies the tile at a fixed adapter position to the text at the adapter's selectedIndex, then
 * redraws the sticker.
 */
public class BackgroundTileClickListener implements View.OnClickListener {
    public final BackgroundTilesAdapter adapter;
    public final int position;

    // Constructor
    public BackgroundTileClickListener(BackgroundTilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tile name is recorded on the text first, whether or not the bitmap below loads.
        adapter.texts.get(adapter.selectedIndex).setStickerBackgroundTile(adapter.tiles[position]);
        Bitmap bitmap = FlyerUtils.loadAssetBitmap(adapter.context, adapter.tiles[position]);
        // If the asset can't be decoded, textPaint keeps its previous shader, but the
        // sticker is still refreshed.
        if (bitmap != null) {
            // Repeat the tile image in both directions
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            adapter.sticker.textPaint.setShader(shader);
        }
        adapter.stickerView.updateSticker(adapter.sticker);
    }
}
