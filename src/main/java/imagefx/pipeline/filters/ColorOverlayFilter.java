package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.pipeline.Filter;

public class ColorOverlayFilter implements Filter
 {

	 // The arguments are ignored; the overlay always uses fixed values.
	 public ColorOverlayFilter(int depth,float red,float green,float blue)
	 {
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 int w = mutableBitmap.getWidth();
	 int h = mutableBitmap.getHeight();
		 
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 // Pixels are read and written in place on the given bitmap, so it must be mutable; the
		 // returned reference is the same object.
		 NativeImageProcessor.doColorOverlay(pix, 100, 0.2f, 0.2f, 0.1f, w, h);
		
		 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 return mutableBitmap;
	 }
	 

}
