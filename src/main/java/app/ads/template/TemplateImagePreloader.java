package app.ads.template;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Issues one load per template_data entry, all into the same mainImage. An empty template_data
 * does nothing.
 */
public class TemplateImagePreloader implements Runnable {
    public final TemplateNamewiseAdapter adapter;
    public final int position;
    public final TemplateNamewiseAdapter.TemplateNamewiseViewHolder holder;

    public TemplateImagePreloader(TemplateNamewiseAdapter adapter, int position, TemplateNamewiseAdapter.TemplateNamewiseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        // template_data is looked up again on each pass. If the list changes size in the meantime,
        // the bound changes with it.
        for (int j = 0; j < adapter.templates.get(position).getTemplate_data().size(); j++) {
            Log.i("TEMPLATENAMEWISE1==>>", "onResourceReady: " + adapter.templates.get(position).getTemplate_width() + "====" + adapter.templates.get(position).getTemplate_height());

            ((c.d.a.h_2) ((c.d.a.h_2) c.d.a.b_2.e(adapter.activity)
                    .d()
                    .E(adapter.templates.get(position).getTemplate_data().get(j).getBackground_image())
                    .f())
                    .i(holder.mainLayout.getWidth(), holder.mainLayout.getHeight()))
                    .D(new c.d.a.q.f_2() {
                        @Override
                        public boolean h(Object resource, Object model, c.d.a.q.k.i_2 target, c.d.a.m.a_2 dataSource, boolean isFirstResource) {
                            Bitmap bitmap = (Bitmap) resource;
                            Log.i("gjkhgjkdfdjk11", "onResourceReady: " + bitmap.getWidth() + "----" + bitmap.getHeight());
                            return false;
                        }

                        @Override
                        public boolean d(c.d.a.m.u.r glideException, Object model, c.d.a.q.k.i_2 target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .C(holder.mainImage);
        }
    }
}
