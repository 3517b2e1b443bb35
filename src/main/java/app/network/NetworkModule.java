/*
 * Holds a static application context and a Retrofit instance. Its OkHttp interceptor copies each
 * outgoing request and adds an Authorization bearer header built from the pref_token value in the
 * default shared preferences.
 */
package app.network;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

public class NetworkModule {
    public static Context appContext;

    public static Retrofit retrofit;

    public static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Log.i("jshsjhvsksf", "intercept: kdjgfkdj");
            String token;
            // appContext must be assigned before any request passes through, because the
            // preferences are read from it.
            if(PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_token", "") != null) {
                token = PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_token", "");
            } else {
                token = null;
            }
            // Attach the stored token as a bearer header
            Request.Builder builder = request.newBuilder();
            // With no stored token, the default "" yields the header value "Bearer ".
            builder.addHeader("Authorization", "Bearer " + token);

            Request authRequest = builder.build();
            return chain.proceed(authRequest);
        }
    }
}
