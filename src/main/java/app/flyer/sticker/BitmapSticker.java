/*
 * Draws a bitmap through a matrix that updateMatrix rebuilds from left, top, scale and degrees,
 * and both onDraw and the hit test in contains use it. Every gesture is declined until setBitmap
 * supplies a bitmap. Touches change only left, top and scale, then call invalidate, so each change
 * appears on the next onDraw.
 */
package app.flyer.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image sticker laid over the template as a view of its own. It draws its bitmap at the
 * placed position, is dragged by one finger, zoomed by two up to its maximum scale, and shows a
 * frame while in edit. Touches outside the bitmap pass to the views below.
 */
public class BitmapSticker extends View {
    /**
     * Rebuilt from scratch by every updateMatrix call, and onDraw reuses the copy it has just
     * built to draw the frame.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Listener operationListener;
    private boolean inEdit;
    private float left;
    private float top;
    private float scale = 1.0f;
    private float maxScale;
    private float degrees;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;

    public BitmapSticker(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2.0f);
    }

    public interface Listener {
    }

    /**
     * Places the bitmap with its top left at (x, y), turned by degrees about its centre.
     */
    public void setBitmap(Bitmap bitmap, int x, int y, float maxScale, float degrees) {
        this.bitmap = bitmap;
        this.left = x;
        this.top = y;
        this.maxScale = maxScale;
        this.degrees = degrees;
        invalidate();
    }

    public void setOperationListener(Listener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Scales first, then turns about the centre of the scaled bitmap, then moves it to left and
     * top; for a 200 by 100 bitmap at scale 2 the pivot is (200, 100).
     */
    private Matrix updateMatrix() {
        matrix.setScale(scale, scale);
        matrix.postRotate(degrees, bitmap.getWidth() * scale / 2, bitmap.getHeight() * scale / 2);
        matrix.postTranslate(left, top);
        return matrix;
    }

    /**
     * Maps the touch point back into the bitmap's own coordinates, so a turned or zoomed bitmap is
     * hit by its real shape; points on the edges count as inside.
     */
    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        updateMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, updateMatrix(), null);
        if (inEdit) {
            canvas.save();
            // Drawing the frame in bitmap coordinates makes it turn and zoom with the image, and
            // save and restore undo that for anything drawn later.
            canvas.concat(matrix);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), framePaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down event hands the whole gesture to the views below.
                if (bitmap == null || !contains(event.getX(), event.getY())) {
                    return false;
                }
                setInEdit(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    // Measured against the spacing and scale taken when the second finger landed:
                    // going from 100 px at scale 1 to 150 px gives 1.5, cut to maxScale when that
                    // is lower.
                    scale = Math.min(maxScale, startScale * distance / startDistance);
                } else {
                    left += event.getX() - lastX;
                    top += event.getY() - lastY;
                }
                invalidate();
                break;
            default:
                break;
        }
        // Recorded for every handled event, so the next one-finger move measures its step from
        // here.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
