/*
 * Runs when the delete dialog's delete button is pressed. It deletes the long-pressed story's file
 * from the Post_Makers folder on external storage, then removes its path from the adapter's list
 * and refreshes the grid. The dialog is dismissed in every case.
 */
package app.ads.template;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final StoryLongClickListener longClickListener;
    public final Dialog dialog;

    public DeleteClickListener(StoryLongClickListener storyLongClickListener, Dialog dialog) {
        this.longClickListener = storyLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Post_Makers";
            // Any exception here lands in the empty catch, including iterating a listing that came
            // back null. The dialog then still closes, and the list is left as it was.
            File[] listFiles = new File(dirPath).listFiles();
            for (File file : listFiles) {
                // Matching is by substring: the first file whose absolute path contains the stored
                // story path is taken, and the loop stops there whether or not the delete
                // succeeds.
                if (file.getAbsolutePath().contains(this.longClickListener.adapter.storyPaths.get(this.longClickListener.position))) {
                    // The entry stays in the list when the file could not be deleted.
                    if (file.exists() && file.delete()) {
                        // The position is the story index captured at bind time.
                        // notifyDataSetChanged rebinds every cell, so each cell's long-click
                        // listener gets a fresh index after the removal.
                        this.longClickListener.adapter.storyPaths.remove(this.longClickListener.position);
                        this.longClickListener.adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }

        } catch (Exception ignored) {
        }

        this.dialog.dismiss();
    }
}
