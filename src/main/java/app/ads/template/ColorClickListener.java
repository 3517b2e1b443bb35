/*
 * Handles a click on one color swatch, using the position fixed at bind time. It writes the
 * swatch's color string into the selected Texts entry, sets the drawable's paint to that color,
 * and has the sticker view redraw the drawable.
 */
package app.ads.template;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int position;

    public ColorClickListener(ColorPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.i("TAG", "onClicatadtatdatsdk: ====>" + adapter.editor.text);
        adapter.texts.get(adapter.selectedIndex).setColor(adapter.colors[position]);
        adapter.editor.textPaint.setColor(Color.parseColor(adapter.colors[position]));
        adapter.stickerView.updateSticker(adapter.editor);
    }
}
