package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import d.b.o;

public interface AttachmentService {
    /**
     * 创建附件。
     *
     * @return 上传后的文件对象
     */
    @d.b.e_2
    @o(a = "/api/attachment")
    e.d_2<Attachment> uploadAttachment(@d.b.c_2(a = "access_token") String accessToken, @d.b.c_2(a = "filename") String filename, @d.b.c_2(a = "size") String filesize);
}
