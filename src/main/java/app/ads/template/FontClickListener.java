/*
 * Applies one font on click, using the position fixed at bind time. It saves the asset path as the
 * selected Texts entry's font type, loads that asset as the drawable's typeface, and has the
 * sticker view redraw the drawable.
 */
package app.ads.template;

import android.graphics.Typeface;
import android.view.View;

public class FontClickListener implements View.OnClickListener {
        public final FontAdapter adapter;
        public final int position;

        public FontClickListener(FontAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.texts.get(adapter.selectedIndex).setFont_type(adapter.fonts[position]);
            adapter.editor.textPaint.setTypeface(Typeface.createFromAsset(adapter.context.getAssets(), adapter.fonts[position]));
            adapter.stickerView.updateSticker(adapter.editor);
        }
    }
