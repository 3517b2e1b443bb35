/*
 * Runs an ordered list of filters over one bitmap, passing each filter's result to the next, and
 * returns the final bitmap.
 */
package imagefx.pipeline;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterChain
 {
	 public List<Filter> filters = new ArrayList<Filter>();
	 public String name;
	 
	 public FilterChain()
	 {
		 
	 }
	 public FilterChain(String name)
	 {
		 this.name = name;
	 }
	 
	 public Bitmap apply(Bitmap mutableBitmap)
	 {
		 // A null bitmap is returned unchanged without running any filter.
		 if(mutableBitmap!=null)
		 {
		  for(Filter f : filters)
			{
			  try
			{
			  mutableBitmap = f.apply(mutableBitmap);
			}
			catch(OutOfMemoryError e)
			{
			 // After an OutOfMemoryError the filter is retried once after a GC request; if it
			 // fails again, that filter is skipped and the previous result carries on.
			 System.gc();
			 try
		 {
			mutableBitmap = f.apply(mutableBitmap);
		 }
		 catch(OutOfMemoryError ee)
		 {
			 continue;
		}
			}
		  
			
		}
		
		  }
		 
		 return mutableBitmap;
		}

}
