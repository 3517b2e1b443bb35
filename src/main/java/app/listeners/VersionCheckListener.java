package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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

/**
 * Compares the remote build data with SplashActivity.versionNumber. Depending on the result it
 * shows a forced or an optional update dialog, or goes on to fetchRemoteConfig.
 */
public class VersionCheckListener implements ValueEventListener {
    public final SplashActivity activity;

    public VersionCheckListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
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
            Build_management build_management = ((DataSnapshot) it.next()).getValue(Build_management.class);
            this.activity.currentVersion = build_management.getCurrent_version();
            this.activity.minVersion = build_management.getMin_version();
            this.activity.appType = build_management.getApp_type();
            this.activity.forceTitle = build_management.getForce_title();
            this.activity.softTitle = build_management.getSoft_title();
            String str = this.activity.forceTitle;
            String str2 = this.activity.softTitle;
            SplashActivity splashActivity = this.activity;
            // The minimum version is checked first and wins. With min 12, current 15 and installed
            // 10 the forced dialog shows. With min 8 it is the optional dialog. If both are at
            // most 10, fetchRemoteConfig runs.
            if (splashActivity.minVersion > splashActivity.versionNumber) {
                SplashActivity splashActivity2 = this.activity;
                String str3 = this.activity.appType;
                // A finishing activity gets no dialog and no fetchRemoteConfig, so the splash flow
                // stops here.
                if (!splashActivity2.isFinishing()) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity2);
                        builder.setCancelable(false);
                        View inflate = splashActivity2.getLayoutInflater().inflate(R.layout.layout_forcefull_update_dialog, null);
                        builder.setView(inflate);
                        TextView textView = (TextView) inflate.findViewById(R.id.txt_update);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.app);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.update_msz);
                        TextView textView4 = (TextView) inflate.findViewById(R.id.txt_exit1);
                        TextView textView5 = (TextView) inflate.findViewById(R.id.txt_exit);
                        // The forced dialog shows txt_exit, which is wired to
                        // SplashDismissClickListener. Its message is force_title.
                        textView4.setVisibility(View.GONE);
                        textView5.setVisibility(View.VISIBLE);
                        textView2.setText(str3);
                        textView3.setText(str);
                        textView.setOnClickListener(new ForceUpdateClickListener(splashActivity2));
                        textView5.setOnClickListener(new SplashDismissClickListener(splashActivity2));
                        splashActivity2.updateDialog = builder.create();
                        splashActivity2.updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        splashActivity2.updateDialog.getWindow().setGravity(17);
                        splashActivity2.updateDialog.setCanceledOnTouchOutside(false);
                        splashActivity2.updateDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        Log.d("TAG", "showAlert2: " + e);
                    }
                }
            } else {
                SplashActivity splashActivity3 = this.activity;
                if (splashActivity3.currentVersion > splashActivity3.versionNumber) {
                    SplashActivity splashActivity4 = this.activity;
                    String str4 = this.activity.appType;
                    if (!splashActivity4.isFinishing()) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity4);
                            builder.setCancelable(false);
                            View inflate2 = splashActivity4.getLayoutInflater().inflate(R.layout.layout_forcefull_update_dialog, null);
                            builder.setView(inflate2);
                            TextView textView6 = (TextView) inflate2.findViewById(R.id.txt_update);
                            TextView textView7 = (TextView) inflate2.findViewById(R.id.app);
                            TextView textView8 = (TextView) inflate2.findViewById(R.id.update_msz);
                            TextView textView9 = (TextView) inflate2.findViewById(R.id.txt_exit1);
                            ((TextView) inflate2.findViewById(R.id.txt_exit)).setVisibility(View.GONE);
                            textView7.setText(str4);
                            textView8.setText(str2);
                            textView6.setOnClickListener(new SoftUpdateClickListener(splashActivity4));
                            textView9.setOnClickListener(new SplashExitClickListener(splashActivity4));
                            splashActivity4.updateDialog = builder.create();
                            splashActivity4.updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            splashActivity4.updateDialog.getWindow().setGravity(17);
                            // A touch outside does not close the update dialog.
                            splashActivity4.updateDialog.setCanceledOnTouchOutside(false);
                            splashActivity4.updateDialog.show();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                            Log.d("TAG", "showAlert1: " + e);
                        }
                    }
                } else if (splashActivity3.currentVersion == splashActivity3.versionNumber) {
                    splashActivity3.fetchRemoteConfig();
                } else {
                    splashActivity3.fetchRemoteConfig();
                }
            }
        }
    }
}
