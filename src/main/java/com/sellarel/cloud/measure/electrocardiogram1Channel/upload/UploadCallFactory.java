/*
 * Builds the attachment-creation call from AttachmentService through HttpManager and applies
 * SchedulerProvider's shared schedulers, so callers only subscribe to the returned Observable.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.util.SchedulerProvider;

import rx.Observable;

public class UploadCallFactory {

	  public static Observable<Attachment> createUploadCall(String accessToken, String fileName, String filesize) {
	    return HttpManager.createService(AttachmentService.class)
	        .uploadAttachment(accessToken, fileName, filesize)
	        .compose(SchedulerProvider.<Attachment>applySchedulers());
	  }
	  
	 
}
