/*
 * Each touch gesture runs in three steps. ACTION_DOWN picks either a corner icon of the current
 * selection or the topmost sticker under the finger, and records that sticker's matrix, centre,
 * and the touch's distance and angle. ACTION_MOVE either forwards to the icon or translates the
 * sticker from the recorded matrix. ACTION_UP forwards a tap to the icon and ends the drag. Icon
 * positions are recomputed from the sticker's matrix on every draw and every hit test. Because
 * this state is static, every StickerView instance shares one list and one selection.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ads.StickerCallback;
import app.ads.StickerItem;
import app.flyer.sticker.Sticker;

import com.flyer.post.maker.app.sticker.StickerIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas. It draws the text stickers in stickerList in order, selects the topmost one
 * under a touch and drags it, and while in edit mode frames the selected sticker and draws the
 * icons on its corners. A touch on an icon goes to that icon's event instead. The selection and
 * the gesture state are static, shared with the icon events.
 */
public class StickerView extends View {
    /**
     * Position of the selected sticker in stickerList, or -1 before any is selected.
     */
    public static int selectedIndex = -1;
    /**
     * Set when a sticker is selected by touch or by insertItem with position 1, and cleared by a
     * down on empty space. The frame and icons are drawn only while it is set.
     */
    public static boolean inEditMode;
    /**
     * Set only by a down on a sticker's body and cleared on the next up, so moves drag the sticker
     * only within that gesture.
     */
    public static boolean inMoveMode;
    /**
     * List order is drawing order, with the last element on top; findSticker walks it backwards to
     * match.
     */
    public static ArrayList<Sticker> stickerList = new ArrayList<>();
    public static Sticker activeSticker;
    /**
     * The selection that the frame, the icons (through getCurrentSticker) and the drag act on. It
     * is null before any selection, after a down on empty space, and after removeSticker.
     */
    public static Sticker handlingSticker;
    // Set on touch down: the selected sticker's centre and matrix, and the distance and angle of
    // the touch from that centre.
    public static PointF midPoint = new PointF();
    /**
     * Scratch matrix reused by every move event, so no object is allocated per event.
     */
    public static Matrix moveMatrix = new Matrix();
    public static Matrix downMatrix = new Matrix();
    public static float oldRotation;
    public static float oldDistance;

    public StickerCallback stickerCallback;
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();
    public boolean downAddSticker;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Empty until setIcons is called; without icons, a selection shows only its frame.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private StickerIcon currentIcon;
    /**
     * Touch-down position. Each move translates by the total offset from here, not from the
     * previous event, so the offsets do not accumulate rounding error.
     */
    private float downX;
    private float downY;
    /**
     * Reused buffer holding the four mapped corners as x,y pairs in the order left-top, right-top,
     * left-bottom, right-bottom. StickerIcon.gravity indexes this same order, so gravity g reads
     * corners[2g] and corners[2g+1].
     */
    private final float[] corners = new float[8];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White two-pixel lines for the selection frame, set once here.
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2.0f);
    }

    public interface StickerViewCallback extends StickerCallback {
    }

    public interface OnStickerOperationListener {
    }

    public static void setActiveSticker(Sticker sticker) {
        activeSticker = sticker;
    }

    /**
     * Straight-line distance; for example (0,0) to (3,4) gives 5.
     */
    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from the first point to the second. Screen
     * y grows downward, so (0,0) to (0,1) gives 90, which is clockwise on screen.
     */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Icon handlers such as FlipHandler reach the selected sticker through this.
     */
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setIcons(List<StickerIcon> icons) {
        // The given list is kept, not copied, so later changes to it show on the next draw.
        this.icons = icons;
        invalidate();
    }

    /**
     * Adds the sticker on top of the others. Position 1 also selects it, so its icons show.
     */
    public void insertItem(Sticker sticker, int position) {
        // Appended last, so the new sticker draws on top and findSticker finds it first.
        stickerList.add(sticker);
        if (position == 1) {
            handlingSticker = sticker;
            // This is the index of the sticker just added: with 3 stickers already present, size
            // becomes 4 and selectedIndex becomes 3. Any other position value adds the sticker
            // without changing the selection.
            selectedIndex = stickerList.size() - 1;
            inEditMode = true;
        }
        invalidate();
    }

    /**
     * Removes the selected sticker. selectedIndex keeps its position for the caller's own lists.
     */
    public void removeSticker() {
        // Once handlingSticker is null, isSelectionShown is false, so the frame and icons stop
        // drawing until another sticker is touched or inserted with position 1.
        stickerList.remove(handlingSticker);
        handlingSticker = null;
        invalidate();
    }

    /**
     * Redraws after a sticker's paint, text or layout changed.
     */
    public void updateSticker(Sticker sticker) {
        invalidate();
    }

    /**
     * Maps the sticker's local box through its matrix, so rotation, scale and flips all show in
     * the result. Each call overwrites corners.
     */
    private void mapCorners(Sticker sticker) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        float[] box = {0, 0, width, 0, 0, height, width, height};
        sticker.matrix.mapPoints(corners, box);
    }

    /**
     * The contains check stops a sticker that has left stickerList from still showing a frame and
     * icons.
     */
    private boolean isSelectionShown() {
        return inEditMode && handlingSticker != null && stickerList.contains(handlingSticker);
    }

    /**
     * Tests stickers from the top down. It maps the touch into each sticker's local space with the
     * inverse matrix and checks 0..width by 0..height, edges included, so rotated stickers are hit
     * by their true shape. Example: an 80x40 sticker translated by (100,50) maps a touch at
     * (150,60) to (50,10), which is inside.
     */
    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            Sticker sticker = stickerList.get(i);
            sticker.matrix.invert(inverse);
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Returns the first icon, in list order, whose circle of its radius around its current corner
     * contains the touch. It also updates x and y of each icon it checks. It returns nothing when
     * no selection is shown, so icons of a hidden frame cannot be hit.
     */
    private StickerIcon findIcon(float x, float y) {
        if (!isSelectionShown()) {
            return null;
        }
        mapCorners(handlingSticker);
        for (StickerIcon icon : icons) {
            icon.x = corners[2 * icon.gravity];
            icon.y = corners[2 * icon.gravity + 1];
            if (calculateDistance(icon.x, icon.y, x, y) <= icon.radius) {
                return icon;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickerList) {
            sticker.onDraw(canvas);
        }
        // The frame and icons are drawn after all stickers, so they stay on top.
        if (isSelectionShown()) {
            mapCorners(handlingSticker);
            // The edges run left-top, right-top, right-bottom, left-bottom and back, which is
            // corner pairs 0,1,3,2.
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
            canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
            canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
            canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
            for (StickerIcon icon : icons) {
                icon.x = corners[2 * icon.gravity];
                icon.y = corners[2 * icon.gravity + 1];
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons are tested before sticker bodies, so an icon wins where it overlaps a
                // sticker.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    handlingSticker = findSticker(x, y);
                    // A down on empty space deselects and returns false. The view then receives no
                    // more events of this gesture.
                    if (handlingSticker == null) {
                        inEditMode = false;
                        invalidate();
                        return false;
                    }
                    selectedIndex = stickerList.indexOf(handlingSticker);
                    inEditMode = true;
                    inMoveMode = true;
                }
                // This point is reached for both icon and sticker touches. For an icon touch,
                // handlingSticker is the current selection, which findIcon requires to be
                // non-null.
                downX = x;
                downY = y;
                // downMatrix, midPoint, oldDistance and oldRotation form the baseline that icon
                // handlers can compare moves against; the drag below uses only downMatrix.
                downMatrix.set(handlingSticker.matrix);
                // The local centre (width/2, height/2) mapped to the screen. For example, an 80x40
                // sticker translated by (100,50) gives (140,70).
                float[] center = {handlingSticker.getWidth() / 2.0f, handlingSticker.getHeight() / 2.0f};
                handlingSticker.matrix.mapPoints(center);
                midPoint.set(center[0], center[1]);
                oldDistance = calculateDistance(midPoint.x, midPoint.y, x, y);
                oldRotation = calculateRotation(midPoint.x, midPoint.y, x, y);
                if (currentIcon != null) {
                    currentIcon.iconEvent.onOperationDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onOperationMove(this, event);
                } else if (inMoveMode && handlingSticker != null) {
                    // Rebuilt from the down matrix plus the total offset. A down at (10,10) and a
                    // finger now at (25,5) shift the sticker by (15,-5) from where it started.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.matrix.set(moveMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onOperationTap(this, event);
                }
                // Clearing the icon makes the next gesture choose again from scratch; the
                // selection and edit mode stay as they are.
                currentIcon = null;
                inMoveMode = false;
                break;
            default:
                break;
        }
        // Every handled event redraws, so the frame and icons follow the sticker.
        invalidate();
        return true;
    }
}
