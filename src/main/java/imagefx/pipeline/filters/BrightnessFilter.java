/*
 * Brightens or darkens a bitmap in place: its pixels are copied into an int array, adjusted by
 * NativeImageProcessor.doBrightness and written back.
 */
package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class BrightnessFilter implements Filter
 {
	public int brightness = 0;

	 public BrightnessFilter(int brightness)
	 {
		 this.brightness = brightness;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 int w = mutableBitmap.getWidth();
		 int h = mutableBitmap.getHeight();
		 
		 // One int per pixel, so a 1000×1000 bitmap needs 1,000,000 ints (4 MB).
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 NativeImageProcessor.doBrightness(pix,brightness, w, h);
		 
		 // setPixels requires a mutable bitmap; an immutable one throws IllegalStateException.
		 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 return mutableBitmap;

	 }
	 

}
