package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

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
}
