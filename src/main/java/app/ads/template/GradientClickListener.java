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
            // adapter.result is stored as the gradient type and adapter.color as the
            // direction. setGradient receives the same pair.
            adapter.texts.get(adapter.size).setGradient_color(adapter.items[position]);
            adapter.texts.get(adapter.size).setGradient_type(adapter.result);
            adapter.texts.get(adapter.size).setGradient_direction(adapter.color);
            adapter.str = new String[0];
            String tempArray = adapter.items[position];
            // Splits on single spaces, so "#FF0000 #0000FF" yields two entries. A null item leaves
            // str null.
            adapter.str = tempArray == null ? null : tempArray.split(" ");
            Log.i("vfjghfkg", "onClick: " + adapter.str);
            adapter.style.setGradient(adapter.str, adapter.result, adapter.color);
            adapter.mcurrentView.updateSticker(adapter.style);
        }
    }
