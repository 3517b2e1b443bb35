/*
 * Darkens the edges of a bitmap by drawing the vignette drawable over it, scaled to the bitmap's
 * size and blended at the stored alpha.
 */
package imagefx.pipeline.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

import imagefx.pipeline.Filter;

public class VignetteFilter implements Filter
 {
	 /**
	  * Used with Paint.setAlpha, whose range is 0 to 255; 0 makes the overlay invisible and 255
	  * draws it at full strength.
	  */
	 public int alpha = 0;
	 public Context context;
	 public VignetteFilter(Context context,int alpha)
	 {
		 this.context = context;
		 this.alpha = alpha;
	 }
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 // The drawable is decoded again on every call, and the result is not cached.
		 Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.vignette);
		 // Scaled to exactly the target's width and height, so the overlay covers the whole image
		 // at position (0,0).
		 overlay = Bitmap.createScaledBitmap(overlay, mutableBitmap.getWidth(),mutableBitmap.getHeight(), true);
		 Paint paint = new Paint(); 
		 paint.setAntiAlias(true); 
		 paint.setAlpha(this.alpha);
		 // Drawing through a Canvas needs a mutable bitmap; the result is written straight into
		 // the passed bitmap.
		 Canvas canvas = new Canvas(mutableBitmap);
		 canvas.drawBitmap(overlay, 0, 0, paint);
		 
		 return mutableBitmap;
	 }
	 

}
