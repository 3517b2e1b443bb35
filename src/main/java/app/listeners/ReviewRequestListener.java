package app.listeners;

import android.content.Intent;

import c.h.b.d.a.e.e_2;
import c.h.b.d.a.e.f_2;
import c.h.b.d.a.g.a_2;
import c.h.b.d.a.g.n;
import c.h.b.d.a.g.r;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

public final class ReviewRequestListener implements a_2 {
    public final HomeActivity activity;
    public final r task;

    public ReviewRequestListener(HomeActivity activity, r task) {
        this.activity = activity;
        this.task=task;
    }

    @Override
    public final void a(r completedTask) {
        HomeActivity activity=this.activity;
        r requestTask=this.task;
        Objects.requireNonNull(activity);
        // Nothing happens when c() is false, so reviewInfo keeps its previous value.
        if (completedTask.c()) {
            ReviewInfo reviewInfo=(ReviewInfo) completedTask.b();
            activity.reviewInfo = reviewInfo;
            // Launch the in-app review flow
            f_2 reviewManager = activity.reviewManager;
            Objects.requireNonNull(reviewManager);
            r flowTask;
            // When b() is true, no dialog is started and an already-completed task with a null
            // result is used.
            if (reviewInfo.b()) {
                flowTask = new r();
                flowTask.e(null);
            } else {
                // Otherwise this starts the wrapper activity with the confirmation intent, the
                // current system UI flags, and a receiver that completes completionSource.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n completionSource = new n<>();
                intent.putExtra("result_receiver", new e_2(reviewManager.b, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            // Either path attaches the same listener, which checks the original request task.
            flowTask.a(new ReviewTaskListener(activity, requestTask));
        }
    }
}
