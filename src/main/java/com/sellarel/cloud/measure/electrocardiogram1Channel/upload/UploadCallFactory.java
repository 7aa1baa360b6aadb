package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import com.sellarel.framework.network.ServiceFactory;
import com.sellarel.framework.util.SchedulerProvider;

public class UploadCallFactory {

	  /**
	   * The first argument goes out as the access token; filesize is passed as text.
	   */
	  public static e.d_2<Attachment> createUploadCall(String accessToken, String fileName, String filesize) {
	    return ServiceFactory.create(AttachmentService.class)
	        .uploadAttachment(accessToken, fileName, filesize)
	        .a(SchedulerProvider.get());
	  }
	  
	 
}
