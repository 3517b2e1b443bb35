package app.network;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import h.a0;
import h.c0;
import h.g0.g.f_2;
import h.u;

import java.io.IOException;

import retrofit2.Retrofit;

public class NetworkModule {
    public static Context appContext;

    public static Retrofit retrofit;

    public static class AuthInterceptor implements u {
        @Override
        public c0 a(u.a_2 chain) throws IOException {
            // Assumes the chain is an f_2; any other chain type throws ClassCastException here.
            f_2 realChain = (f_2) chain;
            a0 request = realChain.f;
            Log.i("jshsjhvsksf", "intercept: kdjgfkdj");
            String token;
            if(PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_token", "") != null) {
                token = PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_token", "");
            } else {
                token = null;
            }
            // Attach the stored token as a bearer header
            a0.a_2 builder = new a0.a_2(request);
            // The header is added even when no token is stored, so every request carries one.
            builder.c_4.a("Authorization", "Bearer " + token);

            a0 authRequest = builder.a();
            // Only the request is replaced; the chain's other fields are passed on unchanged.
            return realChain.b(authRequest, realChain.b, realChain.c_4, realChain.d);
        }
    }
}
