/*
 * Blends a colour into every pixel of a bitmap in place, through
 * NativeImageProcessor.doColorOverlay on a copy of the pixels that is written back afterwards.
 */
package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class ColorOverlayFilter implements Filter
 {

	 /**
	  * Passed unchanged to the native call together with the three channel weights.
	  */
	 public int depth;
	 public float red;
	 public float green;
	 public float blue;

	 public ColorOverlayFilter(int depth,float red,float green,float blue)
	 {
		 this.depth = depth;
		 this.red = red;
		 this.green = green;
		 this.blue = blue;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 int w = mutableBitmap.getWidth();
	 int h = mutableBitmap.getHeight();
		 
		 // A full ARGB copy of the image, w*h ints.
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 NativeImageProcessor.doColorOverlay(pix, this.depth, this.red, this.green, this.blue, w, h);
		
		 // Needs a mutable bitmap, or setPixels throws IllegalStateException.
		 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 return mutableBitmap;
	 }
	 

}
