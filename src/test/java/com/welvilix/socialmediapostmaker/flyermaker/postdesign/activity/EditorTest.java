/*
 * Opens the sample template from the template grid the way a user would. The server's first
 * category starts Home_screen, and tapping the first thumbnail gives the editor intent. The test
 * then drives MainTemplateActivity through touches, clicks and seek bars. StickerView keeps its
 * sticker list and selected index in static fields, so each test starts by clearing them and
 * waiting for the one text sticker and one image view the template holds. Every check reads the
 * sticker's paint, layout or matrix after a control is used.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceUtilsKt;
import app.flyer.sticker.StickerTextDrawable;

import com.bumptech.glide.Glide;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Main_category;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

import templateserver.TemplateApiServer;

/** Editor layout, text and finish on the sample template "BIG SALE" opened from the template grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorTest {
    /**
     * This is a fresh editor for each test. It is built from the intent the grid started.
     */
    private MainTemplateActivity editor;
    /**
     * This is the editor intent as the grid started it. A test can copy it with changed extras to
     * rebuild the editor.
     */
    private Intent opened;

    @Before
    public void openTemplateFromGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "editor");
        // With the choreographer paused, frame callbacks wait for looper time, which idle() and
        // waitFor() supply.
        ShadowChoreographer.setPaused(true);
        // The sticker list is static, so stickers left over from an earlier test would break the
        // size checks.
        StickerView.stickerList.clear();
        // A 360 x 360 photo size matches the 360 px background that the first test expects.
        PreferenceUtilsKt.setPhotoWidth(app, 360);
        PreferenceUtilsKt.setPhotoHeight(app, 360);
        try {
            TemplateApiServer.start();
        } catch (BindException servedAlready) {
            // another sandbox or run serves the same sample data
        }
        // BaseApp creates the API client asynchronously, so the test waits for it before the
        // request.
        waitFor(() -> BaseApp.api != null);
        // Takes the first main category of the first post template in the server's sample data.
        Main_category square = BaseApp.api.getTemplateDetail().execute().body().getPost_template().get(0).getMain_category().get(0);
        Intent category = new Intent(app, Home_screen.class).putExtra("Template", square.getTemplate()).putExtra("width", square.getMain_width());
        Home_screen grid = Robolectric.buildActivity(Home_screen.class, category).setup().get();
        idle(100);
        // The grid's first row holds its own RecyclerView of thumbnails, and its first child is
        // the template being tested.
        RecyclerView thumbnails = grid.recyclerView.getChildAt(0).findViewById(R.id.template__layout);
        thumbnails.getChildAt(0).performClick();
        opened = shadowOf(grid).getNextStartedActivity();
        editor = Robolectric.buildActivity(MainTemplateActivity.class, opened).setup().get();
        // The template is ready when one text sticker and one image view have been added.
        waitFor(() -> StickerView.stickerList.size() == 1 && editor.views.size() == 1);
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, so it is reset after each test.
        Glide.tearDown();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tries up to 500 times, advancing the looper 20 ms and real time 20 ms each round, which is
     * about 10 s. If the condition still fails, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends a single-pointer event at view coordinates and returns whether the view handled it.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the icon drawn on a corner (0 left top, 1 right top, 2 left bottom, 3 right bottom). */
    private void tapIcon(StickerTextDrawable sticker, int gravity) {
        float[] corner = corner(sticker, gravity);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(editor.stickerView, MotionEvent.ACTION_UP, corner[0], corner[1]);
    }

    private static float[] corner(StickerTextDrawable sticker, int gravity) {
        // gravity % 2 chooses the x edge (0 or the width), and gravity / 2 chooses the y edge (0
        // or the height), in the sticker's own units. The matrix then maps that point to view
        // pixels. For example, a 300 x 100 sticker centred at (180, 180) at scale 0.72 puts
        // gravity 2 at (180 - 150 * 0.72, 180 + 50 * 0.72) = (72, 216).
        float[] point = {gravity % 2 * sticker.getWidth(), gravity / 2 * sticker.getHeight()};
        sticker.matrix.mapPoints(point);
        return point;
    }

    private StickerTextDrawable sticker(int index) {
        return editor.stickerViews.get(index);
    }

    /**
     * Only the first text the canvas records is returned, so this reads the first drawn sticker.
     */
    private String drawnText() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        editor.stickerView.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    private void tab(int index) {
        editor.editorTabBar.getChildAt(index).performClick();
    }

    private void clickItem(RecyclerView list, int position) {
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Under legacy typefaces, a font loaded from assets reports its asset path as the family name.
     */
    private static String font(StickerTextDrawable sticker) {
        return ((ShadowLegacyTypeface) Shadow.extract(sticker.textPaint.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void templateOpensWithBackgroundAndStickersAtTheirPositions() {
        BitmapDrawable background = (BitmapDrawable) editor.templateBackground1.getDrawable();
        assertEquals(360, background.getBitmap().getWidth());
        assertEquals(360, background.getBitmap().getHeight());
        StickerTextDrawable text = (StickerTextDrawable) StickerView.stickerList.get(0);
        assertEquals("BIG SALE", drawnText());
        assertEquals(Color.WHITE, text.textPaint.getColor());
        assertEquals(40f, text.textPaint.getTextSize(), 0.01f); // 40 sp at mdpi
        assertEquals("fonts/Crimes Times Six.ttf", font(text));
        // Box x 0.1..0.9, y 0.4..0.6 of the 360 px bitmap; the 300 x 100 sticker fits it at 0.72.
        float[] centre = {150, 50};
        text.matrix.mapPoints(centre);
        assertEquals(180f, centre[0], 0.01f);
        assertEquals(180f, centre[1], 0.01f);
        assertEquals(0.72f, text.matrix.mapRadius(1f), 0.001f);
        // Image sticker at 75 % / 5 % of the bitmap: (270, 18).
        View image = editor.views.get(0);
        // The image sticker accepts a touch just inside its corner at (270, 18). It rejects
        // touches 3 px to the left of that corner and 3 px above it.
        assertTrue(touch(image, MotionEvent.ACTION_DOWN, 272, 20));
        assertFalse(touch(image, MotionEvent.ACTION_DOWN, 267, 20));
        assertFalse(touch(image, MotionEvent.ACTION_DOWN, 272, 15));
    }

    @Test
    public void textIsAddedEditedAlignedDecoratedAndSizedThroughItsControls() {
        // Adding a text appends a "Post Maker" sticker at index 1 and selects it.
        editor.findViewById(R.id.main_textInput).performClick();
        idle(50);
        assertEquals(2, StickerView.stickerList.size());
        assertEquals(1, StickerView.selectedIndex);
        assertEquals("Post Maker", sticker(1).staticLayout.getText().toString());

        // A tap at the centre of the template sticker selects it again.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, 180, 180);
        touch(editor.stickerView, MotionEvent.ACTION_UP, 180, 180);
        assertEquals(0, StickerView.selectedIndex);
        // The left-bottom icon opens the text edit panel filled with the sticker's text.
        tapIcon(sticker(0), 2);
        assertEquals(View.VISIBLE, editor.editLayout.getVisibility());
        assertEquals("BIG SALE", editor.textEditor.getText().toString());
        editor.textEditor.setText("MEGA SALE");
        // Saving writes the new text both to the sticker's layout and to the activity's text list.
        editor.findViewById(R.id.main_save_text).performClick();
        assertEquals(View.GONE, editor.editLayout.getVisibility());
        assertEquals("MEGA SALE", sticker(0).staticLayout.getText().toString());
        assertEquals("MEGA SALE", editor.textList.get(0).getText());

        editor.findViewById(R.id.right_text).performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker(0).staticLayout.getAlignment());
        editor.findViewById(R.id.left_text).performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker(0).staticLayout.getAlignment());
        editor.findViewById(R.id.underline_text).performClick();
        editor.findViewById(R.id.strikethrough_text).performClick();
        assertTrue(sticker(0).textPaint.isUnderlineText());
        assertTrue(sticker(0).textPaint.isStrikeThruText());
        editor.findViewById(R.id.underline_text).performClick();
        assertFalse(sticker(0).textPaint.isUnderlineText());

        editor.fontSizeSeekBar.setProgress(30);
        editor.opacitySeekBar.setProgress(128);
        editor.textWidthSeekBar.setProgress(5);
        editor.lineSpacingSeekBar.setProgress(20);
        // Seek bar progress is applied as follows. Size becomes 30 px, which equals 30 sp at mdpi.
        // Alpha takes the progress directly. Letter spacing is progress / 10, so 5 gives 0.5. Line
        // spacing is progress / 10, so 20 gives 2.
        assertEquals(30f, sticker(0).textPaint.getTextSize(), 0.01f);
        assertEquals(128, sticker(0).textPaint.getAlpha());
        assertEquals(0.5f, sticker(0).textPaint.getLetterSpacing(), 0.001f);
        assertEquals(2f, sticker(0).staticLayout.getSpacingMultiplier(), 0.001f);
        assertEquals("MEGA SALE", drawnText());
        // The other sticker keeps its own line spacing (5 / 10) when its layout is built again.
        StickerTextDrawable.text = "Post Maker";
        assertEquals(0.5f, sticker(1).setTextSizeSp(24).staticLayout.getSpacingMultiplier(), 0.001f);
    }

    @Test
    public void templateTextTurnsByAFractionalAngle() throws Exception {
        // Changes the rotation of the first text in the intent's list to a fractional string and
        // rebuilds the editor from a copy of the intent.
        ArrayList<Texts> texts = (ArrayList<Texts>) opened.getSerializableExtra("texts");
        texts.get(0).setRotation_angle("12.5");
        StickerView.stickerList.clear();
        MainTemplateActivity turned = Robolectric.buildActivity(MainTemplateActivity.class, new Intent(opened).putExtra("texts", texts)).setup().get();
        waitFor(() -> StickerView.stickerList.size() == 1);
        float[] values = new float[9];
        turned.stickerViews.get(0).matrix.getValues(values);
        // For a matrix that only rotates and scales uniformly, atan2(skewY, scaleX) gives the
        // angle whatever the scale.
        assertEquals(12.5, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.01);
    }

    @Test
    public void paletteFontsGradientsTilesAndShadowRestyleTheSelectedSticker() {
        StickerTextDrawable text = sticker(0);
        tapIcon(text, 2);
        // The tab bar children are the panels: 2 colours, 3 fonts, 4 gradients, 5 tiles and 6
        // shadow.
        tab(2);
        clickItem(editor.colorRecycler, 3);
        assertEquals(Color.parseColor("#E53935"), text.textPaint.getColor());
        tab(3);
        clickItem(editor.fontNamesRecycler, 1);
        assertEquals("fonts/DejaVuSansMono-BoldOblique.ttf", font(text));

        tab(4);
        clickItem(editor.gradientRecycler, 0);
        assertTrue(text.textPaint.getShader() instanceof LinearGradient);
        // Each gradient button sets the kind of shader applied by the next gradient pick. The
        // vertical choice is also stored on the text's record.
        editor.findViewById(R.id.iv_gradientV).performClick();
        clickItem(editor.gradientRecycler, 1);
        assertEquals("Vertical", editor.textList.get(0).getGradient_direction());
        editor.findViewById(R.id.radielText).performClick();
        clickItem(editor.gradientRecycler, 1);
        assertTrue(text.textPaint.getShader() instanceof RadialGradient);
        editor.findViewById(R.id.sweepText).performClick();
        clickItem(editor.gradientRecycler, 2);
        assertTrue(text.textPaint.getShader() instanceof SweepGradient);

        tab(5);
        clickItem(editor.tilesRecycler, 0);
        assertTrue(text.textPaint.getShader() instanceof BitmapShader);
        // Clearing the tile removes the shader, sets the colour to black and drops the tile from
        // the text's record.
        editor.findViewById(R.id.backgroundTilesImagess).performClick();
        assertNull(text.textPaint.getShader());
        assertEquals(Color.BLACK, text.textPaint.getColor());
        assertNull(editor.textList.get(0).getStickerBackgroundTile());

        tab(6);
        // The net effect after two top clicks, one left click and one bottom click is a shadow
        // offset of (-1, -1) with radius 10.
        for (int arrow : new int[] {R.id.incrementTop, R.id.incrementTop, R.id.incrementLeft, R.id.incrementBottom}) {
            editor.findViewById(arrow).performClick();
        }
        ShadowPaint paint = shadowOf(text.textPaint);
        assertEquals(10f, paint.getShadowRadius(), 0.001f);
        assertEquals(-1f, paint.getShadowDx(), 0.001f);
        assertEquals(-1f, paint.getShadowDy(), 0.001f);
        editor.findViewById(R.id.removeShadow).performClick();
        assertEquals(0f, paint.getShadowRadius(), 0.001f);
        idle(50);
        // A touch at the left end of the colour bar picks black as the shadow colour, and the
        // sticker's paint receives that same value.
        touch(editor.colorSeekBar, MotionEvent.ACTION_DOWN, 0, 1);
        assertEquals(Color.BLACK, editor.shadowColor | 0xFF000000);
        assertEquals(editor.shadowColor, paint.getShadowColor());
    }

    @Test
    public void stickerIconsFlipZoomAndDeleteTheSelectedSticker() {
        editor.findViewById(R.id.main_textInput).performClick();
        idle(50);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, 180, 180);
        touch(editor.stickerView, MotionEvent.ACTION_UP, 180, 180);
        StickerTextDrawable text = sticker(0);
        // The right-top icon mirrors the sticker: x scale becomes -0.72 while the centre stays at
        // 180.
        tapIcon(text, 1);
        float[] values = new float[9];
        text.matrix.getValues(values);
        assertEquals(-0.72f, values[0], 0.001f);
        float[] centre = {150, 50};
        text.matrix.mapPoints(centre);
        assertEquals(180f, centre[0], 0.01f);

        // Drag the zoom icon (corner 3, now drawn bottom left) to twice its distance from the centre.
        float[] zoom = corner(text, 3);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, zoom[0], zoom[1]);
        // The move target is 180 + 2 * (zoom - 180), which doubles the distance from the centre.
        // The scale therefore goes from 0.72 to 1.44.
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, 2 * zoom[0] - 180, 2 * zoom[1] - 180);
        touch(editor.stickerView, MotionEvent.ACTION_UP, 2 * zoom[0] - 180, 2 * zoom[1] - 180);
        assertEquals(1.44f, text.matrix.mapRadius(1f), 0.001f);

        // The left-top icon deletes the selected sticker. After that no sticker is selected, and
        // the text list and stickerTexts each keep one entry.
        tapIcon(text, 0);
        assertEquals(1, StickerView.stickerList.size());
        assertEquals(-1, StickerView.selectedIndex);
        assertEquals("Post Maker", sticker(0).staticLayout.getText().toString());
        assertEquals(1, editor.textList.size());
        assertEquals(1, MainTemplateActivity.stickerTexts.size());
    }

    @Test
    public void saveWritesJpegAtEachQualityAndBackShowsExitPanel() throws Exception {
        editor.premiumLayout.performClick();
        // Asking for a video from the premium dialog only shows a toast, and the premium layout
        // stays visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        assertEquals("Video Ads are not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.premiumLayout.getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), "Post_Makers");
        // JPEG quality shows in the first luminance quantisation value: 100 -> 1, 75 -> 8, 50 -> 16.
        int[][] qualities = {{R.id.high, 1}, {R.id.medium, 8}, {R.id.standard, 16}};
        // Each quality button saves a JPEG and starts SavedStoriesActivity with the file path. The
        // image matches the size of the inner layout, and the file is deleted before the next
        // round.
        for (int[] quality : qualities) {
            editor.findViewById(R.id.main_saveImage).performClick();
            assertEquals(View.VISIBLE, editor.saveQualityLayout.getVisibility());
            editor.findViewById(quality[0]).performClick();
            Intent shown = shadowOf(editor).getNextStartedActivity();
            assertEquals(SavedStoriesActivity.class.getName(), shown.getComponent().getClassName());
            File saved = new File(shown.getStringExtra("storyPath"));
            assertEquals(folder, saved.getParentFile());
            byte[] jpeg = Files.readAllBytes(saved.toPath());
            assertEquals(quality[1], quantisation(jpeg));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved.getPath(), bounds);
            assertEquals(editor.insideConstraintLayout.getWidth(), bounds.outWidth);
            assertEquals(editor.insideConstraintLayout.getHeight(), bounds.outHeight);
            assertTrue(saved.delete());
        }

        // The first back press shows the exit panel and backtohome hides it. The second back
        // press, followed by canceldialog, finishes the activity.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.backLayout.getVisibility());
        editor.findViewById(R.id.backtohome).performClick();
        assertEquals(View.GONE, editor.backLayout.getVisibility());
        editor.onBackPressed();
        editor.findViewById(R.id.canceldialog).performClick();
        assertTrue(editor.isFinishing());
    }

    /**
     * Starts past the two-byte start-of-image marker and looks for the FF DB quantisation table
     * marker. The first table value comes after the two length bytes and one precision/table-id
     * byte, which is why it is read at i + 5. The method returns -1 when there is no table.
     */
    private static int quantisation(byte[] jpeg) {
        for (int i = 2; i < jpeg.length - 5; i++) {
            if ((jpeg[i] & 0xFF) == 0xFF && (jpeg[i + 1] & 0xFF) == 0xDB) {
                return jpeg[i + 5] & 0xFF;
            }
        }
        return -1;
    }
}
