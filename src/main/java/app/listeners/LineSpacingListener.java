/*
 * Applies the slider value as line spacing to the selected text sticker while the user drags. It
 * follows the same steps as the letter-spacing slider: the matching stickerTexts item gets its
 * order and the shared StickerTextDrawable.text, and textList keeps the raw progress as a string.
 * The shared text is then replaced by the editor text. The drawable's lineSpacingMultiplier is set
 * before the sticker is redrawn at its stored font size.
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

public class LineSpacingListener implements OnSeekChangeListener {
    public final MainTemplateActivity activity;

    public LineSpacingListener(MainTemplateActivity mainTemplateActivity) {
        this.activity = mainTemplateActivity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only the index equal to StickerView.selectedIndex is changed. An index outside 0 to
        // maxStickers - 1 changes nothing.
        for (int i = 0; i < this.activity.maxStickers; i++) {
            if (StickerView.selectedIndex == i) {
                MainTemplateActivity.stickerTexts.get(i).order = i;
                StickerItem stickerItem = MainTemplateActivity.stickerTexts.get(i);
                // Throws NullPointerException if stickerViews has null at this index; stickerTexts
                // order is already set by then.
                Objects.requireNonNull(this.activity.stickerViews.get(i));
                stickerItem.text = StickerTextDrawable.text;
                Texts texts = this.activity.textList.get(i);
                // Stored as the raw progress string, e.g. "3", the same number the drawable
                // receives below; letter spacing, by contrast, is divided by ten before use.
                this.activity.textList.get(i).setLine_spacing(String.valueOf(seekParams.progress));
                StickerTextDrawable drawable = this.activity.stickerViews.get(i);
                // Used as the multiplier with no scaling, so progress 2 gives 2 and progress 0
                // gives a multiplier of zero.
                float spacing = seekParams.progress;
                String text = this.activity.textEditor.getText().toString();
                StickerView stickerView = this.activity.stickerView;
                // Throws NumberFormatException if the stored font size is not an integer string;
                // textList already holds the new line spacing at that point.
                int fontSize = Integer.parseInt(texts.getFont_size());
                Objects.requireNonNull(drawable);
                // The field is static, so the editor text stored here is what the next slider
                // change copies into its stickerTexts item.
                StickerTextDrawable.text = text;
                // Set on this drawable only. The redraw follows.
                drawable.lineSpacingMultiplier = spacing;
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
