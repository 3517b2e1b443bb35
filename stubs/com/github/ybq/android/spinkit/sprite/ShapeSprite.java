// Stand-in for SpinKit's ShapeSprite (com.github.ybq:Android-SpinKit, not served by the registry):
// a drawable that draws one shape in one colour.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Extends Drawable directly, so the real Sprite's scaling, rotation and built-in animation are
 * absent here.
 */
public abstract class ShapeSprite extends Drawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas, paint);
    }

    public abstract void drawShape(Canvas canvas, Paint paint);
}
