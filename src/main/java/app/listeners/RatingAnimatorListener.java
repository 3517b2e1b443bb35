/*
 * Copies each frame of a ValueAnimator into a RatingBar to animate the shown rating; the animator
 * must produce Float values, or the cast fails with ClassCastException.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;

public class RatingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RatingBar ratingBar;

    public RatingAnimatorListener(HomeActivity homeActivity, RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.ratingBar.setRating((Float) valueAnimator.getAnimatedValue());
    }
}
