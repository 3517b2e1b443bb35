/*
 * Holds a main template activity and a BitmapSticker, and serves as a BitmapSticker.Listener
 * without overriding any of its methods.
 */
package app.listeners;

import app.flyer.sticker.BitmapSticker;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;

public class TemplateItemBinder implements BitmapSticker.Listener {

    public final MainTemplateActivity activity;
    public final BitmapSticker selector;

    public TemplateItemBinder(MainTemplateActivity activity, BitmapSticker selector) {
        this.activity = activity;
        this.selector = selector;
    }
}
