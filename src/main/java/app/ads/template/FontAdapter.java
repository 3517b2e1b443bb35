/*
 * Lists font files as preview rows for a text sticker. Each row shows its preview text in that
 * typeface and gets a FontClickListener, which applies the font through this adapter's public
 * fields. Each entry of fonts is a path inside the app's assets. The same path is saved as the
 * Texts font value and used to load the typeface.
 */
package app.ads.template;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.util.ArrayList;

import app.flyer.sticker.StickerTextDrawable;

public class FontAdapter extends RecyclerView.Adapter {

            public String[] fonts;
            public StickerTextDrawable editor;
            public StickerView stickerView;
            public ArrayList<Texts> texts;
            public int selectedIndex;
            public Context context;

            /**
             * context is kept because both binding and FontClickListener need its AssetManager to
             * load typefaces.
             */
            public FontAdapter(Context context, String[] fonts, StickerTextDrawable editor, StickerView stickerView, ArrayList<Texts> texts, int selectedIndex) {
                this.context = context;
                this.fonts = fonts;
                this.editor = editor;
                this.stickerView = stickerView;
                this.texts = texts;
                this.selectedIndex = selectedIndex;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_layout, parent, false);
                return new FontViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                // A Typeface is created from assets on every bind, including rebinds of reused
                // rows. A path missing from assets makes createFromAsset throw a RuntimeException.
                fontViewHolder.fontPreview.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
                // The click goes on the whole card, not just the preview text.
                fontViewHolder.fontCard.setOnClickListener(new FontClickListener(this, position));
            }

            @Override
            public int getItemCount() {
                return fonts.length;
            }

            public class FontViewHolder extends RecyclerView.ViewHolder {
                public TextView fontPreview;
                public CardView fontCard;

                public FontViewHolder(View itemView) {
                    super(itemView);
                    fontPreview = itemView.findViewById(R.id.text_of_font);
                    fontCard = itemView.findViewById(R.id.cardViewFont);
                }
            }
        }
