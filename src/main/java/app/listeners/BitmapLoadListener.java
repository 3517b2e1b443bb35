package app.listeners;

import android.graphics.Bitmap;

import c.d.a.m.a_2;
import c.d.a.m.u.r;
import c.d.a.q.f_2;
import c.d.a.q.k.i_2;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;

/**
 * Adds each delivered bitmap to the template as a sticker. The sticker is sized by the width and
 * height fixed at construction.
 */
public class BitmapLoadListener implements f_2 {

    public final MainTemplateActivity activity;
    public final int width;
    public final int height;

    public BitmapLoadListener(MainTemplateActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean h(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
        // The resource must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        MainTemplateActivity.addBitmapSticker(activity, bitmap, width, height);
        return false;
    }

    @Override
    public boolean d(r exception, Object model, i_2 target, boolean isFirstResource) {
        // Failures add no sticker and are otherwise ignored.
        return false;
    }
}
