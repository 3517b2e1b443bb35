/*
 * Shows filter previews, each ImageItem's bitmap and name, in a RecyclerView of thumbnail rows.
 * Each bound row gets a FilterClickListener holding the adapter, the item and its position, and
 * that listener reaches the screen through the listener field. The list is held by reference, so
 * changes to it appear only after a notify call.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import java.util.List;

import imagefx.store.ImageItem;

public class FilterAdapter extends RecyclerView.Adapter {
    public List<ImageItem> filters;
    /**
     * FilterClickListener casts this to FilterActivity, so it must be one despite the empty
     * interface type.
     */
    public FilterCallback listener;
    public Context context;

    public FilterAdapter(List<ImageItem> filters, FilterCallback listener, Context context) {
        this.filters  = filters;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.thumnail_item, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        ImageItem item = filters.get(position);
        filterViewHolder.thumbnail.setImageBitmap(item.bitmap);
        // A new listener is made on each bind, so a recycled row always points at the item it now
        // shows.
        filterViewHolder.container.setOnClickListener(new FilterClickListener(this, item, position));
        filterViewHolder.nameView.setText(item.name);

    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public LinearLayout container;

        public FilterViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.thumbnail);
            nameView = v.findViewById(R.id.filter_name);
            container = v.findViewById(R.id.filterlinear);
        }
    }
}
