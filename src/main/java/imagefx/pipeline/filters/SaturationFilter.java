/*
 * Scales a bitmap's colour saturation in place: its pixels are copied to an int array, passed to
 * NativeImageProcessor.doSaturation with the stored factor, and written back.
 */
package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class SaturationFilter implements Filter
 {
	 
	 public float saturation;

	 public SaturationFilter(float saturation)
	 {
		 this.saturation = saturation;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 int w = mutableBitmap.getWidth();
		 int h = mutableBitmap.getHeight();
		 
		 // Holds every pixel of the image, w*h ints, e.g. 640×480 gives 307,200.
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 
		 NativeImageProcessor.doSaturation(pix, this.saturation, w, h);
		 
		 // A mutable bitmap is required, or setPixels throws IllegalStateException.
		 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 return mutableBitmap;

	 }
}
