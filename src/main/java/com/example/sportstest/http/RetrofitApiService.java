/*
 * Declares the raw HTTP calls that HttpHelper makes. Each method takes a full URL through @Url and
 * returns the body as an Observable of String, and HttpHelper's handler functions do the parsing.
 */
package com.example.sportstest.http;

import com.example.sportstest.base.BaseReq;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface RetrofitApiService {

    @GET
    Observable<String> get(@Url String url, @QueryMap(encoded = true) Map<String, String> params);

    @POST
    Observable<String> postTest(@Url String url, @Body Map body, @Header("sign") String jwt, @Header("token") String token);


    @POST
    Observable<String> posthead(@Url String url,    @Body BaseReq req, @Header("mm") String jwt, @Header("qm") String token);

    @POST
    Observable<String> post(@Url String url, @Body BaseReq req);

}
