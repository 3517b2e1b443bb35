/*
 * Applies a slider's value as letter spacing to the selected text sticker on MainTemplateActivity
 * while the user drags. For that index it copies the shared StickerTextDrawable.text into the
 * matching stickerTexts item and then replaces the shared text with the editor's current text. It
 * sets the paint spacing and redraws the sticker at its stored font size. The start and stop of a
 * touch are ignored.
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

/**
 * Each slider change is applied to the one sticker whose index equals StickerView.selectedIndex.
 * The value is stored as text in textList and applied to that sticker's drawable.
 */
public class LetterSpacingListener implements OnSeekChangeListener {
    public final MainTemplateActivity activity;

    public LetterSpacingListener(MainTemplateActivity mainTemplateActivity) {
        this.activity = mainTemplateActivity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only the index equal to StickerView.selectedIndex is changed. If that index is negative
        // or not below maxStickers, nothing happens.
        for (int i = 0; i < this.activity.maxStickers; i++) {
            if (StickerView.selectedIndex == i) {
                // order is reset to the index on every change, so it stays equal to the item's
                // position in stickerTexts.
                MainTemplateActivity.stickerTexts.get(i).order = i;
                StickerItem stickerItem = MainTemplateActivity.stickerTexts.get(i);
                // Throws NullPointerException if stickerViews holds null at this index;
                // stickerTexts order has already been set by then, but textList and the drawable
                // have not.
                Objects.requireNonNull(this.activity.stickerViews.get(i));
                // Takes the shared static text before it is overwritten with the editor text
                // below, so this item gets the value left by the previous change.
                stickerItem.text = StickerTextDrawable.text;
                Texts texts = this.activity.textList.get(i);
                // Progress is stored unscaled, e.g. 5 as "5", while the paint receives it divided
                // by ten.
                this.activity.textList.get(i).setLetter_spacing(String.valueOf(seekParams.progress));
                StickerTextDrawable drawable = this.activity.stickerViews.get(i);
                float spacing = seekParams.progress;
                String text = this.activity.textEditor.getText().toString();
                StickerView stickerView = this.activity.stickerView;
                // Throws NumberFormatException if font_size is not a plain integer string such as
                // "12.5"; by then textList already holds the new spacing.
                int fontSize = Integer.parseInt(texts.getFont_size());
                Objects.requireNonNull(drawable);
                StickerTextDrawable.text = text;
                // Paint letter spacing is measured in ems, so progress 5 gives 0.5 em, half the
                // text size, between letters.
                drawable.textPaint.setLetterSpacing(spacing / 10.0F);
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
