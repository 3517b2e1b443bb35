/*
 * Applies the seek bar's value as the font size of the selected text sticker while the user drags.
 * onSeeking finds the selected index, records the size and text in the activity's lists, converts
 * the value from sp to pixels on the sticker's paint, and asks the StickerView to redraw it.
 */
package app.listeners;

import android.util.TypedValue;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.flyer.sticker.StickerTextDrawable;

public class FontSizeSeekListener implements OnSeekChangeListener {
    public final MainTemplateActivity activity;

    public FontSizeSeekListener(MainTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams event) {
        // Only the index equal to StickerView.selectedIndex is changed. stickerTexts, textList and
        // stickerViews must all have an entry at that index.
        for (int i = 0; i < activity.maxStickers; i++) {
            if (StickerView.selectedIndex == i) {
                MainTemplateActivity.stickerTexts.get(i).order = i;
                // Copies the shared static text as it stands, before it is overwritten with the
                // editor's text a few steps below.
                MainTemplateActivity.stickerTexts.get(i).text = StickerTextDrawable.text;
                // Stored as a string of the raw progress, e.g. 24 becomes "24".
                activity.textList.get(i).setFont_size(String.valueOf(event.progress));

                StickerTextDrawable sticker = activity.stickerViews.get(i);
                float size = event.progress;
                String text = activity.textEditor.getText().toString();
                StickerView stickerView = activity.stickerView;
                StickerTextDrawable.text = text;
                // font size is given in sp
                float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, sticker.context.getResources().getDisplayMetrics());
                // For example, progress 24 at a scaled density of 2 gives 48 px.
                sticker.textPaint.setTextSize(textSize);
                // setTextSizeSp gets the unconverted sp value, not the pixel size.
                sticker.setTextSizeSp(size);
                stickerView.updateSticker(sticker);
            }
        }
    }

    /**
     * Nothing happens at the start or end of a drag; only onSeeking changes the sticker.
     */
    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}
