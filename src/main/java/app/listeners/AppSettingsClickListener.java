/*
 * Handles a dialog button by closing the dialog and opening the system app-details settings screen
 * for the host activity's own package, where the user can change this app's permissions.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.HomeActivity;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public AppSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The package: URI with the activity's package name selects this app's own details page.
        Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        in.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(in);
    }
}
