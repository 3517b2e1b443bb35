package app.ads.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import app.flyer.sticker.StickerTextDrawable;
import common.ads.utils.AdLoaderUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Lists gradient swatches. Each item string is split on single spaces, and the parts are passed
 * with result and color to build that cell's background drawable.
 */
public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    public String[] items;
    public String[] str;
    public StickerTextDrawable style;
    public StickerView mcurrentView;
    public ArrayList<Texts> texts;
    public int size;
    public String result;
    public String color;

    /**
     * The context argument is not stored. The adapter keeps only the other references.
     */
    public GradientAdapter(Context context, String[] items, StickerTextDrawable style, StickerView mcurrentView, ArrayList<Texts> texts, int size, String result, String color) {
        this.items = items;
        this.style = style;
        this.mcurrentView = mcurrentView;
        this.texts = texts;
        this.size = size;
        this.result = result;
        this.color = color;
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.gradient_view, parent, false);
        return new GradientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, final int position) {
        // str is overwritten on every bind, so it holds only the parts of the most recently bound
        // item, not those of any item clicked later.
        str = new String[0];
        str = items[position].split(" ");
        Drawable d = AdLoaderUtils.createGradientDrawable(str, result, color);
        holder.v.setBackgroundDrawable(d);

        for (int i = 0; i < str.length; i++) {
            Log.i("djkfhjkghfkjhg", AppUtils.newStringBuilder("onBindViewHolder: ").append(str[i]).toString());
        }

        // The listener gets the position captured at bind time, together with this adapter.
        holder.v.setOnClickListener(new GradientClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public View v;

        public GradientViewHolder(View itemView) {
            super(itemView);
            v = itemView.findViewById(R.id.gradient_view);
        }
    }
}
