/*
 * Builds the template editor's canvas from the activity's data when run. Glide loads
 * backgroundImage at mainConstraintLayout's current size into templateBackground1, and only once
 * that bitmap arrives does the listener size stickerView to it, store its width and height in
 * default shared preferences, start one sized and positioned load per sticker entry, and build one
 * StickerTextDrawable per text entry. The frame heights at the end of run are applied right after
 * the request starts, so they never wait on the image. TemplateViewAdder later reads the stored
 * width and height back to size each BitmapSticker it adds.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Sticker_Data;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;

import app.ads.FlyerUtils;
import app.flyer.sticker.StickerTextDrawable;
import app.util.AppUtils;

/**
 * TemplateImageLoader is responsible for loading the template image to the MainTemplateActivity.
 * It loads the image, sticker, and text to the activity.
 */
public class TemplateImageLoader implements Runnable {
    /**
     * Supplies every input (backgroundImage, stickerDataList, textList, layoutMargins,
     * aspectRatios) and receives every output (view sizes, stickerLinks, stickerViews,
     * gradientColors).
     */
    public final MainTemplateActivity activity;

    public TemplateImageLoader(MainTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Overridden to load the template image to the activity.
     */
    @Override
    public void run() {
        // Load the template image using Glide.
        Glide.with(activity).asBitmap().load
                (activity.backgroundImage).override(activity.mainConstraintLayout.getWidth(), activity.mainConstraintLayout.getHeight()).
                listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model,
                                     Target<Bitmap> target, boolean isFirstResource) {
                        // Handle the image load failure.
                        activity.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to tell the target of the failure; only
                        // the progress bar is hidden, and no stickers or texts are added.
                        return false;
                    }

                    // Handle the image load success.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                     Target<Bitmap> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        // Hide the progress bar and show the image view.
                        activity.progressBar.setVisibility(View.GONE);
                        // selectImage1 becomes visible only on success, after the background has
                        // loaded.
                        activity.selectImage1.setVisibility(View.VISIBLE);
                        // Set the width and height of the image.
                        activity.stickerView.getLayoutParams().width = resource.getWidth();
                        // stickerView takes the decoded bitmap's pixel size, which all sticker and
                        // text placements below are scaled against.
                        activity.stickerView.getLayoutParams().height = resource.getHeight();
                        Log.d("Template", AppUtils.newStringBuilder("onResourceReadytttttt: ").append(resource.getWidth()).append("================").append(resource.getHeight()).toString());

                        // Save the image width and height to the shared preferences.
                        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).
                                edit().putInt("preference_value2", resource.getWidth()).apply();
                        // Two separate apply calls; apply updates the in-memory preferences at
                        // once, so TemplateViewAdder sees these values even before the disk write
                        // ends. If this never runs, it reads 0 for both.
                        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).
                                edit().putInt("preference_value3", resource.getHeight()).apply();
                        Log.i("Template", "init: +image1111" + resource.getHeight());

                        // Add the stickerData to the activity.
                        if (activity.stickerDataList != null) {
                            // Sticker sizes and positions are percentages of the bitmap: a
                            // 1080-wide bitmap with sticker_width 25 gives 270 px, and
                            // sticker_posx 10 gives 108 px. Each display image is also recorded in
                            // stickerLinks, in list order.
                            for (int i = 0; i < activity.stickerDataList.size(); i++) {
                                Sticker_Data stickerData = activity.stickerDataList.get(i);
                                activity.stickerLinks.add(stickerData.getDisplay_image());
                                Log.i("Template", "onResourceReady:resource.getWidth() * 0.8f" + (resource.getWidth() * 80 / 100) + "  " + resource.getHeight() * 80 / 100);
                                // Add the sticker to the activity using Glide.
                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load
                                        (stickerData.getDisplay_image()).override(resource.getWidth() * stickerData.getSticker_width() / 100,
                                                resource.getHeight() * stickerData.getSticker_height() / 100).listener(new BitmapLoadListener(activity, resource.getWidth() * stickerData.getSticker_posx() / 100,
                                                resource.getHeight() * stickerData.getSticker_posy() / 100));
                                // submit starts the load with no view target, so the decoded
                                // bitmap reaches only the BitmapLoadListener, which gets the
                                // computed position.
                                requestBuilder.submit();
                            }
                        }

                        // Add the text to the activity.
                        if (activity.textList != null) {
                            for (int i = 0; i < activity.textList.size(); i++) {
                                Texts texts = activity.textList.get(i);
                                // font_type must name a font file under the app's assets;
                                // createFromAsset throws for one that can't be opened.
                                Typeface myFont = Typeface.createFromAsset(activity.getAssets(), texts.getFont_type());
                                // A fresh drawable per text entry, given activity.prefWidth, the
                                // value TemplateViewAdder loads from the stored width, rather than
                                // this bitmap's width.
                                StickerTextDrawable mainStickerTextDrawable = new StickerTextDrawable(activity, activity.prefWidth);
                                // Next, gradientColors is overwritten for each entry: a
                                // gradient_color string is split on spaces and a null one sets it
                                // to null, so each text is styled with its own gradient only.
                                // desired_weight, desired_height, layout_x and layout_y are
                                // fractions of the bitmap: layout_x 0.5 on a 1080-wide bitmap
                                // gives 540 px.
                                Log.d("STICKER_TEXT==>>", AppUtils.newStringBuilder("onResourceReady: ").append(StickerTextDrawable.text).append("======").append(myFont).toString());
                                // Split the gradient colors.
                                activity.gradientColors = texts.getGradient_color() == null ? null : texts.getGradient_color().split(" ");
                                // Place the text sticker on the sticker view.
                                FlyerUtils.placeTextSticker(mainStickerTextDrawable,
                                        Float.parseFloat(texts.getDesired_weight()) * resource.getWidth(),
                                        Float.parseFloat(texts.getDesired_height()) * resource.getHeight(),
                                        Float.parseFloat(texts.getLayout_x()) * resource.getWidth(),
                                        Float.parseFloat(texts.getLayout_y()) * resource.getHeight(),
                                        activity.stickerView, resource.getWidth(),
                                        resource.getHeight(), activity.maxStickers, activity.textList,
                                        Float.parseFloat(texts.getRotation_angle()), activity);
                                // Add the text to the activity.
                                if (texts.getAlign().equals("left")) {
                                    // font_size, letter_spacing, line_spacing and rotation_angle
                                    // must parse as floats, and color must be a format
                                    // Color.parseColor accepts.
                                    FlyerUtils.addSticker(mainStickerTextDrawable, texts.getText(),
                                            Float.parseFloat(texts.getFont_size()),
                                            Color.parseColor(texts.getColor()),
                                            myFont,
                                            Boolean.parseBoolean(texts.getUnderLine()),
                                            Boolean.parseBoolean(texts.getStrikethrough()),
                                            Float.parseFloat(texts.getLetter_spacing()),
                                            Float.parseFloat(texts.getLine_spacing()),
                                            Float.parseFloat(texts.getRotation_angle()),
                                            activity.stickerView,
                                            Layout.Alignment.ALIGN_NORMAL, activity.gradientColors,
                                            texts.getGradient_type(), texts.getGradient_direction());
                                } else if (texts.getAlign().equals("center")) {
                                    // "center" maps to ALIGN_CENTER; all three branches pass the
                                    // same values apart from the alignment.
                                    FlyerUtils.addSticker(mainStickerTextDrawable, texts.getText(),
                                            Float.parseFloat(texts.getFont_size()),
                                            Color.parseColor(texts.getColor())
                                            ,
                                            myFont
                                            ,
                                            Boolean.parseBoolean(texts.getUnderLine()),
                                            Boolean.parseBoolean(texts.getStrikethrough()),
                                            Float.parseFloat(texts.getLetter_spacing()),
                                            Float.parseFloat(texts.getLine_spacing()),
                                            Float.parseFloat(texts.getRotation_angle()),
                                            activity.stickerView,
                                            Layout.Alignment.ALIGN_CENTER, activity.gradientColors,
                                            texts.getGradient_type(), texts.getGradient_direction());
                                } else if (texts.getAlign().equals("right")) {
                                    // "right" maps to ALIGN_OPPOSITE. The comparisons are exact
                                    // and case-sensitive, and getAlign must not be null.
                                    FlyerUtils.addSticker(mainStickerTextDrawable, texts.getText(),
                                            Float.parseFloat(texts.getFont_size()),
                                            Color.parseColor(texts.getColor()),
                                            myFont,
                                            Boolean.parseBoolean(texts.getUnderLine()),
                                            Boolean.parseBoolean(texts.getStrikethrough()),
                                            Float.parseFloat(texts.getLetter_spacing()),
                                            Float.parseFloat(texts.getLine_spacing()),
                                            Float.parseFloat(texts.getRotation_angle()),
                                            activity.stickerView,
                                            Layout.Alignment.ALIGN_OPPOSITE, activity.gradientColors,
                                            texts.getGradient_type(), texts.getGradient_direction());
                                }
                                // Reached for every text entry, including one whose align matches
                                // none of the three branches; that drawable has been placed but
                                // has received no text from addSticker.
                                activity.stickerViews.add(mainStickerTextDrawable);
                            }
                        }

                        // Returning false lets Glide still set the bitmap into
                        // templateBackground1.
                        return false;
                    }
                }).into(activity.templateBackground1);

        // Apply the template margins to the frame layouts.
        Log.i("Template", "onResourceReadyyyyyyy11: ===>" + activity.aspectRatios.get(0));
        // layoutMargins and aspectRatios must each hold at least one entry; only the first is
        // used. Full width, and a MATCH_CONSTRAINT height with a percent height makes each frame
        // that fraction of its parent's height: the photo slot's frame from the top, and the
        // frame below it.
        ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // margin_top is a fraction of the parent's height: "0.7" makes singleFrame 70 percent of
        // it.
        topParams.matchConstraintPercentHeight = Float.parseFloat(activity.layoutMargins.get(0).getMargin_top());
        activity.singleFrame.setLayoutParams(topParams);
        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        bottomParams.matchConstraintPercentHeight = Float.parseFloat(activity.layoutMargins.get(0).getMargin_bottom());
        // Chains the lower frame directly under singleFrame; with margin_top 0.7 and margin_bottom
        // 0.3 the two frames together fill the parent's height.
        bottomParams.topToBottom = activity.singleFrame.getId();
        activity.singleConstraintFrame.setLayoutParams(bottomParams);
    }
}
