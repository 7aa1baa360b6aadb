/*
 * Retrofit definition of a form-encoded POST to /api/attachment sending access token, file name
 * and size, emitting the created Attachment as an Observable.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface AttachmentService {
    /**
     * 创建附件。
     *
     * @return 上传后的文件对象
     */
    @FormUrlEncoded
    @POST("/api/attachment")
    Observable<Attachment> uploadAttachment(@Field("access_token") String accessToken, @Field("filename") String filename, @Field("size") String filesize);
}
