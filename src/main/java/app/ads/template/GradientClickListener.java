package app.ads.template;

import android.util.Log;
import android.view.View;

public class GradientClickListener implements View.OnClickListener {
        public final GradientAdapter adapter;
        public final int position;

        public GradientClickListener(GradientAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // adapter.fontName is stored as the gradient type and adapter.fontColor as the
            // direction. setGradient receives the same pair.
            adapter.texts.get(adapter.index).setGradient_color(adapter.items[position]);
            adapter.texts.get(adapter.index).setGradient_type(adapter.fontName);
            adapter.texts.get(adapter.index).setGradient_direction(adapter.fontColor);
            adapter.splitWords = new String[0];
            String tempArray = adapter.items[position];
            // Splits on single spaces, so "#FF0000 #0000FF" yields two entries. A null item leaves
            // splitWords null.
            adapter.splitWords = tempArray == null ? null : tempArray.split(" ");
            Log.i("vfjghfkg", "onClick: " + adapter.splitWords);
            adapter.style.setGradient(adapter.splitWords, adapter.fontName, adapter.fontColor);
            adapter.stickerView.updateSticker(adapter.style);
        }
    }
