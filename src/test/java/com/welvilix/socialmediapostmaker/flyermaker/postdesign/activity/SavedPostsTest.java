/*
 * Checks the saved-posts grid that lists files from the Post_Makers folder on external storage. It
 * covers which files are listed, where ad cells fall and how wide they are, deleting a post by
 * long press, and opening one by tap. It also drives FlyerUtils.saveViewAsImage, both when the
 * folder cannot be written and when a fresh save leads to the saved-post screen with its share
 * buttons and back dialog. Tests write real files into the folder before they build the activity.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FlyerUtils;
import app.ads.template.StoryAdapter;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedPostsTest {

    /**
     * Shared by every test: posts are written here, and one test puts a plain file in its place.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Post_Makers");

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device");
        // Made before each test, so the grid and the saves find a folder.
        folder.mkdirs();
    }

    /**
     * Writes count 8 x 8 JPEG files, named post0.jpg upward.
     */
    private void saveJpegs(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "post" + i + ".jpg"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /**
     * Advances the main looper clock, running whatever falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Span size the grid's layout manager gave to a laid-out cell.
     */
    private static int span(View cell) {
        return ((GridLayoutManager.LayoutParams) cell.getLayoutParams()).getSpanSize();
    }

    /**
     * A tall 1200 dp screen lets every cell be laid out at once, so child counts equal item
     * counts.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void gridShowsSavedPostsDeletesOnLongPressAndOpensOnTap() throws Exception {
        saveJpegs(5);
        // A non-JPEG file: five posts plus one ad make six cells, so this file is not listed.
        new File(folder, "notes.txt").createNewFile();
        SavedStoryActivity grid = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
        idle(100);
        RecyclerView list = grid.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.emptyImageText.getVisibility());
        // Five posts with an ad after the fourth: positions 0 to 3 and 5 are posts, and 4 is the
        // ad.
        assertEquals(6, list.getChildCount());
        RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(4);
        assertTrue(ad instanceof StoryAdapter.AdViewHolder);
        // The ad cell spans two columns and a post spans one.
        assertEquals(2, span(ad.itemView));
        assertEquals(1, span(list.findViewHolderForAdapterPosition(5).itemView));

        // Captured before deleting, since the list shifts afterwards.
        String deleted = grid.imagePaths.get(1);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Delete in the long-press dialog removes the file from disk and its path from the list,
        // and closes the dialog.
        dialog.findViewById(R.id.delete_story).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(new File(deleted).exists());
        assertEquals(4, grid.imagePaths.size());
        assertFalse(grid.imagePaths.contains(deleted));
        // Four posts get no ad, so four cells remain.
        assertEquals(4, list.getChildCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(SavedStoriesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(grid.imagePaths.get(0), open.getStringExtra("storyPath"));

        SavedStoriesActivity story = Robolectric.buildActivity(SavedStoriesActivity.class, open).setup().get();
        // The saved image loads off the main thread, so this allows up to 100 rounds of 50 ms
        // sleep and 50 ms of looper time.
        for (int i = 0; i < 100 && story.savedImage.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(story.savedImage.getDrawable());
        // Back from a saved post that was opened from the grid just closes the screen.
        story.onBackPressed();
        assertTrue(story.isFinishing());
    }

    @Test
    public void gridCountsAdSlotsSpansAndStoryIndexes() {
        // With an empty folder, the empty text shows in place of the list.
        SavedStoryActivity grid = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, grid.emptyImageText.getVisibility());
        assertEquals(View.GONE, grid.recyclerView.getVisibility());

        // Pairs of file count and cell count; for example, 12 files fill positions 0 to 3, 5 to 8
        // and 10 to 13, with ads at 4 and 9, for 14 cells, while 4 files give no ad.
        int[][] filesAndCells = {{0, 0}, {4, 4}, {5, 6}, {12, 14}};
        StoryAdapter adapter = null;
        for (int[] sizes : filesAndCells) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < sizes[0]; i++) {
                paths.add("/saved/post" + i + ".jpg");
            }
            // Only the last adapter, the one for 12 files, is kept for the checks below.
            adapter = new StoryAdapter(grid, paths, grid);
            assertEquals(sizes[1], adapter.getItemCount());
        }
        GridLayoutManager.SpanSizeLookup spans = grid.gridLayoutManager.getSpanSizeLookup();
        for (int i = 0; i < 14; i++) {
            // The view type doubles as the span: 2 at the ad positions 4 and 9, and 1 elsewhere;
            // the grid's own lookup gives the same spans.
            int expected = i == 4 || i == 9 ? 2 : 1;
            assertEquals(expected, adapter.getItemViewType(i));
            assertEquals(expected, spans.getSpanSize(i));
        }

        RecyclerView.ViewHolder last = adapter.onCreateViewHolder(grid.recyclerView, 1);
        // Position 13 has two ads before it, so it opens post 13 - 2 = 11.
        adapter.onBindViewHolder(last, 13);
        last.itemView.performClick();
        assertEquals("/saved/post11.jpg", shadowOf(grid).getNextStartedActivity().getStringExtra("storyPath"));
    }

    @Test
    public void aFileInPlaceOfThePostsFolderFailsTheSaveAndLeavesTheGridEmpty() throws Exception {
        // Empties and removes the folder, then puts a plain file at its path, so that saving into
        // it fails.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        folder.delete();
        assertTrue(folder.createNewFile());
        try {
            SavedStoryActivity grid = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
            assertEquals(View.VISIBLE, grid.emptyImageText.getVisibility());
            View composed = new View(grid);
            // The view needs a size before it can be drawn into an image.
            composed.layout(0, 0, 40, 40);
            // A failed save returns null, starts no screen and shows the issue toast.
            assertNull(FlyerUtils.saveViewAsImage(grid, composed, 90));
            assertNull(shadowOf(grid).getNextStartedActivity());
            assertEquals("There was an issue saving the image.", ShadowToast.getTextOfLatestToast());
        } finally {
            // The plain file is removed so that later tests can make the folder again.
            folder.delete();
        }
    }

    @Test
    public void freshSaveSharesThroughFileProviderAndAsksOnBack() {
        SavedStoryActivity editor = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
        View composed = new View(editor);
        composed.layout(0, 0, 40, 40);
        // A successful save starts the saved-post screen; that intent is reused here to build it.
        File saved = FlyerUtils.saveViewAsImage(editor, composed, 90);
        Intent afterSave = shadowOf(editor).getNextStartedActivity();
        // Only this messaging package is installed, so its share button can target it directly.
        PackageInfo messengerApp = new PackageInfo();
        messengerApp.packageName = "com.facebook.orca";
        shadowOf(editor.getPackageManager()).installPackage(messengerApp);
        SavedStoriesActivity story = Robolectric.buildActivity(SavedStoriesActivity.class, afterSave).setup().get();
        // The file provider URI that the share intents are expected to carry for the saved file.
        Uri content = Uri.parse("content://" + story.getPackageName() + ".fileprovider/post_makers/" + saved.getName());

        story.shareLinkLayout.performClick();
        // The general share wraps an ACTION_SEND holding the file in a chooser.
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));

        story.shareMessengerLayout.performClick();
        Intent messenger = shadowOf(story).getNextStartedActivity();
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(content, messenger.getParcelableExtra(Intent.EXTRA_STREAM));

        story.shareInstaLayout.performClick();
        Intent store = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // This third share target's app is not installed, so its button opens the app's store
        // listing.
        assertEquals("market://details?id=com.instagram.android", store.getDataString());

        // After a fresh save, back shows the leave layout instead of finishing.
        story.onBackPressed();
        assertFalse(story.isFinishing());
        assertEquals(View.VISIBLE, story.savedBackpressLayout.getVisibility());
        assertTrue(story.backToHomeText.isShown() && story.editText.isShown() && story.cancelDialogText.isShown());
        // Cancel hides the layout; a second back followed by the home choice starts HomeActivity
        // and finishes the screen.
        story.cancelDialogText.performClick();
        assertEquals(View.GONE, story.savedBackpressLayout.getVisibility());
        story.onBackPressed();
        story.backToHomeText.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
        assertTrue(story.isFinishing());
    }
}
