/*
 * Handles the result of an in-app review request from the Play Core review API. On success it
 * caches the ReviewInfo on HomeActivity and launches the review flow with it. The flow's
 * completion goes to ReviewTaskListener, which receives the original request task rather than the
 * flow task, so reviewInfo is cleared only when that request failed.
 */
package app.listeners;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final HomeActivity activity;
    public final Task<ReviewInfo> task;

    public ReviewRequestListener(HomeActivity activity, Task<ReviewInfo> task) {
        this.activity = activity;
        this.task=task;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> completedTask) {
        Objects.requireNonNull(activity);
        // Nothing happens when the request failed, so reviewInfo keeps its previous value.
        if (completedTask.isSuccessful()) {
            ReviewInfo reviewInfo=completedTask.getResult();
            activity.reviewInfo = reviewInfo;
            // Launch the in-app review flow
            ReviewManager reviewManager = activity.reviewManager;
            // The activity's reviewManager must be set before the request completes, or this
            // throws NullPointerException.
            Objects.requireNonNull(reviewManager);
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // The listener checks the original request task.
            flowTask.addOnCompleteListener(new ReviewTaskListener(activity, this.task));
        }
    }
}
