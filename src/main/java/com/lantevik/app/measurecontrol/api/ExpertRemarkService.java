/*
 * Declares one POST that updates the remark on an analysis record, with both id and remark sent in
 * the query string.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit URL-encodes the remark text, so spaces and non-ASCII characters are escaped in the
 * query.
 */
public interface ExpertRemarkService {

    /**
     * 更新专家意见
     */
    @POST("admin/PhoneHandler_expertlist/edit")
    Observable<CommonResponse> editExpertRemark(@Query("id") String id,
                                                  @Query("remark") String remark);
}
