// Stand-in for SpinKit's Pulse (com.github.ybq:Android-SpinKit, not served by the registry):
// a filled circle that grows and fades, run by its own repeating animator once the hosting
// ProgressBar starts it (an Animatable indeterminate drawable).
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import com.github.ybq.android.spinkit.sprite.ShapeSprite;

public class Pulse extends ShapeSprite implements Animatable {
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 10000);

    public Pulse() {
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> setLevel((Integer) animation.getAnimatedValue()));
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float phase = getLevel() / 10000f;
        int alpha = paint.getAlpha();
        // from half size and full colour to full size and half colour, so that it always shows
        paint.setAlpha((int) (alpha * (1f - phase / 2)));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 4f * (1f + phase), paint);
        paint.setAlpha(alpha);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
