package app.flyer.sticker;

import android.view.MotionEvent;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

/**
 * The event of one sticker icon. StickerView calls it while the icon is touched: down, each move,
 * and tap when the finger lifts.
 */
public interface StickerOperationListener {
    void onOperationDown(StickerView stickerView, MotionEvent motionEvent);

    void onOperationMove(StickerView stickerView, MotionEvent motionEvent);

    void onOperationTap(StickerView stickerView, MotionEvent motionEvent);
}
