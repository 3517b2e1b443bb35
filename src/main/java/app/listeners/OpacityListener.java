/*
 * Sets the text opacity of the selected sticker while its slider moves. The selected index gets
 * its stickerTexts order and the copied shared text, and its textList opacity is set to the raw
 * progress string. Its drawable's paint alpha is set to the progress. The shared
 * StickerTextDrawable.text then takes the editor's text, and the sticker is redrawn at its stored
 * font size.
 */
package app.listeners;

import app.ads.StickerItem;
import app.flyer.sticker.StickerTextDrawable;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Objects;

public class OpacityListener implements OnSeekChangeListener {
    public final MainTemplateActivity activity;

    public OpacityListener(MainTemplateActivity mainTemplateActivity) {
        this.activity = mainTemplateActivity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only the index equal to StickerView.selectedIndex is changed. Other values change
        // nothing.
        for (int i = 0; i < this.activity.maxStickers; i++) {
            if (StickerView.selectedIndex == i) {
                // Unlike the spacing listeners, the Texts entry is fetched before any state
                // changes.
                Texts texts = this.activity.textList.get(i);
                MainTemplateActivity.stickerTexts.get(i).order = i;
                StickerItem stickerItem = MainTemplateActivity.stickerTexts.get(i);
                Objects.requireNonNull(this.activity.stickerViews.get(i));
                // Copies the shared static text before it is replaced with the editor text below.
                stickerItem.text = StickerTextDrawable.text;
                // Progress is kept as a string, e.g. 128 as "128", and is also used unchanged as
                // the alpha.
                this.activity.textList.get(i).setOpacity(String.valueOf(seekParams.progress));
                StickerTextDrawable drawable = this.activity.stickerViews.get(i);
                // Paint.setAlpha expects 0, fully transparent, up to 255, fully opaque; progress
                // 128, for example, leaves the text about half visible.
                int alpha = seekParams.progress;
                String text = this.activity.textEditor.getText().toString();
                StickerView stickerView = this.activity.stickerView;
                // Throws NumberFormatException if font_size is not an integer string; opacity has
                // already been stored in textList by then.
                int fontSize = Integer.parseInt(texts.getFont_size());
                Objects.requireNonNull(drawable);
                StickerTextDrawable.text = text;
                drawable.textPaint.setAlpha(alpha);
                drawable.setTextSizeSp(fontSize);
                stickerView.updateSticker(drawable);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
