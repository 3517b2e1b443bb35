/*
 * Turns drag moves into rotation and scaling of the sticker being handled, using gesture state
 * kept in static fields of StickerView. Each move restarts from downMatrix, rotates about midPoint
 * by the angle change since the gesture began and, away from the centre, scales by distance over
 * oldDistance. The result is written into the handled sticker's matrix. It relies on StickerView
 * having set those fields when the gesture started.
 */
package app.flyer.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.ads.FlyerUtils.StickerOperationHandler;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.util.Objects;

public class StickerTouchHandler implements StickerOperationListener {
    @Override 
    public void onOperationDown(StickerView stickerView, MotionEvent motionEvent) {
        // Changes no state; the cast throws ClassCastException if the view's listener is not a
        // StickerOperationHandler.
        if (stickerView.getOnStickerOperationListener() != null) {
            StickerView.OnStickerOperationListener onStickerOperationListener = stickerView.getOnStickerOperationListener();
            stickerView.getCurrentSticker();
            Objects.requireNonNull((StickerOperationHandler) onStickerOperationListener);
        }
    }

    @Override 
    public void onOperationMove(StickerView stickerView, MotionEvent motionEvent) {
        Objects.requireNonNull(stickerView);
        if (StickerView.handlingSticker != null) {
            PointF midPoint = StickerView.midPoint;
            float distance = StickerView.calculateDistance(midPoint.x, midPoint.y, motionEvent.getX(), motionEvent.getY());
            float rotation = StickerView.calculateRotation(midPoint.x, midPoint.y, motionEvent.getX(), motionEvent.getY());
            Matrix matrix = StickerView.moveMatrix;
            // Starting each move from downMatrix keeps changes from piling up across events, since
            // every move applies the total change since the gesture began.
            matrix.set(StickerView.downMatrix);
            // Close to the midpoint only rotate; further out scale and rotate
            if (distance <= 100.0f) {
                matrix.postScale(1.0f, 1.0f);
                matrix.postRotate(rotation - StickerView.oldRotation, midPoint.x, midPoint.y);
                StickerView.handlingSticker.matrix.set(matrix);
                return;
            }
            // Ratio to the distance at gesture start, e.g. 300 / 150 scales by 2 and 75 / 150
            // halves the sticker.
            float scale = distance / StickerView.oldDistance;
            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            matrix.postRotate(rotation - StickerView.oldRotation, midPoint.x, midPoint.y);
            StickerView.handlingSticker.matrix.set(matrix);
        }
    }

    @Override 
    public void onOperationTap(StickerView stickerView, MotionEvent motionEvent) {
    }
}
