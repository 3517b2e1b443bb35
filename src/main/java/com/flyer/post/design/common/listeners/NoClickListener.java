package com.flyer.post.design.common.listeners;

import android.app.Dialog;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.no_connection.NoInternetActivity;

/**
 * "No" in NoInternetActivity's quit dialog: closes the dialog and stays on the screen.
 */
public class NoClickListener implements View.OnClickListener {
    public final NoInternetActivity activity;
    public final Dialog dialog;

    public NoClickListener(NoInternetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
