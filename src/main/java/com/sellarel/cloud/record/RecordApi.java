/*
 * A Retrofit form POST: the token, the 1-based page and the page size go as fields, and the body
 * parses to a list of UseLog. A page shorter than size marks the end for RecordDataSource.
 */
package com.sellarel.cloud.record;

import com.sellarel.framework.data.bean.UseLog;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The account's recent records, newest first, a page at a time (pages count from 1).
 */
public interface RecordApi {

    @FormUrlEncoded
    @POST("/api/recordList")
    Observable<List<UseLog>> fetchRecords(@Field("access_token") String accessToken, @Field("page") int page,
                                          @Field("size") int size);
}
