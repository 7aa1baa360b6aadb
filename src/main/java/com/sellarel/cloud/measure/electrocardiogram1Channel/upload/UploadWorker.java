/*
 * Uploads one or more ECG waves as a single block: run packs all samples into one byte buffer and
 * PUTs it to the attachment's block URL in up to three attempts. It then reports the outcome to
 * the listener on the pool thread. The running thread is recorded so the uploader can interrupt
 * it, which ends the retries.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import com.sellarel.framework.AppLog;
import com.sellarel.framework.network.HTTPMethod;
import com.sellarel.framework.network.NetworkClient;
import com.sellarel.framework.network.NetworkResponse;
import com.sellarel.framework.network.RequestParams;
import com.sellarel.framework.util.Preconditions;
import com.sellarel.mcloud.background.ecg.data.EcgWave;

import java.io.IOException;

public class UploadWorker implements Runnable {

	/**
	 * The ECG waveforms uploaded by this worker
	 */
	private EcgWave[] waves;
	/**
	 * Set while run executes and null otherwise, so getThread returns null for a queued or
	 * finished worker.
	 */
	private Thread workerThread;
	private Attachment attachment;
	private EcgUploader.BlockUploadListener listener;
	
	UploadWorker(EcgWave wave, Attachment attachment, EcgUploader.BlockUploadListener listener) {
		waves = new EcgWave[1];
		waves[0] = wave;
		this.attachment = attachment;
		this.listener = listener;
	}
	
	UploadWorker(EcgWave[] waves, Attachment attachment, EcgUploader.BlockUploadListener listener) {
		this.waves = waves;
		this.attachment = attachment;
		this.listener = listener;
	}
	
	public EcgWave[] getWaves() {
		return waves;
	}
	
	public Attachment getAttachment() {
		return attachment;
	}
	
	public Thread getThread() {
		return this.workerThread;
	}
	
	@Override
	public void run() {
		boolean success = false;
		workerThread =  Thread.currentThread();
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		try{ 
			success = uploadWaves();
		}catch(IOException e){
			e.printStackTrace();
		} finally {
			// In finally, the listener is told even when packing or the request throws, with
			// success still false.
			if(listener != null) {
				listener.onUploadFinished(this, success);
			}
		}
		workerThread = null;
	}
	
	private boolean uploadWaves() throws IOException {
		boolean success = false;
		Preconditions.checkNotNull(attachment, "mUrl");

        Preconditions.checkNotNull(waves, "mEcgWave");
        Preconditions.checkNotNull(waves[0], "mEcgWave");
        
        int stamp = waves[0].timeStamp;
        // Size is the first wave's sample count × 2 bytes × wave count, so every wave must be as
        // long as the first; e.g. 3 waves of 250 samples need 1500 bytes.
        byte[] buffer = new byte[waves[0].ecgData.length * 2 * waves.length];
       
        for(int i=0; i<waves.length; i++) {
        	short[] data = waves[i].ecgData;
        	int offset = data.length * 2 * i; /* 数据长度是short的两倍。 */
        	for (int j = 0; j < data.length; j++) {
        		// Little-endian: low byte first, so sample 0x1234 is stored as 0x34, 0x12.
        		buffer[offset + j * 2 + 1] = (byte) (data[j] >> 8);
        		buffer[offset + j * 2] = (byte) (data[j]);
        	}
        }
        NetworkResponse response = null;
        for (int retrys=0; retrys<3; retrys++) {

        	// The URL comes from the first wave's timestamp and the number of waves in the block.
        	final String url = attachment.getBlocksUrl(stamp, waves.length);

        	response = (NetworkResponse) NetworkClient.request(url, RequestParams.create().setMethod(HTTPMethod.PUT).setTimeout(3000).setBody(buffer));
        	AppLog.log("UploadWorker", "requestUploadBlockEntity,net response--->" 
        			+ response.getCode() + "," + response.getMessage() 
        			+ "url =" + url + "   ,size =" + buffer.length);

        	switch(response.getCode()) {
        	case 0:
        		/* 成功 */
        		AppLog.log("UploadWorker", "分块 upload wave[" + stamp + "]上传成功！");
        		success = true;
        		break;
        	default:
        		AppLog.log("UploadWorker", "重试 upload wave[" + stamp + "]" + retrys + "次");
        		// A non-zero code retries until the third attempt; an interrupted thread breaks
        		// out early, and the break below ends the loop after success or interruption.
        		if(workerThread == null || workerThread.isInterrupted()) {
        			break;
        		}
        		continue;
        	}
        	break;
        }
        return success;
	}
}
