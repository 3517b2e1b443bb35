/*
 * Opens a confirmation dialog on a long press of a story cell. The delete button gets a
 * DeleteClickListener holding this listener and the dialog, and this listener's adapter and story
 * index tell it which path to remove. Cancel only closes the dialog.
 */
package app.ads.template;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

public class StoryLongClickListener implements View.OnLongClickListener {
    public final StoryAdapter adapter;
    /**
     * A story index captured at bind time, not an adapter position; DeleteClickListener uses it
     * directly on storyPaths.
     */
    public final int position;

    public StoryLongClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Built on the adapter's context, so the dialog opens over the grid's own screen.
        final Dialog dialog = new Dialog(this.adapter.context);
        // No title bar. The transparent background below lets the layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_story_layout);
        Button deleteStory = (Button) dialog.findViewById(R.id.delete_story);
        Button cancelStory = (Button) dialog.findViewById(R.id.cancel_story);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        deleteStory.setOnClickListener(new DeleteClickListener(this, dialog));

        cancelStory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Consumed, so releasing the press does not also open the story.
        return true;
    }
}
