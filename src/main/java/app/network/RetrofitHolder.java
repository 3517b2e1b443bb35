/*
 * Holds one Retrofit instance in a static field for shared access.
 */
package app.network;

import retrofit2.Retrofit;

public class RetrofitHolder {
    public static Retrofit retrofit;
}
