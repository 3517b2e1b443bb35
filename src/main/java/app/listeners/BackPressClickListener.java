/*
 * Handles a dialog button by dismissing the dialog first, then passing a back press to the held
 * HomeActivity, so the screen acts as if the user had pressed back.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;

public class BackPressClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public BackPressClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
