package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.ImageStickerActivity;

/**
 * Small helpers shared by the adapters, listeners and screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Inflates a layout with the inflater of the parent's context.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Tints the image with the colour resource.
     */
    public static void tintImage(Context context, int colorRes, ImageView imageView) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Shows the stickers of the category whose name is the string resource.
     */
    public static void selectCategory(ImageStickerActivity activity, int categoryRes) {
        activity.searchStickers(activity.getString(categoryRes));
    }
}
