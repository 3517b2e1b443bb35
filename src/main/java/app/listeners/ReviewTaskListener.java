package app.listeners;

import c.h.b.d.a.g.a_2;
import c.h.b.d.a.g.r;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;

import java.util.Objects;

public final class ReviewTaskListener implements a_2 {
    public final HomeActivity activity;
    public final r task;

    public ReviewTaskListener(HomeActivity activity, r task) {
        this.activity = activity;
        this.task=task;
    }

    @Override
    public final void a(r unused) {
        HomeActivity activity=this.activity;
        r requestTask=this.task;
        Objects.requireNonNull(activity);
        // The task given to the constructor is checked, not the argument. When its c() is false,
        // the cached reviewInfo is dropped.
        if (!requestTask.c()) {
            activity.reviewInfo = null;
        }
    }
}
