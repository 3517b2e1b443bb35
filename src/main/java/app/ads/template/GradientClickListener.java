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
            // The text stores the gradient type and direction that setGradient receives.
            adapter.texts.get(adapter.selectedIndex).setGradient_color(adapter.items[position]);
            adapter.texts.get(adapter.selectedIndex).setGradient_type(adapter.gradientType);
            adapter.texts.get(adapter.selectedIndex).setGradient_direction(adapter.gradientDirection);
            adapter.gradientColors = new String[0];
            String item = adapter.items[position];
            // Splits on single spaces, so "#FF0000 #0000FF" yields two entries. A null item leaves
            // gradientColors null.
            adapter.gradientColors = item == null ? null : item.split(" ");
            Log.i("vfjghfkg", "onClick: " + adapter.gradientColors);
            adapter.sticker.setGradient(adapter.gradientColors, adapter.gradientType, adapter.gradientDirection);
            adapter.stickerView.updateSticker(adapter.sticker);
        }
    }
