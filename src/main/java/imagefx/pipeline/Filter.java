package imagefx.pipeline;

import android.graphics.Bitmap;

/**
 * One step of a FilterChain: takes a bitmap and returns the filtered result.
 */
public interface Filter
 {
	 Bitmap apply(Bitmap mutableBitmap);
}
