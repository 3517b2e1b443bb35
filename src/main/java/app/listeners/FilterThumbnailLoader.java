/*
 * Produces the filter-preview thumbnails shown by FilterActivity. run() gets a small base bitmap,
 * either decoded from the filter.png asset or squeezed from the given bitmap, and pairs it with a
 * fixed series of named FilterChain objects. It then scales each entry to the thumbnail dimension
 * and runs its chain. Results pass through ImageStore's static lists, which each run replaces, and
 * end up in the activity's items list on the UI thread. A failed decode ends the run before any
 * shared list or the adapter is touched.
 */
package app.listeners;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.FilterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import imagefx.geometry.CurvePoint;
import imagefx.pipeline.FilterChain;
import imagefx.pipeline.filters.BrightnessFilter;
import imagefx.pipeline.filters.ColorOverlayFilter;
import imagefx.pipeline.filters.ContrastFilter;
import imagefx.pipeline.filters.CurveFilter;
import imagefx.pipeline.filters.SaturationFilter;
import imagefx.pipeline.filters.VignetteFilter;
import imagefx.store.ImageItem;
import imagefx.store.ImageStore;

/**
 * Builds the preview list for FilterActivity: one "Normal" entry, then one entry per FilterChain,
 * each drawn on a thumbnail-sized copy of the base bitmap. The adapter's list is replaced and
 * refreshed through runOnUiThread, so run() can be called from a worker thread.
 */
public class FilterThumbnailLoader implements Runnable {
    /**
     * Receives the finished entries in its items field and owns the adapter that is notified at
     * the end.
     */
    public final FilterActivity activity;
    /**
     * When null, the base image is decoded from the asset instead; otherwise it is only read,
     * through createScaledBitmap.
     */
    public final Bitmap sourceBitmap;

    public FilterThumbnailLoader(FilterActivity activity, Bitmap sourceBitmap) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        // A null source selects the asset path; any other bitmap is squeezed to 100x100 in the
        // else branch.
        if (sourceBitmap == null) {
            Context appContext = activity.getApplicationContext();
            AssetManager am = appContext.getAssets();

            try {
                /* get input stream */
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, a decode call fills only outWidth and outHeight and
                // returns no pixels; the loop below reads those two fields.
                options.inJustDecodeBounds = true;
                InputStream ims = am.open("filter.png");
                // Target edge in pixels for the sampled asset, the same 100 used for the fixed
                // size of a given bitmap.
                int max = 100;

                // The sample size doubles until either half-dimension divided by it drops below
                // max. For example, 800x600 gives halfHeight=400 and halfWidth=300. Scale then goes 1, 2, 4 and
                // stops at 4 because 300/4=75. The result is always a power of two.
                int scale = 1;
                if (options.outHeight > max || options.outWidth > max) {
                    int halfHeight = options.outHeight / 2;
                    int halfWidth = options.outWidth / 2;
                    while ((halfHeight / scale) >= max && (halfWidth / scale) >= max) {
                        scale *= 2;
                    }
                }

                /* decode to bitmap with scale */
                options.inSampleSize = scale;
                // Turned off again so decodeStream returns pixels rather than only bounds;
                // inSampleSize then divides each edge, e.g. 4 turns 800x600 into 200x150.
                options.inJustDecodeBounds = false;
                // decodeStream returns null when the stream can't be decoded, and the null check
                // after this branch catches that case.
                bitmap = BitmapFactory.decodeStream(ims, null, options);
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure nothing is replaced, so the adapter keeps showing its earlier
                // list.
                return;
            }
        } else {
            // Squeezed to a fixed 100x100 whatever its aspect ratio, so an 800x600 source is
            // stretched vertically; false skips bilinear filtering while scaling.
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, false);
        }

        // Also covers a null result from decodeStream; returning here leaves ImageStore and the
        // adapter unchanged.
        if (bitmap == null) return;

        /* add normal */
        // New lists on every run, and activity.items is cleared below, so running again does not
        // add duplicate entries.
        ImageStore.pendingImages = new ArrayList<>();
        ImageStore.processedImages = new ArrayList<>();
        // Kept in a final local so the UI-thread task adds the list built by this run, even if a
        // later run has reassigned the static field by then.
        final List<ImageItem> processedImages = ImageStore.processedImages;

        // The unfiltered entry goes in first, so it heads the list ahead of every chain.
        ImageItem normalItem = new ImageItem();
        normalItem.bitmap = bitmap;
        normalItem.name = "Normal";
        ImageStore.pendingImages.add(normalItem);

        Context context = activity.getApplicationContext();
        // Chains are appended in the order written below, and that is the order of the thumbnails
        // after Normal.
        List<FilterChain> chains = new ArrayList<>();

        {
            // Struck
            FilterChain chain = new FilterChain();
            // The name comes from string resources, so it follows the device language; it is
            // copied into the item's name later.
            chain.name = context.getString(R.string.struck);
            // Each curve array lists points with rising first coordinates, from (0, 0) to (255,
            // 255), covering the full 8-bit range.
            CurvePoint[] rgb = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(80, 43), new CurvePoint(149, 102), new CurvePoint(201, 173), new CurvePoint(255, 255)};
            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(125, 147), new CurvePoint(177, 199), new CurvePoint(213, 228), new CurvePoint(255, 255)};
            CurvePoint[] g = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(57, 76), new CurvePoint(103, 130), new CurvePoint(167, 192), new CurvePoint(211, 229), new CurvePoint(255, 255)};
            CurvePoint[] b = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(38, 62), new CurvePoint(75, 112), new CurvePoint(116, 158), new CurvePoint(171, 204), new CurvePoint(212, 233), new CurvePoint(255, 255)};
            // Four point arrays go into the same positions as the variables rgb, r, g and b here;
            // other blocks pass null for the slots they leave out.
            CurveFilter filter = new CurveFilter(rgb, r, g, b);
            chain.filters.add(filter);
            chains.add(chain);
        }
        {
            // Clarendon
            FilterChain chain = new FilterChain(context.getString(R.string.clarendon));
            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(56, 68), new CurvePoint(196, 206), new CurvePoint(255, 255)};
            CurvePoint[] g = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(46, 77), new CurvePoint(160, 200), new CurvePoint(255, 255)};
            CurvePoint[] b = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(33, 86), new CurvePoint(126, 220), new CurvePoint(255, 255)};

            // Filters are added in this order: contrast, then brightness, then the curve.
            ContrastFilter contrast = new ContrastFilter(1.5f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(-10);
            chain.filters.add(brightness);

            CurveFilter curve = new CurveFilter(null, r, g, b);
            chain.filters.add(curve);
            chains.add(chain);
        }

        // Old man
        {

            FilterChain chain = new FilterChain(context.getString(R.string.oldman));

            BrightnessFilter brightness = new BrightnessFilter(30);
            chain.filters.add(brightness);

            SaturationFilter saturation = new SaturationFilter(.8f);
            chain.filters.add(saturation);

            ContrastFilter contrast = new ContrastFilter(1.3f);
            chain.filters.add(contrast);

            // The only filter in this file that also takes a Context; its number is 100 here, 150
            // for April and 200 for Rise and haan.
            VignetteFilter vignette = new VignetteFilter(context, 100);
            chain.filters.add(vignette);

            // ColorOverlayFilter appears only in this chain, as its last step.
            ColorOverlayFilter overlay = new ColorOverlayFilter(100, 0.2f, 0.2f, 0.1f);
            chain.filters.add(overlay);

            chains.add(chain);
        }

        /* Mars */
        {

            // Mars has just two steps: the same 1.5 contrast as Clarendon, then +10 brightness
            // instead of -10, and no curve.
            FilterChain chain = new FilterChain(context.getString(R.string.mars));

            ContrastFilter contrast = new ContrastFilter(1.5f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(10);
            chain.filters.add(brightness);

            chains.add(chain);
        }

        // Rise
        {
            // Rise and April share identical curve arrays and the same filter order; they differ
            // only in contrast (1.9 vs 1.5), brightness (60 vs 5) and vignette value (200 vs 150).
            FilterChain chain = new FilterChain(context.getString(R.string.rise));

            ContrastFilter contrast = new ContrastFilter(1.9f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(60);
            chain.filters.add(brightness);

            VignetteFilter vignette = new VignetteFilter(context, 200);
            chain.filters.add(vignette);

            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(39, 70), new CurvePoint(150, 200), new CurvePoint(255, 255)};
            CurvePoint[] b = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(45, 64), new CurvePoint(170, 190), new CurvePoint(255, 255)};
            CurveFilter curve = new CurveFilter(null, b, null, r);
            chain.filters.add(curve);

            chains.add(chain);
        }

        // April
        {
            FilterChain chain = new FilterChain(context.getString(R.string.april));

            ContrastFilter contrast = new ContrastFilter(1.5f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(5);
            chain.filters.add(brightness);

            VignetteFilter vignette = new VignetteFilter(context, 150);
            chain.filters.add(vignette);

            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(39, 70), new CurvePoint(150, 200), new CurvePoint(255, 255)};
            CurvePoint[] b = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(45, 64), new CurvePoint(170, 190), new CurvePoint(255, 255)};
            CurveFilter curve = new CurveFilter(null, b, null, r);
            chain.filters.add(curve);

            chains.add(chain);
        }

        // Amazon
        {
            // Amazon gives an array only to the fourth curve slot, after a mild 1.2 contrast.
            FilterChain chain = new FilterChain(context.getString(R.string.amazon));

            ContrastFilter contrast = new ContrastFilter(1.2f);
            chain.filters.add(contrast);

            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(11, 40), new CurvePoint(36, 99), new CurvePoint(86, 151), new CurvePoint(167, 209), new CurvePoint(255, 255)};
            CurveFilter curve = new CurveFilter(null, null, null, r);
            chain.filters.add(curve);

            chains.add(chain);
        }


        // Starlit
        {
            // Starlit is a single eight-point curve in the first slot and nothing else.
            FilterChain chain = new FilterChain();
            chain.name = context.getString(R.string.starlit);
            CurvePoint[] rgb = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(34, 6), new CurvePoint(69, 23), new CurvePoint(100, 58), new CurvePoint(150, 154), new CurvePoint(176, 196), new CurvePoint(207, 233), new CurvePoint(255, 255)};
            CurveFilter filter = new CurveFilter(rgb, null, null, null);
            chain.filters.add(filter);
            chains.add(chain);
        }

        // Whisper
        {
            FilterChain chain = new FilterChain();
            chain.name = context.getString(R.string.whisper);
            // Whisper fills all four curve slots and runs a 1.5 contrast step ahead of the curve.
            CurvePoint[] rgb = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(174, 109), new CurvePoint(255, 255)};
            CurvePoint[] r = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(70, 114), new CurvePoint(157, 145), new CurvePoint(255, 255)};
            CurvePoint[] g = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(109, 138), new CurvePoint(255, 255)};
            CurvePoint[] b = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(113, 152), new CurvePoint(255, 255)};

            ContrastFilter contrast = new ContrastFilter(1.5f);
            chain.filters.add(contrast);

            CurveFilter curve = new CurveFilter(rgb, r, g, b);
            chain.filters.add(curve);
            chains.add(chain);
        }

        // Lime
        {
            FilterChain chain = new FilterChain();
            chain.name = context.getString(R.string.lime);
            CurvePoint[] green = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(165, 114), new CurvePoint(255, 255)};

            // Like Amazon, Lime sets only the fourth slot.
            CurveFilter filter = new CurveFilter(null, null, null, green);
            chain.filters.add(filter);
            chains.add(chain);
        }

        // haan
        {
            // haan shares Rise's brightness 60 and vignette 200, but uses contrast 1.3 and a
            // single array in the third slot.
            FilterChain chain = new FilterChain(context.getString(R.string.haan));

            ContrastFilter contrast = new ContrastFilter(1.3f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(60);
            chain.filters.add(brightness);

            VignetteFilter vignette = new VignetteFilter(context, 200);
            chain.filters.add(vignette);

            CurvePoint[] green = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(113, 142), new CurvePoint(255, 255)};
            CurveFilter curve = new CurveFilter(null, null, green, null);
            chain.filters.add(curve);

            chains.add(chain);
        }


        // Bluemess
        {
            FilterChain chain = new FilterChain();
            chain.name = context.getString(R.string.bluemess);
            CurvePoint[] blue = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(86, 34), new CurvePoint(117, 41), new CurvePoint(146, 80), new CurvePoint(170, 151), new CurvePoint(200, 214), new CurvePoint(225, 242), new CurvePoint(255, 255)};

            // Bluemess adds its curve first, then brightness 30 and a contrast of 1.
            CurveFilter curve = new CurveFilter(null, blue, null, null);
            chain.filters.add(curve);

            BrightnessFilter brightness = new BrightnessFilter(30);
            chain.filters.add(brightness);

            ContrastFilter contrast = new ContrastFilter(1);
            chain.filters.add(contrast);

            chains.add(chain);
        }

        //Adele
        {
            // Adele is one saturation step; Cruz and Audrey begin with the same
            // SaturationFilter(-100), then add contrast 1.3 and brightness 20, and Audrey also
            // adds a curve in the second slot.
            FilterChain chain = new FilterChain(context.getString(R.string.adele));
            SaturationFilter filter = new SaturationFilter(-100);
            chain.filters.add(filter);
            chains.add(chain);
        }

        // Cruz
        {
            FilterChain chain = new FilterChain(context.getString(R.string.cruz));

            SaturationFilter saturation = new SaturationFilter(-100);
            chain.filters.add(saturation);

            ContrastFilter contrast = new ContrastFilter(1.3f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(20);
            chain.filters.add(brightness);
            chains.add(chain);
        }

        //Metropolis
        {
            FilterChain chain = new FilterChain(context.getString(R.string.metropolis));
            // Metropolis passes -1 for saturation, unlike the -100 used by the chains around it.
            SaturationFilter saturation = new SaturationFilter(-1);
            chain.filters.add(saturation);

            ContrastFilter contrast = new ContrastFilter(1.7f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(70);
            chain.filters.add(brightness);
            chains.add(chain);
        }
        // Audrey
        {
            FilterChain chain = new FilterChain(context.getString(R.string.audrey));
            CurvePoint[] blue = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(124, 138), new CurvePoint(255, 255)};

            SaturationFilter saturation = new SaturationFilter(-100);
            chain.filters.add(saturation);

            ContrastFilter contrast = new ContrastFilter(1.3f);
            chain.filters.add(contrast);

            BrightnessFilter brightness = new BrightnessFilter(20);
            chain.filters.add(brightness);

            CurveFilter curve = new CurveFilter(null, blue, null, null);
            chain.filters.add(curve);
            chains.add(chain);
        }

        // Every chain entry starts with the same base bitmap object as Normal; the loop below
        // replaces each item's reference with its scaled result.
        for (FilterChain chain : chains) {
            ImageItem item = new ImageItem();
            item.bitmap = bitmap;
            item.chain = chain;
            // The item takes the chain's name as its label.
            item.name = chain.name;
            ImageStore.pendingImages.add(item);
        }



        /* load the thumbnails */
        final List<ImageItem> items = activity.items;

        // This loop runs on the calling thread, so when run() is on a worker thread the filtering
        // stays off the UI thread.
        for (ImageItem item : ImageStore.pendingImages) {
            // getDimension returns pixels for the current display as a float, and the int cast
            // drops the fraction, e.g. 72.6 becomes 72.
            float thumbnailSize = context.getResources().getDimension(R.dimen.thumbnail_size);
            // The output is square whatever the base bitmap's shape; only the item's reference
            // changes, not the base bitmap.
            item.bitmap = Bitmap.createScaledBitmap(item.bitmap, (int) thumbnailSize, (int) thumbnailSize, false);
            // The chain runs on the thumbnail-sized bitmap, so the work grows with the thumbnail
            // area rather than the base image; its return value replaces the item's bitmap.
            item.bitmap = item.chain.apply(item.bitmap);
            // The same ImageItem objects are added, now holding their filtered thumbnails.
            ImageStore.processedImages.add(item);
        }

        // The adapter's list is replaced and the adapter notified on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The items list object is kept and only its contents are swapped; clearing it
                // first stops entries from an earlier run staying beside the new ones.
                items.clear();
                items.addAll(processedImages);
                // Called after the list changes, still on the UI thread, so the adapter redraws
                // every entry.
                activity.adapter.notifyDataSetChanged();
            }
        });

    }
}
