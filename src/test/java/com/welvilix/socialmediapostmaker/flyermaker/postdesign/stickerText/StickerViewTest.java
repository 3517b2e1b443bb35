/*
 * Tests selection, dragging, the zoom icon and deletion on a StickerView holding lower at (0,0)
 * and upper at (200,50); the two overlap over x 200 to 300, y 50 to 100. StickerView keeps
 * stickerList, selectedIndex and inEditMode in static fields, so state carries between tests
 * unless setUp resets the list. Touches go straight to onTouchEvent as synthetic MotionEvents.
 * Positions are read back by mapping sticker-local points through each sticker's matrix.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.flyer.sticker.StickerTextDrawable;
import app.flyer.sticker.StickerTouchHandler;

import com.flyer.post.maker.app.sticker.StickerIcon;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The editor canvas's touch rules on two overlapping 300 x 100 px text stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class StickerViewTest {
    private StickerView view;
    private StickerTextDrawable lower;
    private StickerTextDrawable upper;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // stickerList is static and shared by every StickerView; without clearing, earlier tests'
        // stickers would stay and shift the indices.
        StickerView.stickerList.clear();
        view = new StickerView(context);
        lower = sticker(context, 0, 0);
        upper = sticker(context, 200, 50);
        view.insertItem(lower, 1);
        // After both inserts the last one, upper, is selected at index 1.
        view.insertItem(upper, 1);
    }

    private static StickerTextDrawable sticker(Context context, float x, float y) {
        StickerTextDrawable sticker = new StickerTextDrawable(context, 300);
        // text is a static field of StickerTextDrawable, so this assignment is shared by every
        // instance.
        StickerTextDrawable.text = "Sticker";
        sticker.setTextSizeSp(20);
        // setTranslate replaces the whole matrix, so local (0,0) lands exactly at (x, y).
        sticker.matrix.setTranslate(x, y);
        return sticker;
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static float[] map(StickerTextDrawable sticker, float x, float y) {
        float[] point = {x, y};
        sticker.matrix.mapPoints(point);
        return point;
    }

    @Test
    public void touchSelectsTopmostStickerAndDragMovesOnlyIt() {
        assertEquals(1, StickerView.selectedIndex);
        // (250, 80) lies in both stickers; the upper one, drawn last, must win.
        touch(MotionEvent.ACTION_DOWN, 250, 80);
        assertSame(upper, view.getCurrentSticker());
        // (100, 20) lies only in lower, which becomes index 0.
        touch(MotionEvent.ACTION_DOWN, 100, 20);
        assertEquals(0, StickerView.selectedIndex);
        // The drag of (30, 40) moves lower's origin to (30, 40) while upper stays at x 200.
        touch(MotionEvent.ACTION_MOVE, 130, 60);
        touch(MotionEvent.ACTION_UP, 130, 60);
        assertEquals(30f, map(lower, 0, 0)[0], 0.01f);
        assertEquals(40f, map(lower, 0, 0)[1], 0.01f);
        assertEquals(200f, map(upper, 0, 0)[0], 0.01f);
        // A later move without a new touch on a sticker leaves it where it is.
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(30f, map(lower, 0, 0)[0], 0.01f);

        // (600, 400) hits no sticker: the touch is not consumed, edit mode ends and nothing stays
        // selected.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 600, 400));
        assertFalse(StickerView.inEditMode);
        assertNull(view.getCurrentSticker());
    }

    @Test
    public void zoomIconScalesFarFromCentreAndOnlyRotatesNearIt() {
        view.setIcons(Collections.singletonList(zoomIcon()));
        // upper's centre is (350, 100); its right bottom corner (500, 150) holds the icon.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 500, 150));
        // From the centre (350, 100), the corner (500, 150) is 158.1 px away and (650, 200) is
        // 316.2 px away in the same direction, so the drag scales by 2 about the centre without
        // turning. Local centre (150, 50) therefore stays at (350, 100).
        touch(MotionEvent.ACTION_MOVE, 650, 200);
        touch(MotionEvent.ACTION_UP, 650, 200);
        assertEquals(2f, upper.matrix.mapRadius(1f), 0.001f);
        assertEquals(350f, map(upper, 150, 50)[0], 0.01f);
        assertEquals(100f, map(upper, 150, 50)[1], 0.01f);

        // From the corner, now at (650, 200), to 50 px below the centre: within 100 px the drag
        // only turns the sticker, so the corner ends straight below the centre, size unchanged.
        touch(MotionEvent.ACTION_DOWN, 650, 200);
        // The icon starts about 18.4 degrees below the horizontal from the centre and ends 50 px
        // straight below it at 90 degrees.
        touch(MotionEvent.ACTION_MOVE, 350, 150);
        touch(MotionEvent.ACTION_UP, 350, 150);
        assertEquals(2f, upper.matrix.mapRadius(1f), 0.001f);
        // Local (300, 100) is the sticker's right bottom corner; its angle is measured from the
        // centre (350, 100).
        float[] corner = map(upper, 300, 100);
        double angle = Math.toDegrees(Math.atan2(corner[1] - 100, corner[0] - 350));
        assertEquals(90.0, angle, 0.01);
    }

    @Test
    public void deletedStickerIsNoLongerDrawnOrSelectable() {
        // Touching lower selects it, so removeSticker deletes lower and upper moves down to index
        // 0.
        touch(MotionEvent.ACTION_DOWN, 100, 20);
        view.removeSticker();
        assertEquals(1, StickerView.stickerList.size());
        assertSame(upper, StickerView.stickerList.get(0));
        assertEquals(0, StickerView.selectedIndex);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The canvas covers both stickers; one recorded text draw means only upper is drawn.
        assertEquals(1, shadowOf(canvas).getTextHistoryCount());
        // Lower's old area now hits nothing, while upper's area still selects it at index 0.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 100, 20));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 250, 80));
        assertEquals(0, StickerView.selectedIndex);
    }

    private StickerIcon zoomIcon() {
        // The icon wraps the zoom drawable, and StickerTouchHandler supplies its drag behaviour.
        StickerIcon icon = new StickerIcon(view.getContext().getDrawable(R.drawable.zoom), 3);
        icon.iconEvent = new StickerTouchHandler();
        return icon;
    }
}
