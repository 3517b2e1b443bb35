package app.flyer.sticker;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

/**
 * Inserts a sticker once the StickerView it was posted to has been laid out.
 */
public class StickerRedrawRunnable implements Runnable {
    public final StickerView stickerView;
    public final StickerTextDrawable sticker;
    public final int position;

    public StickerRedrawRunnable(StickerView stickerView, StickerTextDrawable sticker, int position) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        stickerView.insertItem(sticker, position);
    }
}
