/*
 * Opens this app's store page when the rating dialog's button is clicked, then dismisses the
 * dialog. It first tries a market-scheme intent for the package; if no activity handles that
 * intent, it opens the web store page for the same package instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;

import app.util.AppUtils;

public class RateOnClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public RateOnClickListener(HomeActivity homeActivity, Dialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Built from getPackageName(), so the page always matches the installed app's id.
        Uri uri = Uri.parse(AppUtils.newStringBuilder("market://details?id=").append(this.activity.getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as its own task rather than inside
        // this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
        }
        // Reached only if one of the two starts did not throw.
        this.dialog.dismiss();
    }
}
