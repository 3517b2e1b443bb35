/*
 * Drives the photo editor and the filter screen from start to finish under Robolectric, against
 * local icon and template servers that run for the whole class. Each editor is built from a
 * template fetched through BaseApp.api. Each photo slot then goes through pick, crop, filter and
 * delete, with the screens chained by passing each started intent, and each result, back into the
 * editor's onActivityResult. Filter output is checked pixel by pixel: preview colours must match
 * exactly, and saved images must match within a small tolerance per channel. The helper save gives
 * each save its own media store row through savedId, and waitFor mixes looper time with real
 * sleeps so worker threads can finish.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import app.ads.PreferenceUtilsKt;
import app.listeners.FilterThumbnailLoader;
import app.network.NetworkModule;
import imagefx.store.ImageItem;

import com.bumptech.glide.Glide;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template_data;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.util.ReflectionHelpers;

import iconapi.IconApiServer;
import templateserver.TemplateApiServer;

/**
 * Editor images and the filter screen: gallery pick, crop, filter and delete for
 * every photo slot; the sticker screen; the filter thumbnails, preview and save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoEditingTest {
    /**
     * Adapter position of the Mars filter in the filter list; the filter test checks that the item
     * at this index is named Mars.
     */
    private static final int MARS = 4;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Last media store row id handed out by save; JUnit makes a new instance for each test, so ids
     * start again at 1 in every test.
     */
    private int savedId;

    /**
     * Runs once for the class, so both servers stay up across every test in it.
     */
    @BeforeClass
    public static void servers() throws Exception {
        IconApiServer.start();
        // The icon client is built once per class loader: the next BaseApp builds it for this server.
        NetworkModule.retrofit = null;
        TemplateApiServer.start();
    }

    @Before
    public void setUp() {
        // A fixed ANDROID_ID gives the app the same device id in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "photos");
        // With the choreographer paused, frame callbacks run only as the main looper clock is
        // advanced, which waitFor does.
        ShadowChoreographer.setPaused(true);
        // Thumbnail requests to the shadow media store return this empty 50 x 50 bitmap.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // Both stored photo sizes are set to 360, the same size as the PNGs written by png().
        PreferenceUtilsKt.setPhotoWidth(app, 360);
        PreferenceUtilsKt.setPhotoHeight(app, 360);
    }

    @After
    public void tearDown() {
        // Glide keeps a single instance for the whole process; tearing it down keeps one test's
        // requests from reaching the next.
        Glide.tearDown();
    }

    @Test
    public void eachPhotoSlotShowsTheCroppedFilteredPhotoAndDeleteEmptiesIt() throws Exception {
        // The three editors come from different (post, template, index) entries of the served
        // template detail, with one, two and three slots exercised; each slot gets its own n, so
        // its colour and its picked media id 500 + n differ from every other slot.
        MainTemplateActivity one = editor(0, 0, 0);
        fillAndEmpty(one, R.id.image_select, R.id.photoV, R.id.delete_image_from_template, 0);
        MainTemplateActivity two = editor(0, 1, 1);
        fillAndEmpty(two, R.id.image_select1, R.id.photoV1, R.id.delete_image_from_template1, 1);
        fillAndEmpty(two, R.id.image_select2, R.id.photoV2, R.id.delete_image_from_template2, 2);
        MainTemplateActivity three = editor(1, 0, 1);
        fillAndEmpty(three, R.id.image_select3_1, R.id.photoV3_1, R.id.delete_image_from_template3_1, 3);
        fillAndEmpty(three, R.id.image_select3_2, R.id.photoV3_2, R.id.delete_image_from_template3_2, 4);
        fillAndEmpty(three, R.id.image_select3_3, R.id.photoV3_3, R.id.delete_image_from_template3_3, 5);
    }

    @Test
    public void stickerScreenListsIconsByCategoryAndTheTappedOneBecomesABitmapSticker() throws Exception {
        MainTemplateActivity editor = editor(0, 0, 0);
        // Size before the sticker is added; the new sticker is expected at this index.
        int before = editor.views.size();
        editor.findViewById(R.id.main_menu_sticker).performClick();
        // Opening the sticker screen is caught as an intent started for a result; it is used both
        // to build the screen and, later, to route the screen's result.
        IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        ImageStickerActivity screen = Robolectric.buildActivity(ImageStickerActivity.class, open.intent).setup().get();
        // The first category loads asynchronously; the wait ends once two stickers are listed with
        // the expected first description.
        waitFor(() -> screen.stickers.size() == 2 && "special offer".equals(screen.stickers.get(0).getDescription()));
        assertEquals("offer badge", screen.stickers.get(1).getDescription());

        // Selecting the second tab fills the same list with that category's stickers.
        screen.tabLayout.getTabAt(1).select();
        waitFor(() -> "big sale".equals(screen.stickers.get(0).getDescription()));
        assertEquals("sale tag", screen.stickers.get(1).getDescription());
        waitFor(() -> screen.stickerRecycler.findViewHolderForAdapterPosition(1) != null);
        screen.stickerRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImgView).performClick();
        assertTrue(screen.isFinishing());

        // The editor does not get the result by itself here, so the test passes the finished
        // screen's result code and intent back with the original request code.
        editor.onActivityResult(open.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> editor.views.size() == before + 1);
        // The tapped icon's link, loaded at 100 x 100 (the host's decoder keeps no pixels when it samples).
        Bitmap icon = ReflectionHelpers.getField(editor.views.get(before), "bitmap");
        assertEquals(100, icon.getWidth());
        // The editor keeps the big PNG link of the tapped sticker.
        assertEquals(screen.stickers.get(1).getImages().getPng().getBigImage(), editor.lastStickerLink);
    }

    @Test
    public void filterScreenShowsSeventeenThumbnailsTheTappedFilterAndSavesTheResult() throws Exception {
        // A 360 x 360 PNG in one colour, so a filter's effect shows at every pixel.
        File photo = png(Color.rgb(100, 150, 200), new File(app.getCacheDir(), "photo.png"));
        FilterActivity screen = filterScreen(new Intent(app, FilterActivity.class).putExtra("imagepath", Uri.fromFile(photo).toString()));
        // Item 0 is the unfiltered image; each of the other 16 items must differ from it at the
        // quarter point, and the item's name is the failure message.
        assertEquals("Normal", screen.items.get(0).name);
        for (int i = 1; i < 17; i++) {
            assertNotEquals(screen.items.get(i).name, quarter(screen.items.get(0).bitmap), quarter(screen.items.get(i).bitmap));
        }
        ImageView first = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail);
        // The first thumbnail view shows the very bitmap held in items.
        assertSame(screen.items.get(0).bitmap, ((BitmapDrawable) first.getDrawable()).getBitmap());
        // Thumbnails made again on a worker thread replace the shown list on the main thread only.
        List<ImageItem> shown = new ArrayList<>(screen.items);
        Thread again = new Thread(new FilterThumbnailLoader(screen, null));
        again.start();
        again.join();
        // After join the worker has finished but the main looper has not run, so the list still
        // holds the same items.
        assertEquals(shown, screen.items);
        // Idling the looper delivers the posted replacement, which shows as a new object at
        // position 0.
        waitFor(() -> screen.items.get(0) != shown.get(0));

        tapFilter(screen, MARS);
        assertEquals("Mars", screen.items.get(MARS).name);
        // Contrast 1.5 then brightness +10: (c - 128) * 1.5 + 138.
        assertEquals(Color.rgb(96, 171, 246), centre(((BitmapDrawable) screen.imagePreview.getDrawable()).getBitmap()));
        Intent result = save(screen);
        Uri saved = Uri.parse(result.getStringExtra("imagepath"));
        // The saved copy is read back through the content resolver from the row that save
        // registered, and is compared within tolerance rather than exactly.
        assertClose(Color.rgb(96, 171, 246), centre(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(saved))));

        // A photo that can no longer be opened closes the screen.
        Intent removed = new Intent(app, FilterActivity.class).putExtra("imagepath", Uri.fromFile(new File(app.getCacheDir(), "removed.png")).toString());
        // Only create() is run, because the screen is expected to be finishing before it is ever
        // shown.
        assertTrue(Robolectric.buildActivity(FilterActivity.class, removed).create().get().isFinishing());
    }

    private MainTemplateActivity editor(int post, int template, int index) throws Exception {
        // Waited for because the app may not have built the api client yet.
        waitFor(() -> BaseApp.api != null);
        // The detail is fetched on the test thread and followed by the post, template and index
        // coordinates; main category 0 is used every time.
        Template_data data = BaseApp.api.getTemplateDetail().execute().body().getPost_template().get(post)
                .getMain_category().get(0).getTemplate().get(template).getTemplate_data().get(index);
        // The extras of TemplateAdapter.openTemplateActivity.
        Intent intent = new Intent(app, MainTemplateActivity.class)
                .putExtra("background_image", data.getBackground_image()).putExtra("aspect_ratio", data.getAspect_ratio())
                .putExtra("layout_margin", data.getLayout_margins()).putExtra("texts", data.getTexts())
                .putExtra("count", data.getCount()).putExtra("layout_id", data.getId())
                .putExtra("sticker", data.getSticker_data()).putExtra("isPremium", false);
        MainTemplateActivity editor = Robolectric.buildActivity(MainTemplateActivity.class, intent).setup().get();
        // The slots are used only after the background has loaded and been laid out with a width.
        waitFor(() -> editor.templateBackground1.getDrawable() != null && editor.templateBackground1.getWidth() > 0);
        return editor;
    }

    /** Picks, crops (as the crop screen would), filters with Mars, checks the slot, then deletes. */
    private void fillAndEmpty(MainTemplateActivity editor, int select, int photo, int delete, int n) throws Exception {
        // Green stays at 150 while red rises and blue falls by 20 for each n: n = 0 gives rgb(60,
        // 150, 200), and n = 5 gives rgb(160, 150, 100).
        int colour = Color.rgb(60 + 20 * n, 150, 200 - 20 * n);
        assertTrue(editor.findViewById(select).isShown());
        editor.findViewById(select).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked item is just a media store URI; the editor passes it on as the crop input.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 500 + n);
        editor.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));

        // The editor's started intents are taken in order: first the crop screen, then the filter
        // screen.
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen never runs; the test writes the cropped PNG itself, at the output path
        // the editor chose.
        png(colour, new File(cropped.getPath()));
        editor.onActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        IntentForResult filter = shadowOf(editor).getNextStartedActivityForResult();
        FilterActivity screen = filterScreen(filter.intent);
        tapFilter(screen, MARS);
        // The filter screen's save result goes straight back to the editor.
        editor.onActivityResult(filter.requestCode, Activity.RESULT_OK, save(screen));
        ImageView slot = editor.findViewById(photo);
        waitFor(() -> slot.getDrawable() != null);
        assertTrue(slot.isShown());
        // Each channel is expected after the Mars transform; for example, n = 0 gives rgb(36, 171,
        // 246).
        assertClose(Color.rgb(mars(Color.red(colour)), mars(150), mars(Color.blue(colour))), centre(((BitmapDrawable) slot.getDrawable()).getBitmap()));

        slot.performClick();
        editor.findViewById(delete).performClick();
        // Deleting clears the slot's image and shows its select control again.
        assertNull(slot.getDrawable());
        assertEquals(View.VISIBLE, editor.findViewById(select).getVisibility());
    }

    /**
     * Integer form of contrast 1.5 around 128, then +10; Java division truncates toward zero, so
     * mars(60) = -204 / 2 + 138 = 36 and mars(127) = -3 / 2 + 138 = 137.
     */
    private static int mars(int c) {
        return (c - 128) * 3 / 2 + 138;
    }

    /**
     * Waits until all 17 filter items are in the adapter and the first holder is bound, so callers
     * can read thumbnails at once.
     */
    private FilterActivity filterScreen(Intent intent) throws Exception {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        waitFor(() -> screen.adapter.getItemCount() == 17 && screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    private static void tapFilter(FilterActivity screen, int position) throws Exception {
        // Off-screen positions have no holder, so the list is scrolled and the holder awaited
        // before the click.
        screen.recyclerView.scrollToPosition(position);
        waitFor(() -> screen.recyclerView.findViewHolderForAdapterPosition(position) != null);
        screen.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Saves through the menu; the media store row's bytes are kept so the app can read them back. */
    private Intent save(FilterActivity screen) {
        // Uses the screen's own resolver, whose shadow receives both the insert and the write.
        ContentResolver resolver = screen.getContentResolver();
        int id = ++savedId;
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The app's next insert returns this row id, and whatever it writes to the row goes into
        // the jpeg buffer.
        shadowOf(resolver).setNextDatabaseIdForInserts(id);
        shadowOf(resolver).registerOutputStream(row, jpeg);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Each open returns a fresh stream over the captured bytes, so the saved image can be read
        // more than once.
        shadowOf(resolver).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // Saving finishes the screen with RESULT_OK, and the returned intent carries the saved
        // image's imagepath.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private static File png(int colour, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour in the file is exact; the quality value has no effect
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int quarter(Bitmap bitmap) {
        // For a 360-wide bitmap this reads (90, 90).
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 4);
    }

    private static int centre(Bitmap bitmap) {
        // For a 360 x 360 bitmap this reads (180, 180).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Within JPEG's error on each channel. */
    private static void assertClose(int expected, int actual) {
        // Shifts of 0, 8, 16 and 24 pick out blue, green, red and alpha in turn, and each may
        // differ by up to 4.
        for (int shift = 0; shift <= 24; shift += 8) {
            assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 4.0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds; each advances the main looper 20 ms and sleeps 20 ms of real time
        // for worker threads, about 20 seconds in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }
}
