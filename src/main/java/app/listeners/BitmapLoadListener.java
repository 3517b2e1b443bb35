/*
 * Glide listener that, when a bitmap load succeeds, adds that bitmap to the main template activity
 * as a sticker, sized by the width and height fixed at construction. A failed load adds nothing.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;

public class BitmapLoadListener implements RequestListener<Bitmap> {

    public final MainTemplateActivity activity;
    public final int width;
    public final int height;

    public BitmapLoadListener(MainTemplateActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        MainTemplateActivity.addBitmapSticker(activity, resource, width, height);
        // Returning false lets Glide also hand the bitmap on to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
