// Stand-in for ColorSeekBar (com.github.rtugeek:colorseekbar, not served by the registry): a
// colour bar, with an optional alpha bar under it, that reports the picked colour to its
// OnColorChangeListener while it is touched.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a gradient over eight fixed colours, plus an alpha bar when shown, and on each touch event
 * sets the position under the finger and reports position, alpha and colour to the listener.
 */
public class ColorSeekBar extends View {
    private static final int[] COLOR_SEEDS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener onColorChangeListener;
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight = 5.0f;
    private float thumbHeight = 30.0f;
    private float barMargin = 10.0f;

    public ColorSeekBar(Context context) {
        super(context);
    }

    /**
     * The attribute set only reaches View here, so the library's own XML attributes for the bar
     * have no effect; use the setters instead.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int colorBarPosition) {
        this.colorBarPosition = Math.max(0, Math.min(maxPosition, colorBarPosition));
        invalidate();
    }

    /**
     * 0 is opaque and 255 fully transparent.
     */
    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = Math.max(0, Math.min(255, alphaBarPosition));
        invalidate();
    }

    public void setShowAlphaBar(boolean showAlphaBar) {
        this.showAlphaBar = showAlphaBar;
        requestLayout();
    }

    public void setBarHeight(float barHeightDp) {
        this.barHeight = barHeightDp;
        requestLayout();
    }

    public void setThumbHeight(float thumbHeightDp) {
        this.thumbHeight = thumbHeightDp;
        requestLayout();
    }

    public void setBarMargin(float barMarginDp) {
        this.barMargin = barMarginDp;
        requestLayout();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private int getColor() {
        float fraction = (COLOR_SEEDS.length - 1) * colorBarPosition / (float) maxPosition;
        int index = Math.min((int) fraction, COLOR_SEEDS.length - 2);
        float part = fraction - index;
        int from = COLOR_SEEDS[index];
        int to = COLOR_SEEDS[index + 1];
        int alpha = showAlphaBar ? 255 - alphaBarPosition : 255;
        return Color.argb(alpha,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * part),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * part),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * part));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = showAlphaBar ? 2 * px(thumbHeight) + px(barMargin) : px(thumbHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = px(thumbHeight) / 2;
        float left = radius;
        float right = getWidth() - radius;
        int color = getColor();
        drawBar(canvas, left, right, radius, COLOR_SEEDS, left + (right - left) * colorBarPosition / maxPosition, color);
        if (showAlphaBar) {
            int opaque = color | 0xFF000000;
            drawBar(canvas, left, right, 3 * radius + px(barMargin), new int[]{opaque, opaque & 0x00FFFFFF},
                    left + (right - left) * alphaBarPosition / 255, color);
        }
    }

    private void drawBar(Canvas canvas, float left, float right, float centerY, int[] colors, float thumbX, int thumbColor) {
        float half = px(barHeight) / 2;
        paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, centerY - half, right, centerY + half, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, centerY, px(thumbHeight) / 2, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, px(thumbHeight) / 2 - px(2), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = px(thumbHeight) / 2;
        float fraction = Math.max(0, Math.min(1, (event.getX() - radius) / (getWidth() - 2 * radius)));
        if (showAlphaBar && event.getY() > 2 * radius + px(barMargin) / 2) {
            alphaBarPosition = Math.round(fraction * 255);
        } else {
            colorBarPosition = Math.round(fraction * maxPosition);
        }
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }
}
