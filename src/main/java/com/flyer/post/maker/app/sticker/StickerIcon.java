package com.flyer.post.maker.app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.flyer.sticker.StickerOperationListener;

/**
 * An icon drawn on a corner of the selected sticker. gravity picks the corner: 0 left top, 1 right
 * top, 2 left bottom, 3 right bottom. StickerView sets x and y, the icon's centre, when it lays
 * the icons out, and hands touches within radius of it to iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final float radius;
    public final int gravity;
    public StickerOperationListener iconEvent;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.radius = drawable.getIntrinsicWidth() / 2.0f;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
