/*
 * Changes the remark of an expert-list entry by id, posting both values as query parameters with
 * no body.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RemarkService {
    /**
     * 修改备注
     */
    @POST("admin/PhoneHandler_expertlist/edit")
    Observable<CommonResponse> changeremark(@Query(value = "id") String id,
                                            @Query(value = "remark") String remark
    );
}
