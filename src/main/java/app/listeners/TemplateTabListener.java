/*
 * Switches the text-editing tool panels of the main template screen when a navigation tab bar
 * selection starts. Tab indices 0 to 6 each show one of seven option layouts and hide the other
 * six. The colour, font and tile tabs then give their horizontal recyclers an adapter bound to the
 * sticker at StickerView.selectedIndex, the gradient tab wires its type and direction buttons, and
 * the shadow tab wires four offset arrows, a remove button and a colour slider. The tile-reset and
 * shadow handlers find the selected sticker by scanning indices below maxStickers at click time,
 * and update both its record in textList and its drawable in stickerViews, which share that index.
 * Shadow offsets and colour live on the activity, so they carry over between stickers and tab
 * visits.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.FlyerUtils;
import app.ads.template.BackgroundTilesAdapter;
import app.ads.template.ColorPickerAdapter;
import app.ads.template.FontAdapter;
import app.flyer.sticker.StickerTextDrawable;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * Only onStartTabSelected does any work. The bar's index alone picks the panel, and the model
 * argument is not read.
 */
public class TemplateTabListener implements NavigationTabBar.OnTabBarSelectedIndexListener {
    /**
     * The editor screen whose panels, recyclers, sticker lists and shadow state every handler here
     * reads and writes. Nothing else is stored on this listener.
     */
    public final MainTemplateActivity activity;

    public TemplateTabListener(MainTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Going by the layout each case makes visible, index 0 is alignment, 1 font options, 2 colour,
     * 3 font style, 4 gradient, 5 tiles and 6 shadow. Each case sets all seven layouts, so the
     * visible panel never depends on which tab was open before.
     */
    @Override
    public void onStartTabSelected(NavigationTabBar.Model model, int index) {
        // One counter serves the scan in whichever case runs. Being local, it starts at 0 on each
        // selection, so an earlier scan never shifts a later one.
        int i = 0;
        switch (index) {
            case 0:
                // Alignment tab: only visibility changes, with no adapter or listener set up on
                // opening.
                this.activity.textAlignLayout.setVisibility(View.VISIBLE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.GONE);
                return;
            // The font options tab also shows its layout only and needs no sticker scan.
            case 1:
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.VISIBLE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.GONE);
                return;
            case 2:
                // The palette strings are read anew from resources on each selection and handed as
                // they are to the adapter.
                String[] colorPalette = this.activity.getResources().getStringArray(R.array.color_palette);
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.VISIBLE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.GONE);
                // reverseLayout is true, so the row is laid out from its far end. A new manager
                // replaces the old one each time the tab is picked.
                this.activity.colorRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, true));
                // Scans every sticker position below maxStickers for the one equal to
                // StickerView.selectedIndex. If none matches, for example when the selection is
                // out of range, no adapter is set and the recycler keeps its previous one.
                while (true) {
                    MainTemplateActivity colorActivity = this.activity;
                    if (i < colorActivity.maxStickers) {
                        if (StickerView.selectedIndex == i) {
                            // The adapter gets the selected drawable, the shared sticker view, the
                            // whole textList and the index i, which addresses that same sticker in
                            // both lists.
                            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(
                                colorActivity.getApplicationContext(),
                                colorPalette,
                                this.activity.stickerViews.get(i),
                                this.activity.stickerView,
                                this.activity.textList,
                                i
                            );
                            // setAdapter replaces whatever adapter the recycler had, so after this
                            // pass the row acts on the selected sticker.
                            this.activity.colorRecycler.setAdapter(colorPickerAdapter);
                        }
                        i++;
                    } else {
                        // The loop ends only through this return, which also keeps control from
                        // running on into case 3.
                        return;
                    }
                }
            case 3:
                // Font names are read the same way and handed to a FontAdapter bound to the
                // selected sticker.
                String[] fontNames = this.activity.getResources().getStringArray(R.array.fonts_name);
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.VISIBLE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.GONE);
                this.activity.fontNamesRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, true));
                // This is the same scan as the colour tab. With maxStickers 5 and selectedIndex 2,
                // the FontAdapter is built on the third pass, and the loop still runs on until i
                // reaches 5, then returns.
                while (true) {
                    MainTemplateActivity fontActivity = this.activity;
                    if (i < fontActivity.maxStickers) {
                        if (StickerView.selectedIndex == i) {
                            FontAdapter fontAdapter = new FontAdapter(
                                fontActivity.getApplicationContext(),
                                fontNames,
                                this.activity.stickerViews.get(i),
                                this.activity.stickerView,
                                this.activity.textList,
                                i
                            );
                            this.activity.fontNamesRecycler.setAdapter(fontAdapter);
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            // The gradient tab picks no sticker when it opens. setupGradientAdapter receives only
            // the activity, the palette, a type and a direction.
            case 4:
                // The five click handlers below capture this array, so each click rebuilds the
                // gradient list from the same palette.
                String[] gradientPalette = this.activity.getResources().getStringArray(R.array.gradient_palette);
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.VISIBLE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.GONE);

                // These views are looked up on the activity each time the tab opens. A missing id
                // would give null and fail at the first setOnClickListener call.
                final ImageView horizontalIcon = (ImageView) this.activity.findViewById(R.id.iv_gradientH);
                final ImageView verticalIcon = (ImageView) this.activity.findViewById(R.id.iv_gradientV);
                final TextView linearText = (TextView) this.activity.findViewById(R.id.linearText);
                final TextView radialText = (TextView) this.activity.findViewById(R.id.radielText);
                final TextView sweepText = (TextView) this.activity.findViewById(R.id.sweepText);

                // setOnClickListener replaces any earlier listener, so opening this tab again
                // rebinds the handlers instead of stacking them.
                linearText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The chosen type's label turns theme pink and the other two turn white,
                        // marking which gradient type is active.
                        linearText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.theme_pink1));
                        radialText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));
                        sweepText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));

                        // Only the linear type shows the horizontal and vertical arrows, since
                        // only Linear is ever paired with "Vertical" here. Radial and sweep hide
                        // the arrows and always pass "Horizontal".
                        horizontalIcon.setVisibility(View.VISIBLE);
                        verticalIcon.setVisibility(View.VISIBLE);

                        // Choosing Linear always starts again at the horizontal direction, even if
                        // vertical was picked before.
                        MainTemplateActivity.setupGradientAdapter(
                            TemplateTabListener.this.activity,
                            gradientPalette,
                            "Linear",
                            "Horizontal"
                        );
                    }
                });

                radialText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        linearText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));
                        radialText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.theme_pink1));
                        sweepText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));

                        horizontalIcon.setVisibility(View.GONE);
                        verticalIcon.setVisibility(View.GONE);

                        // Radial is built with "Horizontal" as its direction argument, and no
                        // handler here pairs it with another direction.
                        MainTemplateActivity.setupGradientAdapter(
                            TemplateTabListener.this.activity,
                            gradientPalette,
                            "Radial",
                            "Horizontal"
                        );
                    }
                });

                sweepText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        linearText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));
                        radialText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.white));
                        sweepText.setTextColor(TemplateTabListener.this.activity.getResources().getColor(R.color.theme_pink1));

                        horizontalIcon.setVisibility(View.GONE);
                        verticalIcon.setVisibility(View.GONE);

                        MainTemplateActivity.setupGradientAdapter(
                            TemplateTabListener.this.activity,
                            gradientPalette,
                            "Sweep",
                            "Horizontal"
                        );
                    }
                });

                // Either arrow passes "Linear", so pressing one also sets the type to linear,
                // while the label colours are left as they were.
                horizontalIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        MainTemplateActivity.setupGradientAdapter(
                            TemplateTabListener.this.activity,
                            gradientPalette,
                            "Linear",
                            "Horizontal"
                        );
                    }
                });

                // Vertical is reached only through this arrow.
                verticalIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        MainTemplateActivity.setupGradientAdapter(
                            TemplateTabListener.this.activity,
                            gradientPalette,
                            "Linear",
                            "Vertical"
                        );
                    }
                });

                // On every entry to the tab, the gradient list is reset to Linear Horizontal.
                // Label colours and arrow visibility are not reset and keep whatever the last
                // click left.
                MainTemplateActivity.setupGradientAdapter(
                    this.activity,
                    gradientPalette,
                    "Linear",
                    "Horizontal"
                );
                return;
            case 5:
                // Tile names come from resources and go to a BackgroundTilesAdapter bound to the
                // selected sticker, as in the colour and font tabs.
                String[] tiles = this.activity.getResources().getStringArray(R.array.tilesArray);
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.VISIBLE);
                this.activity.shadowLayout.setVisibility(View.GONE);
                this.activity.tilesRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, true));
                while (true) {
                    MainTemplateActivity tilesActivity = this.activity;
                    if (i < tilesActivity.maxStickers) {
                        // If no index matches, the tiles recycler keeps its previous adapter, and
                        // the reset card below is still wired.
                        if (StickerView.selectedIndex == i) {
                            BackgroundTilesAdapter adapter = new BackgroundTilesAdapter(
                                tilesActivity.getApplicationContext(),
                                tiles,
                                this.activity.stickerViews.get(i),
                                this.activity.stickerView,
                                this.activity.textList,
                                i
                            );
                            this.activity.tilesRecycler.setAdapter(adapter);
                        }
                        i++;
                    } else {
                        ((CardView) this.activity.findViewById(R.id.backgroundTilesImagess))
                            .setOnClickListener(new View.OnClickListener() {
                                // The reset scans for the selected sticker at click time, so it
                                // acts on whichever sticker is selected then, not the one selected
                                // when the tab was opened.
                                public void onClick(View view) {
                                    // j is local to each click, so every click scans from index 0.
                                    int j = 0;
                                    while (true) {
                                        MainTemplateActivity clickActivity = TemplateTabListener.this.activity;
                                        if (j < clickActivity.maxStickers) {
                                            if (StickerView.selectedIndex == j) {
                                                // The drawable is taken by index from stickerViews,
                                                // the same list the adapters were given.
                                                StickerTextDrawable drawable = clickActivity.stickerViews.get(j);
                                                // Any shader on the text paint is removed first,
                                                // because while a Paint holds a shader the shader
                                                // decides the colour, and the black from setColor
                                                // would not show.
                                                drawable.textPaint.setShader(null);
                                                drawable.textPaint.setColor(Color.BLACK);

                                                // The record's tile is cleared too, so the stored
                                                // state matches the drawable. updateSticker then
                                                // redraws that drawable in the sticker view.
                                                TemplateTabListener.this.activity.textList.get(j).setStickerBackgroundTile(null);
                                                TemplateTabListener.this.activity.stickerView.updateSticker(TemplateTabListener.this.activity.stickerViews.get(j));
                                            }
                                            j++;
                                        } else {
                                            return;
                                        }
                                    }
                                }
                            });
                        // The card is wired only after the scan ends, and returning here keeps
                        // case 5 from running on into case 6.
                        return;
                    }
                }
            // Shadow tab: one layout is shown, then six controls are wired. The wiring does not
            // depend on which sticker is selected when the tab opens.
            case 6:
                this.activity.textAlignLayout.setVisibility(View.GONE);
                this.activity.fontOptionLayout.setVisibility(View.GONE);
                this.activity.fontStyleLayout.setVisibility(View.GONE);
                this.activity.fontColorLayout.setVisibility(View.GONE);
                this.activity.gradientLayout.setVisibility(View.GONE);
                this.activity.tilesLayout.setVisibility(View.GONE);
                this.activity.shadowLayout.setVisibility(View.VISIBLE);

                // The five shadow buttons are found on each entry and their listeners replaced, as
                // in the gradient tab.
                ImageView incrementTop = (ImageView) this.activity.findViewById(R.id.incrementTop);
                ImageView incrementBottom = (ImageView) this.activity.findViewById(R.id.incrementBottom);
                ImageView incrementLeft = (ImageView) this.activity.findViewById(R.id.incrementLeft);
                ImageView incrementRight = (ImageView) this.activity.findViewById(R.id.incrementRight);
                // removeShadow clears both offsets and the radius. Each of the four arrows moves
                // the shadow by one unit.
                ImageView removeShadow = (ImageView) this.activity.findViewById(R.id.removeShadow);

                // shadowOffsetX and shadowOffsetY are the shadow dx and dy. Both
                // counters live on the activity and are never read back from the sticker. After
                // the selection changes, the next click therefore continues from the last offset
                // used. Neither counter has a bound.
                incrementTop.setOnClickListener(new View.OnClickListener() {
                    // Worked example: from offsets (0, 0), two Top clicks and one Right click
                    // leave dx 1 and dy -2. Each click re-applies the shadow to the selected
                    // sticker at once.
                    public void onClick(View view) {
                        // Top lowers dy, moving the shadow up, and Bottom raises it. Left and
                        // Right change dx.
                        TemplateTabListener.this.activity.shadowOffsetY--;
                        // All five buttons run this same scan and change only the index equal to
                        // StickerView.selectedIndex. If no index matches, the counter still moves
                        // but no sticker changes.
                        int j = 0;

                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    // The radius is fixed at 10 on every arrow click; only
                                    // removeShadow sets it to 0.
                                    shadowActivity.textList.get(j).setShadowradius(10.0f);
                                    // The record gets radius, offsets and colour before the
                                    // drawable is changed, so it holds the same values as the
                                    // drawn shadow.
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdx(TemplateTabListener.this.activity.shadowOffsetX);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdy(TemplateTabListener.this.activity.shadowOffsetY);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);

                                    // textList and stickerViews are indexed in step, so j names
                                    // the same sticker in both.
                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    // The text drawn with the shadow comes from textEditor, not
                                    // from the record. The font size is parsed from the record's
                                    // string, so "40" works, while "40.5" or an empty string makes
                                    // parseInt throw NumberFormatException.
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        10.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        TemplateTabListener.this.activity.shadowColor,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });

                incrementBottom.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Each click undoes one Top step.
                        TemplateTabListener.this.activity.shadowOffsetY++;
                        int j = 0;

                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    // Same write order as the Top handler: the record first, then
                                    // the drawable with radius 10.
                                    shadowActivity.textList.get(j).setShadowradius(10.0f);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdx(TemplateTabListener.this.activity.shadowOffsetX);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdy(TemplateTabListener.this.activity.shadowOffsetY);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);

                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        10.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        TemplateTabListener.this.activity.shadowColor,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });

                // Left and Right mirror Top and Bottom on the x axis and use the same scan and
                // write steps.
                incrementLeft.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Each click lowers dx by one, moving the shadow left; dx may go negative.
                        TemplateTabListener.this.activity.shadowOffsetX--;
                        int j = 0;

                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    shadowActivity.textList.get(j).setShadowradius(10.0f);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdx(TemplateTabListener.this.activity.shadowOffsetX);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdy(TemplateTabListener.this.activity.shadowOffsetY);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);

                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        10.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        TemplateTabListener.this.activity.shadowColor,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });

                incrementRight.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Each click raises dx by one.
                        TemplateTabListener.this.activity.shadowOffsetX++;
                        int j = 0;

                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    shadowActivity.textList.get(j).setShadowradius(10.0f);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdx(TemplateTabListener.this.activity.shadowOffsetX);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdy(TemplateTabListener.this.activity.shadowOffsetY);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);

                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        10.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        TemplateTabListener.this.activity.shadowColor,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });

                // Both offsets go back to 0 before the scan, so the next arrow click starts one
                // step away from the text.
                removeShadow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        TemplateTabListener.this.activity.shadowOffsetY = 0;
                        TemplateTabListener.this.activity.shadowOffsetX = 0;

                        int j = 0;
                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    // Radius 0 is written to both the record and the drawable,
                                    // while shadowColor is kept. A later arrow click brings the
                                    // shadow back in that colour with radius 10; for example, one
                                    // Left click after this gives dx -1, dy 0.
                                    shadowActivity.textList.get(j).setShadowradius(0.0f);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdx(TemplateTabListener.this.activity.shadowOffsetX);
                                    TemplateTabListener.this.activity.textList.get(j).setShadowdy(TemplateTabListener.this.activity.shadowOffsetY);
                                    // The record keeps shadowColor even though the radius is now
                                    // 0.
                                    TemplateTabListener.this.activity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);

                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        0.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        TemplateTabListener.this.activity.shadowColor,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });

                // The colour slider is looked up and stored on the activity each time the tab
                // opens, and the settings below are applied again.
                this.activity.colorSeekBar = (ColorSeekBar) this.activity.findViewById(R.id.colorSlider);
                // Positions run from 0 to 100, and both the colour and alpha bars go back to
                // position 10 on every entry. shadowColor keeps the last picked colour until the
                // slider is moved.
                this.activity.colorSeekBar.setMaxPosition(100);
                this.activity.colorSeekBar.setColorBarPosition(10);
                this.activity.colorSeekBar.setAlphaBarPosition(10);
                this.activity.colorSeekBar.setShowAlphaBar(true);
                this.activity.colorSeekBar.setBarHeight(5.0f);
                this.activity.colorSeekBar.setThumbHeight(30.0f);
                this.activity.colorSeekBar.setBarMargin(10.0f);
                // Only the resulting colour is used; the colour and alpha bar positions passed in
                // are ignored.
                this.activity.colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                    public void onColorChangeListener(final int colorBarPosition, final int alphaBarPosition, final int color) {
                        // The picked colour goes into shadowColor, which the arrow and remove
                        // buttons also use as the shadow colour.
                        TemplateTabListener.this.activity.shadowColor = color;
                        // Moving the slider with no sticker selected still updates shadowColor,
                        // which the next arrow click then uses.
                        int j = 0;

                        while (true) {
                            MainTemplateActivity shadowActivity = TemplateTabListener.this.activity;
                            if (j < shadowActivity.maxStickers) {
                                if (StickerView.selectedIndex == j) {
                                    // The colour and radius 10 are written to the record here,
                                    // and its offsets stay as last set. The drawable is redrawn
                                    // with radius 10 and the current offsets.
                                    shadowActivity.textList.get(j).setShadowColor(TemplateTabListener.this.activity.shadowColor);
                                    shadowActivity.textList.get(j).setShadowradius(10.0f);

                                    StickerTextDrawable drawable = TemplateTabListener.this.activity.stickerViews.get(j);
                                    // The colour passed here equals shadowColor, which was just
                                    // set above.
                                    FlyerUtils.setStickerShadow(
                                        drawable,
                                        10.0f,
                                        TemplateTabListener.this.activity.shadowOffsetX,
                                        TemplateTabListener.this.activity.shadowOffsetY,
                                        color,
                                        TemplateTabListener.this.activity.textEditor.getText().toString(),
                                        TemplateTabListener.this.activity.stickerView,
                                        Integer.parseInt(TemplateTabListener.this.activity.textList.get(j).getFont_size())
                                    );
                                }
                                j++;
                            } else {
                                return;
                            }
                        }
                    }
                });
                // This return ends the shadow case. The handlers set above run later, on clicks
                // and slider moves.
                return;
            // Indices outside 0 to 6 change no layout and set no listener.
            default:
                return;
        }
    }

    /**
     * All panel switching happens when a selection starts, and the end of a selection is ignored.
     */
    @Override
    public void onEndTabSelected(NavigationTabBar.Model model, int index) {
    }
}
