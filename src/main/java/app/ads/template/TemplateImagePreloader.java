/*
 * Posted by TemplateNamewiseAdapter for a row. For each template_data entry of that row's
 * Template, it starts a Glide bitmap load of the background image, center-cropped and sized to the
 * holder's mainLayout, into mainImage. The listener only logs and returns false, so Glide still
 * sets the bitmap on success and runs its own error handling on failure.
 */
package app.ads.template;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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
        // Each pass targets the same mainImage, and Glide cancels a target's earlier request when
        // a new one starts. With three entries, for example, the third entry's image is the one
        // left showing.
        for (int j = 0; j < adapter.templates.get(position).getTemplate_data().size(); j++) {
            Log.i("TEMPLATENAMEWISE1==>>", "onResourceReady: " + adapter.templates.get(position).getTemplate_width() + "====" + adapter.templates.get(position).getTemplate_height());

            // The size is read from mainLayout when run() executes; the adapter posts this
            // runnable, so the read happens after the bind has returned.
            Glide.with(adapter.activity)
                    .asBitmap()
                    .load(adapter.templates.get(position).getTemplate_data().get(j).getBackground_image())
                    .centerCrop()
                    .override(holder.mainLayout.getWidth(), holder.mainLayout.getHeight())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            Log.i("gjkhgjkdfdjk11", "onResourceReady: " + resource.getWidth() + "----" + resource.getHeight());
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.mainImage);
        }
    }
}
