/*
 * The fileName and status fields come from UploadResult. UpLoadHelper.notifyUploaded fills them
 * and posts the event on the default EventBus.
 */
package com.sellarel.mcloud.upload;

/**
 * Posted on the EventBus when the server has answered for an uploaded image: title is the
 * stored image's address, subtitle its remote name.
 */
public class UploadEvent extends UploadResult {

    public String title;
    public String subtitle;
}
