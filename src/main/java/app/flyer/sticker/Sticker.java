package app.flyer.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker that StickerView draws. matrix maps the sticker's own getWidth() by getHeight() box
 * onto the view, so it places, scales, rotates and flips the sticker.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract void onDraw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void recycle();

    public void release() {
        recycle();
    }
}
