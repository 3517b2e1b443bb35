// Shared part of the ad stand-ins (Google Mobile Ads and Facebook Audience Network, not rebuilt):
// every load answers after LOAD_MILLIS on the main looper, "no fill" unless a test asked for a fill.
package adstandin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class AdStandIn {
    /** Time a load takes before its answer arrives on the main looper. */
    public static final long LOAD_MILLIS = 1000;

    private static final Map<Class<?>, Integer> fills = new HashMap<>();

    private AdStandIn() {
    }

    /**
     * Test hook: the next load of this ad class (e.g. interstitial.InterstitialAd.class,
     * com.facebook.ads.NativeAd.class) is filled. Each call adds one fill.
     */
    public static synchronized void fillNextLoad(Class<?> adClass) {
        Integer count = fills.get(adClass);
        fills.put(adClass, count == null ? 1 : count + 1);
    }

    /** Test hook: drops the fills asked for and not used. */
    public static synchronized void reset() {
        fills.clear();
    }

    /** Whether a load of this class starting now is filled; uses up one fill. */
    public static synchronized boolean takeFill(Class<?> adClass) {
        Integer count = fills.get(adClass);
        if (count == null || count == 0) {
            return false;
        }
        fills.put(adClass, count - 1);
        return true;
    }

    /** Runs a load's answer on the main looper after LOAD_MILLIS. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, LOAD_MILLIS);
    }

    /** Runs a shown ad's callbacks on the main looper, after the show call returns. */
    public static void post(Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(callbacks);
    }
}
