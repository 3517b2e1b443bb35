package imagefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import imagefx.geometry.CurvePoint;
import imagefx.pipeline.Filter;
import imagefx.pipeline.FilterChain;
import imagefx.pipeline.filters.BrightnessFilter;
import imagefx.pipeline.filters.ColorOverlayFilter;
import imagefx.pipeline.filters.ContrastFilter;
import imagefx.pipeline.filters.CurveFilter;
import imagefx.pipeline.filters.SaturationFilter;
import imagefx.pipeline.filters.VignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Known pixel values of each imagefx filter, of a filter chain and of the tone-curve builder.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

    /** Applies the filter to a row of opaque pixels and returns the row. */
    private static int[] apply(Filter filter, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(colours.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colours, 0, colours.length, 0, 0, colours.length, 1);
        assertSame(bitmap, filter.apply(bitmap));
        int[] out = new int[colours.length];
        bitmap.getPixels(out, 0, colours.length, 0, 0, colours.length, 1);
        return out;
    }

    private static CurvePoint[] points(float... xy) {
        CurvePoint[] points = new CurvePoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new CurvePoint(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    private static void assertPixels(int[] actual, int... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals("pixel " + i, Integer.toHexString(expected[i]), Integer.toHexString(actual[i]));
        }
    }

    @Test
    public void eachFilterGivesKnownPixels() {
        // Brightness adds to each channel and clamps at 0 and 255.
        assertPixels(apply(new BrightnessFilter(30), Color.rgb(10, 200, 250)), Color.rgb(40, 230, 255));
        assertPixels(apply(new BrightnessFilter(-20), Color.rgb(10, 100, 30)), Color.rgb(0, 80, 10));

        // Contrast scales the distance from 128.
        assertPixels(apply(new ContrastFilter(1.5f), Color.rgb(100, 128, 200), Color.rgb(20, 250, 60)),
                Color.rgb(86, 128, 236), Color.rgb(0, 255, 26));

        // Saturation moves each channel from the luminance 0.299 r + 0.587 g + 0.114 b = 124.2;
        // the app's -100 gives grey.
        assertPixels(apply(new SaturationFilter(0.5f), Color.rgb(200, 100, 50)), Color.rgb(162, 112, 87));
        assertPixels(apply(new SaturationFilter(-100), Color.rgb(200, 100, 50)), Color.rgb(124, 124, 124));
        assertPixels(apply(new SaturationFilter(2), Color.rgb(200, 100, 50)), Color.rgb(255, 75, 0));

        // The overlay adds depth x (red, green, blue): 50 x (0.4, 0.2, 0).
        assertPixels(apply(new ColorOverlayFilter(50, 0.4f, 0.2f, 0f), Color.rgb(10, 20, 30), Color.rgb(250, 240, 250)),
                Color.rgb(30, 30, 30), Color.rgb(255, 250, 250));

        // Curves: the RGB curve (given out of order; it halves) runs before the channel curves
        // (red inverted, green default, blue identity).
        CurveFilter curve = new CurveFilter(points(255, 128, 0, 0), points(0, 255, 255, 0), null, points(0, 0, 255, 255));
        assertPixels(apply(curve, Color.rgb(200, 100, 50)), Color.rgb(155, 50, 25));

        // The vignette at full strength covers the image's edge with the overlay's opaque black.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 150, 200));
        assertSame(photo, new VignetteFilter(RuntimeEnvironment.getApplication(), 255).apply(photo));
        assertEquals(Color.BLACK, photo.getPixel(0, 0));
        assertEquals(Color.BLACK, photo.getPixel(7, 7));
    }

    @Test
    public void chainRunsItsFiltersInOrderAndPassesNullThrough() {
        FilterChain chain = new FilterChain("two");
        chain.filters.add(new BrightnessFilter(10));
        chain.filters.add(new ContrastFilter(2));
        // (100 + 10 - 128) * 2 + 128 = 92; the other order would give 82.
        assertPixels(apply(chain::apply, Color.rgb(100, 100, 100)), Color.rgb(92, 92, 92));
        assertNull(chain.apply(null));
    }

    @Test
    public void curveBuilderGivesIdentityKnownPointsFlatEndsAndClamps() {
        int[] identity = CurveUtil.buildCurve(points(0, 0, 255, 255));
        for (int x = 0; x < 256; x++) {
            assertEquals(x, identity[x]);
        }
        // Natural cubic spline through (0,0) (128,192) (255,255).
        int[] bend = CurveUtil.buildCurve(points(0, 0, 128, 192, 255, 255));
        assertEquals(56, bend[32]);
        assertEquals(108, bend[64]);
        assertEquals(192, bend[128]);
        assertEquals(239, bend[200]);
        // Flat before the first point and after the last.
        int[] ends = CurveUtil.buildCurve(points(50, 20, 200, 240));
        assertEquals(20, ends[0]);
        assertEquals(130, ends[125]);
        assertEquals(240, ends[255]);
        // The spline overshoots to 273.6 at 64 and -67.1 at 160; both are clamped.
        assertEquals(255, CurveUtil.buildCurve(points(0, 0, 40, 250, 80, 255, 255, 0))[64]);
        int[] wave = CurveUtil.buildCurve(points(0, 0, 60, 255, 120, 0, 255, 255));
        assertEquals(121, wave[96]);
        assertEquals(0, wave[160]);
        assertNull(CurveUtil.buildCurve(null));
    }
}
