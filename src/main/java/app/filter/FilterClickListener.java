package app.filter;

import android.graphics.Bitmap;
import android.view.View;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.FilterActivity;

import imagefx.store.a_2;

public class FilterClickListener implements View.OnClickListener{

    public final a_2 filterItem;
    public final int position;

    public final FilterAdapter adapter;

    public FilterClickListener(FilterAdapter adapter, a_2 filterItem, int position) {
        this.adapter = adapter;
        this.filterItem = filterItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Applies the item's filter to a fresh copy of the original bitmap.
        c.m.a.c.a_2 filter = filterItem.c;
        // Throws ClassCastException unless the adapter's listener is a FilterActivity.
        FilterActivity activity = (FilterActivity) adapter.listener;
        // Each click starts from a mutable copy of originalBitmap, so filters never stack on an
        // earlier result.
        Bitmap bitmap = activity.editBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        activity.previewImage.setImageBitmap(filter.a(bitmap));
        // Separate copy, so later changes to editBitmap do not alter finalBitmap.
        activity.finalBitmap = activity.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
        adapter.notifyDataSetChanged();
    }
}
