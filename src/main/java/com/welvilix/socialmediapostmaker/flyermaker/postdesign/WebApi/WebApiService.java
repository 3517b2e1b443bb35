/*
 * Retrofit interface for an icon service. A form-encoded POST trades an API key for a
 * ResponseParam, and three GET calls search icons, packs and pack items by a query string. Each
 * method returns an unexecuted Call, which the caller must execute or enqueue.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Response;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.ResponseParam;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebApiService {

    @FormUrlEncoded
    @POST("app/authentication")
    Call<ResponseParam> getBearerToken(
            @Field("apikey") String apikey
    );

    /**
     * stroke and color are sent as integer query parameters next to the search text q.
     */
    @GET("search/icons/added")
    Call<Response> searchIcons(
            @Query("q") String query,
            @Query("stroke") int stroke,
            @Query("color") int color
    );

    @GET("search/packs?")
    Call<Response> searchPacks(
            @Query("q") String query
    );

    @GET("items/packs/")
    Call<Response> searchPacksIcons(@Query("q") String query);


}
