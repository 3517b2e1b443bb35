/*
 * Retrofit interface with one GET call that loads a fixed template JSON path and parses it as a
 * RequestUser.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.WebApi;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.RequestUser;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {
    @GET("img/post_maker/01/FrameTemplate3.json")
    Call<RequestUser> getTemplateDetail();
}
