/*
 * Remaps pixel values through tone curves: one curve for all of RGB, plus separate red, green and
 * blue curves. On the first apply, each channel's control points are sorted by x, turned into a
 * lookup curve by CurveUtil.buildCurve and cached. The pixels then go through the RGB curve first
 * and the per-channel curves second. Channels left null at construction use the identity points
 * (0,0) and (255,255).
 */
package imagefx.pipeline.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imagefx.CurveUtil;
import imagefx.geometry.CurvePoint;
import imagefx.pipeline.Filter;

public class CurveFilter implements Filter
 {
	 public CurvePoint[] rgbPoints;
	 public CurvePoint[] redPoints;
	 public CurvePoint[] greenPoints;
	 public CurvePoint[] bluePoints;

	 /**
	  * Sorts the array in place by x with a bubble sort and returns the same array, so the
	  * caller's array is reordered; null gives null. Example: x values 128, 0, 255 become 0, 128,
	  * 255.
	  */
	 public CurvePoint[] sortPoints(CurvePoint[] points)
	 {
		 if(points==null) return null;
		 
		  int n = points.length;
		    CurvePoint tmpPoint;
		    for(int i = 1; i < n; i++)
		    {
		        for(int j = 0; j <= n-2; j++)
		        {
		            //swap required
		            if(points[j].x > points[j+1].x)
		            {
		                tmpPoint = points[j];
		                points[j] = points[j+1];
		                points[j+1] = tmpPoint;
		            }
		        }
		    }
		 
		 
		    return points;
	 }
	 
	 /**
	  * Lookup curves built lazily by apply; once set, they are reused even if the point arrays are
	  * changed later.
	  */
	 public int[] rgbCurve,redCurve,greenCurve,blueCurve;
	 
	 public CurveFilter(CurvePoint[] rgb,CurvePoint[] red,CurvePoint[] green,CurvePoint[] blue)
	 {
		 CurvePoint start = new CurvePoint(0.0f, 0.0f);
		 CurvePoint end = new CurvePoint(255.0f, 255.0f);
		 // All channels passed as null share this one array; sorting it in place changes nothing,
		 // since it is already in order.
		 CurvePoint[] defaults = new CurvePoint[]{ start, end };
		 
		 if(rgb==null)
		 {
			 this.rgbPoints = defaults;
		 }
		 else
		 {
			 this.rgbPoints = rgb;
		 }
		 
		 if(red==null)
		 {
			 this.redPoints = defaults;
		 }
		 else
		 {
			 this.redPoints = red;
		 }
		 
		 if(green==null)
		 {
			 this.greenPoints = defaults;
		 }
		 else
		 {
			 this.greenPoints = green;
		 }
		 
		 if(blue==null)
		 {
			 this.bluePoints = defaults;
		 }
		 else
		 {
			 this.bluePoints = blue;
		 }
	 }
	 
	 
	 
	 @Override
	 public Bitmap apply(Bitmap mutableBitmap)
	 {

		 this.rgbPoints = sortPoints(this.rgbPoints);
		 this.redPoints = sortPoints(this.redPoints);
		 this.greenPoints = sortPoints(this.greenPoints);
		 this.bluePoints = sortPoints(this.bluePoints);
		 
		 	 // Each curve is built only on the first apply; later calls skip the build.
		 	 if(this.rgbCurve==null) this.rgbCurve = CurveUtil.buildCurve(this.rgbPoints);
		 	 if(this.redCurve==null) this.redCurve = CurveUtil.buildCurve(this.redPoints);
		 	 if(this.greenCurve==null) this.greenCurve = CurveUtil.buildCurve(this.greenPoints);
		 	 if(this.blueCurve==null) this.blueCurve = CurveUtil.buildCurve(this.bluePoints);
		
		 
		 int w = mutableBitmap.getWidth();
		 int h = mutableBitmap.getHeight();
		 
		 int[] pix = new int[w*h];
		 
		 mutableBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		 
		 if(this.rgbCurve!=null)
		 {
			 // The combined RGB curve runs before the per-channel curves, so each channel curve
			 // sees values that were already remapped.
			 pix = NativeImageProcessor.applyRGBCurve(pix,this.rgbCurve, w, h);
		 }
		 
		 if(this.redCurve!=null || this.greenCurve!=null || this.blueCurve!=null)
		 {
			 pix = NativeImageProcessor.applyChannelCurves(pix,this.redCurve,this.greenCurve,this.blueCurve, w, h);
		 }
		 
		 // An IllegalStateException from an immutable bitmap is swallowed, and the bitmap is
		 // returned without the curves applied.
		 try
		 {
			 mutableBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		 }catch(IllegalStateException e)
		 {
		 }
		 
		 return mutableBitmap;
	 }
}
