package com.flyer.post.maker.app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.flyer.sticker.StickerOperationListener;

/**
 * An icon drawn on a corner of the selected sticker. gravity picks the corner: 0 left top, 1 right
 * top, 2 left bottom, 3 right bottom. StickerView sets x and y, the icon's centre, when it lays
 * the icons out, and hands touches on the icon to iconEvent.
 */
public class StickerIcon {
    public static final float RADIUS = 30.0f;
    public final Drawable drawable;
    public final int gravity;
    public StickerOperationListener iconEvent;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
