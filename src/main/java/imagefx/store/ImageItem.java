/*
 * Pairs a named bitmap with its own filter chain; a new item starts with no bitmap and an empty
 * chain.
 */
package imagefx.store;

import android.graphics.Bitmap;

import imagefx.pipeline.FilterChain;

public class ImageItem
 {
	 public ImageItem()
	 {
		 this.bitmap = null;
		 this.chain = new FilterChain();
	 }
	 
	 public String name;
	 public Bitmap bitmap;
	 
	 public FilterChain chain;

}
