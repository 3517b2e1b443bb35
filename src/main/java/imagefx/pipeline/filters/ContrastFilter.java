/*
 * Changes a bitmap's contrast in place: pixels are copied out, adjusted by
 * NativeImageProcessor.doContrast using the stored factor, and copied back.
 */
package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class ContrastFilter implements Filter
 {
	  public float contrast = 0.0f;
	    
	 public ContrastFilter(float contrast)
	 {
		 this.contrast = contrast;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {

			int w = mutableBitmap.getWidth();
			int h = mutableBitmap.getHeight();
			 
			 // One int per pixel; a 2000×1500 image allocates 3,000,000 ints here.
			 int[] pix = new int[w*h];
			 
			 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
					 
			 NativeImageProcessor.doContrast(pix, this.contrast, w, h);
			 
			 // The bitmap must be mutable, otherwise setPixels throws IllegalStateException.
			 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
			 return mutableBitmap;
		 }
	 

}
