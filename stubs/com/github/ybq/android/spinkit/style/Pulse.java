// Stand-in for SpinKit's Pulse (com.github.ybq:Android-SpinKit, not served by the registry):
// a filled circle that grows and fades as the ProgressBar that hosts it steps the drawable's level.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.ShapeSprite;

public class Pulse extends ShapeSprite {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float phase = getLevel() / 10000f;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1f - phase)));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f * phase, paint);
        paint.setAlpha(alpha);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
