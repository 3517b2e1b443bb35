/*
 * setTextSizeSp builds the StaticLayout from the shared static text, and setGradient and onDraw
 * both read that layout. So setTextSizeSp must run first, or staticLayout is still null. All
 * bounds come from the background drawable's intrinsic size, so the drawable must be present
 * whenever sizes are read.
 */
package app.flyer.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

/**
 * Text sticker that draws a background drawable and then a StaticLayout, both through the
 * sticker's matrix. alignment, text and textSize are static, so every instance shares them, and
 * a value set for one sticker goes into the next layout any sticker builds. lineSpacingMultiplier
 * belongs to each sticker.
 */
public class StickerTextDrawable extends Sticker {
    public static Layout.Alignment alignment;
    /**
     * Stored ten times larger than the factor used: it is divided by 10 when the layout is built,
     * so the default 10 gives single spacing (1.0).
     */
    public float lineSpacingMultiplier = 10.0f;
    public static String text;
    public static float textSize;
    public final Context context;
    public final Rect drawableBounds;
    public final Rect textBounds;
    public Drawable drawable = null;
    public StaticLayout staticLayout;
    public TextPaint textPaint;

    /**
     * Resets the shared textSize to 15 and alignment to centred for every sticker at once.
     */
    public StickerTextDrawable(Context context, int width) {
        this.context = context;
        this.drawable = context.getDrawable(R.drawable.sticker_transparent_background);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Both rects start as the drawable's intrinsic size; onDraw treats text bounds whose width
        // equals getWidth() as full-width text.
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        this.textBounds = new Rect(0, 0, getWidth(), getHeight());
        textSize = 15.0f;
        alignment = Layout.Alignment.ALIGN_CENTER;
        // Raw 15 px at this point; the value is only converted from sp when setTextSizeSp runs.
        this.textPaint.setTextSize(textSize);
    }

    @Override 
    public void onDraw(Canvas canvas) {
        // The background is drawn inside its own save/restore so the text pass below starts again
        // from the untransformed canvas.
        canvas.save();
        canvas.concat(this.matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();
        canvas.rotate(0.0f);
        canvas.save();
        canvas.concat(this.matrix);
        // Full-width text is centred vertically in the sticker, e.g. a height of 200 and a layout
        // height of 60 translate by 100 - 30 = 70. Otherwise the text is placed at textBounds.left
        // and centred on the rect's vertical midpoint, using integer halves.
        if (this.textBounds.width() == getWidth()) {
            canvas.translate(0.0f, ((float) (getHeight() / 2)) - ((float) (this.staticLayout.getHeight() / 2)));
        } else {
            Rect rect = this.textBounds;
            canvas.translate((float) rect.left, ((float) (rect.height() / 2)) + ((float) rect.top) - ((float) (this.staticLayout.getHeight() / 2)));
        }
        this.staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override 
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override 
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override 
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override 
    public void recycle() {
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    public StickerTextDrawable setTextSizeSp(float sizeSp) {
        // COMPLEX_UNIT_SP scales by the font scale, so 15 sp at a scaled density of
        // 2.0 gives 30 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, this.context.getResources().getDisplayMetrics());
        StringBuilder message = new StringBuilder("DIMENSION==>>: ");
        message.append(this.context.getResources().getDisplayMetrics());
        Log.i("jgdghfjkdj", message.toString());
        this.textPaint.setTextSize(textSize);
        // Wraps at the textBounds width using the shared text and alignment, with the spacing
        // multiplier divided by 10, 1 px added per line and font padding included.
        this.staticLayout = new StaticLayout(text, this.textPaint, this.textBounds.width(), alignment, lineSpacingMultiplier / 10.0f, 1.0f, true);
        return this;
    }

    /**
     * Colours are parsed with Color.parseColor, which throws IllegalArgumentException on an
     * unknown colour string. A type or direction that matches none of the branches sets a null
     * shader, which removes any gradient set before. Null arguments leave the paint unchanged.
     */
    public StickerTextDrawable setGradient(String[] colors, String type, String direction) {
        if (!(colors == null || type == null || direction == null)) {
            StringBuilder message = new StringBuilder("setGradient: ");
            message.append(colors.length);
            message.append("---");
            message.append(type);
            message.append("---");
            message.append(direction);
            Log.i("dzghjzh", message.toString());
            // MIRROR repeats the gradient reversed past its end points; SweepGradient takes no
            // tile mode.
            Shader.TileMode tileMode = Shader.TileMode.MIRROR;
            int[] colorValues = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                colorValues[i] = Color.parseColor(colors[i]);
            }
            Shader shader = null;
            if (type.equals("Linear")) {
                if (direction.equals("Horizontal")) {
                    // Coordinates are in layout space, since onDraw translates to the layout's
                    // origin before drawing, so the gradient spans the text block's width.
                    shader = new LinearGradient(0.0f, 0.0f, (float) this.staticLayout.getWidth(), 0.0f, colorValues, null, tileMode);
                } else if (direction.equals("Vertical")) {
                    shader = new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.staticLayout.getHeight(), colorValues, null, tileMode);
                }
            } else if (type.equals("Radial")) {
                // The radius equals the full layout width, e.g. a width of 400 centres at (200,
                // h/2) with radius 400, so the colours run on past the edges.
                shader = new RadialGradient((float) (this.staticLayout.getWidth() / 2), (float) (this.staticLayout.getHeight() / 2), (float) this.staticLayout.getWidth(), colorValues, null, tileMode);
            } else if (type.equals("Sweep")) {
                shader = new SweepGradient((float) (this.staticLayout.getWidth() / 2), (float) (this.staticLayout.getHeight() / 2), colorValues, null);
            }
            this.textPaint.setShader(shader);
        }
        return this;
    }
}
