package app.filter;

import android.graphics.Bitmap;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.FilterActivity;

import imagefx.pipeline.FilterChain;
import imagefx.store.ImageItem;

public class FilterClickListener implements View.OnClickListener{

    public final ImageItem filterItem;
    public final int position;

    public final FilterAdapter adapter;

    public FilterClickListener(FilterAdapter adapter, ImageItem filterItem, int position) {
        this.adapter = adapter;
        this.filterItem = filterItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Applies the item's filter to a fresh copy of the original bitmap.
        FilterChain filter = filterItem.chain;
        // Throws ClassCastException unless the adapter's listener is a FilterActivity.
        FilterActivity activity = (FilterActivity) adapter.listener;
        // Each click starts from a mutable copy of originalBitmap, so filters never stack on an
        // earlier result.
        Bitmap bitmap = activity.editedBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        activity.imagePreview.setImageBitmap(filter.apply(bitmap));
        // Separate copy, so later changes to editedBitmap do not alter finalBitmap.
        activity.finalBitmap = activity.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        adapter.notifyDataSetChanged();
    }
}
