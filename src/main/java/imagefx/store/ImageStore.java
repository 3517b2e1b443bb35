/*
 * Two static lists shared across the app hold image items awaiting processing and items already
 * processed; the capacity of 10 is not a limit.
 */
package imagefx.store;

import java.util.ArrayList;
import java.util.List;

public final class ImageStore
 {
	 
	 
	public static List<ImageItem> pendingImages = new ArrayList<ImageItem>(10);
	public static List<ImageItem> processedImages = new ArrayList<ImageItem>(10);
}
