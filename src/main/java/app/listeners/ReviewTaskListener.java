package app.listeners;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

public final class ReviewTaskListener implements OnCompleteListener<Void> {
    public final HomeActivity activity;
    public final Task<ReviewInfo> task;

    public ReviewTaskListener(HomeActivity activity, Task<ReviewInfo> task) {
        this.activity = activity;
        this.task=task;
    }

    @Override
    public final void onComplete(Task<Void> unused) {
        Objects.requireNonNull(activity);
        // The task given to the constructor is checked, not the argument. When it did not
        // succeed, the cached reviewInfo is dropped.
        if (!this.task.isSuccessful()) {
            activity.reviewInfo = null;
        }
    }
}
