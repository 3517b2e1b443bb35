/*
 * Shows template size cards for a list of categories and opens the editor screen for the tapped
 * one. Screen metrics are read once in the constructor. Each bind sizes the card from those
 * metrics, paints its background as a gradient or a flat color depending on viewType, and fills in
 * the name and size text. A tap copies two stored integer preferences into the photo width and
 * height settings, then starts Home_screen with the template, a title built from prefix, and the
 * category's main width.
 */
package app.ads.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceUtilsKt;

import common.ads.utils.AdLoaderUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.Home_screen;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Main_category;

import java.util.ArrayList;

public class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Main_category> categories;
    /**
     * Filled once from the default display in the constructor, so later changes in screen size are
     * not picked up by the cards.
     */
    public DisplayMetrics metrics;

    public String separated[];
    /**
     * Chosen by the caller; onCreateViewHolder's parameter of the same name shadows it, and only
     * this field decides the background style.
     */
    public int viewType;
    public String prefix;

    public TemplateListAdapter(Context context, ArrayList<Main_category> categories, int index, int viewType, String prefix) {
        this.context = context;
        this.categories = categories;
        this.viewType = viewType;
        this.prefix = prefix;
        // The context must be an Activity, since the next statement casts it to reach the window
        // manager.
        this.metrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Log.i("TAG", "onBindViewHolder: qqq" + categories.get(position).getMain_width());
        // With a delay of 0 the runnable still runs later on the UI thread, after the current bind
        // returns.
        viewHolder.card.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Width is main_width percent of the screen width and height is 13 percent of the
                // screen height; e.g. a 1080 x 2340 screen with main_width 50 gives 540 x 304,
                // with integer division dropping the fraction.
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(width * categories.get(position).getMain_width() / 100, height * 13 / 100);
                viewHolder.card.setLayoutParams(params);
                if (viewType == 1) {
                    separated = new String[0];
                    // Space-separated color strings become the gradient stops, e.g. two color
                    // values give a two-color horizontal linear gradient.
                    separated = categories.get(position).getColor().split(" ");
                    viewHolder.container.setBackgroundDrawable(AdLoaderUtils.createGradientDrawable(separated, "Linear", "Horizontal"));
                    Log.i("tag", "run: ---" + categories.get(position).getColor());
                    Log.i("tag", "run: +++---" + categories.get(position).getMain_width() * width / 100);
                } else {
                    // Color.parseColor throws IllegalArgumentException when the string is not a
                    // recognized color.
                    viewHolder.container.setBackgroundColor(Color.parseColor(categories.get(position).getColor()));
                    Log.i("tag", "run: -------" + categories.get(position).getColor());
                }
                viewHolder.postName.setText(categories.get(position).getPost_name());
                viewHolder.postSize.setText(categories.get(position).getPost_size());
            }
        }, 0);
        // Built at bind time, e.g. prefix "Social" and post name "Story" give "Social Story".
        String title = prefix + " " + categories.get(position).getPost_name();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("TAG", "onClickprogrss:==> ");

                // Copies "preference_value1" to the photo width and "preference_value" to the
                // photo height, each defaulting to 0 when unset.
                PreferenceUtilsKt.
                        setPhotoWidth(context,
                                PreferenceManager.getDefaultSharedPreferences(context).getInt("preference_value1", 0));
                PreferenceUtilsKt.
                        setPhotoHeight(context,
                                PreferenceManager.getDefaultSharedPreferences(context).getInt("preference_value", 0));
                Intent i = new Intent(context, Home_screen.class);
                i.putExtra("Template", categories.get(position).getTemplate());
                i.putExtra("Toolbar", title);
                Log.i("TAG", "main_width_images_adapter" + categories.get(position).getImage_width() + "===>"
                        +categories.get(position).getMain_width());
                // Only main_width is passed on; image_width is logged but not sent.
                i.putExtra("width", categories.get(position).getMain_width());
                context.startActivity(i);



            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_img_layout, parent, false);
        return new TemplateViewHolder(view);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public RelativeLayout container;
        public TextView postName;
        public TextView postSize;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardView_template);
            container = itemView.findViewById(R.id.relativel);
            postName = itemView.findViewById(R.id.post_name);
            postSize = itemView.findViewById(R.id.post_size);
            Log.d("TAGoiuhikjghkj", "onBindViewHolder: " + card.getWidth() + "=============" + card.getHeight());
        }
    }
}
