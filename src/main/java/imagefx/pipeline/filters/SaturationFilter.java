package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class SaturationFilter implements Filter
 {
	 
	 public float saturation;

	 public SaturationFilter(float sat)
	 {
		 this.saturation = sat;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 float sat = this.saturation;
		 
		 int w = mutableBitmap.getWidth();
		 int h = mutableBitmap.getHeight();
		 
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 
		 // The stored saturation is passed through unchanged; the result is written into the same
		 // bitmap, which must be mutable.
		 NativeImageProcessor.doSaturation(pix, sat, w, h);
		 
		 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 return mutableBitmap;

	 }
}
