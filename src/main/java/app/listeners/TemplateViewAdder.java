package app.listeners;

import android.preference.PreferenceManager;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;

import app.flyer.sticker.BitmapSticker;
import app.util.AppUtils;

/**
 * Adds a view to the activity's layout, so it has to run on the UI thread.
 */
public class TemplateViewAdder implements Runnable {
    /**
     * reference of the MainTemplateActivity
     */
    public final MainTemplateActivity activity;

    /**
     * BitmapSticker view that will be added to the template
     */
    public final BitmapSticker view;

    /**
     * Constructor for the TemplateViewAdder class
     *
     * @param activity the MainTemplateActivity reference
     * @param view     the BitmapSticker view to be added
     */
    public TemplateViewAdder(MainTemplateActivity activity, BitmapSticker view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Overrides the run method in the Runnable interface to add a new BitmapSticker to the template
     */
    @Override
    public void run() {

        // Retrieve saved preference values for image width and height
        activity.prefWidth = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getInt("preference_value2", 0);
        // The sizes are the template bitmap dimensions that TemplateImageLoader stores under these
        // keys. If nothing has been stored yet, both default to 0.
        activity.prefHeight = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getInt("preference_value3", 0);

        Log.d("Template", AppUtils.newStringBuilder("rurtdgn: ").append(activity.prefWidth).append("======").append(activity.prefHeight).toString());

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                activity.prefWidth, activity.prefHeight);
        // Add the new BitmapSticker to the template layout
        activity.insideConstraintLayout.addView(this.view, params);
        // views tracks every added sticker, in insertion order.
        activity.views.add(view);

        // Set the new sticker as the active text sticker in the template
        BitmapSticker current = activity.activeBitmapSticker;
        // The previous sticker leaves edit mode before the new one enters it, so only one sticker
        // is in edit at a time. A null current means nothing was being edited.
        if (current != null) current.setInEdit(false);
        activity.activeBitmapSticker = view;
        view.setInEdit(true);

    }
}
