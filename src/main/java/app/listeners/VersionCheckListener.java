/*
 * Reads build records from a Firebase Realtime Database snapshot on SplashActivity and decides
 * whether an update dialog appears. Each record's versions, app type and titles are copied into
 * activity fields and compared with activity.versionNumber. A min_version above it shows a
 * forced-update dialog offering only update or exit. A current_version above it shows a
 * soft-update dialog offering update or later. Otherwise fetchRemoteConfig runs. A cancelled read
 * does nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SplashActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Build_management;

import java.util.Iterator;

public class VersionCheckListener implements ValueEventListener {
    /**
     * Receives every value read from the records and holds updateDialog; its versionNumber is the
     * installed version used in the comparisons.
     */
    public final SplashActivity activity;

    public VersionCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Each element of dataSnapshot.getChildren() is handled in turn, overwriting the same activity
        // fields and possibly showing a dialog each time. With none, even fetchRemoteConfig is not
        // called.
        Iterator it = dataSnapshot.getChildren().iterator();
        while (it.hasNext()) {
            // getValue fills a Build_management object from the child's fields by matching
            // property names.
            Build_management build_management = ((DataSnapshot) it.next()).getValue(Build_management.class);
            this.activity.currentVersion = build_management.getCurrent_version();
            this.activity.minVersion = build_management.getMin_version();
            this.activity.appType = build_management.getApp_type();
            this.activity.forceTitle = build_management.getForce_title();
            this.activity.softTitle = build_management.getSoft_title();
            String forceTitle = this.activity.forceTitle;
            String softTitle = this.activity.softTitle;
            // The forced check comes first, so it wins when both versions are higher. For example,
            // with versionNumber 10, min_version 12 and current_version 15, the forced dialog is
            // shown.
            if (activity.minVersion > activity.versionNumber) {
                String appType = this.activity.appType;
                // Skipped while the splash is finishing, so no dialog is attached to a closing
                // window; the flow then stops without calling fetchRemoteConfig.
                if (!activity.isFinishing()) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Not cancelable, and below also not closed by outside touches, so neither
                        // back nor an outside tap dismisses the dialog.
                        builder.setCancelable(false);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_forcefull_update_dialog, null);
                        builder.setView(dialogView);
                        TextView updateButton = dialogView.findViewById(R.id.txt_update);
                        TextView appText = dialogView.findViewById(R.id.app);
                        TextView messageText = dialogView.findViewById(R.id.update_msz);
                        TextView laterButton = dialogView.findViewById(R.id.txt_exit1);
                        TextView exitButton = dialogView.findViewById(R.id.txt_exit);
                        // The forced dialog hides txt_exit1 and shows txt_exit, so its only
                        // choices are updating or exiting.
                        laterButton.setVisibility(View.GONE);
                        exitButton.setVisibility(View.VISIBLE);
                        appText.setText(appType);
                        messageText.setText(forceTitle);
                        updateButton.setOnClickListener(new ForceUpdateClickListener(activity));
                        exitButton.setOnClickListener(new SplashDismissClickListener(activity));
                        // Kept in activity.updateDialog; a later record in the same snapshot
                        // replaces this reference.
                        activity.updateDialog = builder.create();
                        // The transparent window background lets the inflated layout show without
                        // the default dialog frame.
                        activity.updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        activity.updateDialog.getWindow().setGravity(Gravity.CENTER);
                        activity.updateDialog.setCanceledOnTouchOutside(false);
                        activity.updateDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        Log.d("TAG", "showAlert2: " + e);
                    }
                }
            } else {
                // Reached only when min_version is at or below versionNumber. For example,
                // versionNumber 10, min_version 9 and current_version 11 give the soft dialog.
                if (activity.currentVersion > activity.versionNumber) {
                    String appType = this.activity.appType;
                    if (!activity.isFinishing()) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setCancelable(false);
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_forcefull_update_dialog, null);
                            builder.setView(dialogView);
                            TextView updateButton = dialogView.findViewById(R.id.txt_update);
                            TextView appText = dialogView.findViewById(R.id.app);
                            TextView messageText = dialogView.findViewById(R.id.update_msz);
                            TextView laterButton = dialogView.findViewById(R.id.txt_exit1);
                            // The soft dialog hides txt_exit and keeps txt_exit1 as its later
                            // button, which gets SplashExitClickListener.
                            dialogView.findViewById(R.id.txt_exit).setVisibility(View.GONE);
                            appText.setText(appType);
                            messageText.setText(softTitle);
                            updateButton.setOnClickListener(new SoftUpdateClickListener(activity));
                            laterButton.setOnClickListener(new SplashExitClickListener(activity));
                            activity.updateDialog = builder.create();
                            activity.updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            activity.updateDialog.getWindow().setGravity(Gravity.CENTER);
                            activity.updateDialog.setCanceledOnTouchOutside(false);
                            activity.updateDialog.show();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                            Log.d("TAG", "showAlert1: " + e);
                        }
                    }
                } else if (activity.currentVersion == activity.versionNumber) {
                    activity.fetchRemoteConfig();
                } else {
                    activity.fetchRemoteConfig();
                }
            }
        }
    }
}
