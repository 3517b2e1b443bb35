/*
 * Reads and writes a few values in the app's default SharedPreferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtilsKt {
    /**
     * Returns an empty string when nothing is stored under "pref_inter".
     */
    public static String getInterPref(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_inter", "");
    }


    /**
     * Width is stored under "preference_value1" and height under "preference_value". apply returns
     * before the write reaches disk.
     */
    public static void setPhotoWidth(Context context, int width) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putInt("preference_value1", width)
                .apply();
    }

    public static void setPhotoHeight(Context context, int height) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putInt("preference_value", height)
                .apply();
    }


}
