/*
 * Handles the flip icon: down and move do nothing, and only the release acts. StickerView sends
 * onOperationTap on every ACTION_UP of a gesture that began on the icon, so a drag that starts on
 * the icon still flips the sticker when released.
 */
package com.flyer.post.maker.app.sticker;

import android.view.MotionEvent;

import app.flyer.sticker.Sticker;
import app.flyer.sticker.StickerOperationListener;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

/**
 * The flip icon: a tap mirrors the selected sticker left to right about its own centre.
 */
public class FlipHandler implements StickerOperationListener {
    @Override
    public void onOperationDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onOperationMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onOperationTap(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            // preScale puts the mirror before the sticker's existing transform, in its local
            // coordinates, so the pivot is its own centre and it stays where it is on screen. A
            // second tap flips it back.
            sticker.matrix.preScale(-1.0f, 1.0f, sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f);
            stickerView.invalidate();
        }
    }
}
