/*
 * Declares two Retrofit calls: one POST with a body and one GET. Each call takes its address at
 * call time and returns the response body as a String.
 */
package com.galtevel.spinwin.retrofit;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Call<String> post(@Url String url, @Body RequestBody body);

    @GET
    Call<String> get(@Url String url);
}
