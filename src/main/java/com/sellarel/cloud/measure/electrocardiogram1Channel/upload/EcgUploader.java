package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import android.util.Log;

import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.data.bean.dbtable.Record;

import rx.Subscriber;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton. It creates one server attachment per record, then uploads ECG blocks
 * into it on a worker pool.
 */
public class EcgUploader {

    private String tag = EcgUploader.class.getSimpleName();

    static EcgUploader instance;

    public static EcgUploader getInstance() {
        if (instance == null) {
            instance = new EcgUploader();
        }
        return instance;
    }

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> pendingTasks;
    private final Set<UploadWorker> runningWorkers = Collections.newSetFromMap(new ConcurrentHashMap<UploadWorker, Boolean>());
    private final ThreadPoolExecutor executor;

    /**
     * 上传使用的访问令牌
     */
    private String accessToken;
    /**
     * 本次上传后的文件对象
     */
    private Attachment attachment;
    /**
     * 心电数据块进度监听器
     */
    private BlockProgressListener progressListener;

    private EcgUploader() {
        pendingTasks = new LinkedBlockingQueue<>();
        // Core and max size are both 8 and the queue is unbounded, so at most 8 uploads run at
        // once and the rest wait in pendingTasks.
        executor = new ThreadPoolExecutor(8, 8, 1, timeUnit, pendingTasks);
    }

    public static interface UploadFileListener {
        public void onFinished(boolean succeeded);
    }


    /**
     * 创建上传之后的文件对象。
     *
     * @param accessToken       访问令牌
     * @param record            对应的记录
     * @param uploadFileListener 上传结束的监听器
     * @return 错误码，0正常，其他表示错误；-1：未结束上次上传，-2： 参数被<code>null</code>，-3：无效的测量记录，-4：无效的记录ID。
     */
    public int uploadRecordFile(String accessToken, Record record, final UploadFileListener uploadFileListener, BlockProgressListener progressListener) {

        // Returns 0 once the request is started; the outcome reaches uploadFileListener later.
        // isAttached becomes true only after success, so block writes before that return -1.
        if (isAttached()) {
            return -1;
        } else if (accessToken == null) {
            return -2;
        } else if (record == null) {
            return -3;
        } else if (record.getRecordID() == null) {
            return -4;
        }

        this.accessToken = accessToken;
        this.progressListener = progressListener;

        // 文件名包含记录ID
        String fileName = String.format("ecg-%d-%x.bin", record.getRecordID(), 24 * 60 * 60 * 1000);

        Log.i(tag, "upload file =" + fileName);
        // accessToken goes out as the access token. 24*60*60*1000 = 86400000 is sent as the
        // size, and its hex form ends the name: ecg-<recordID>-5265c00.bin.
        UploadCallFactory.createUploadCall(accessToken, fileName, (24 * 60 * 60 * 1000) + "").subscribe(new Subscriber<Attachment>() {

            @Override
            public void onNext(Attachment response) {
                onUploadSucceeded(response);
            }

            @Override
            public void onError(Throwable e) {
                uploadFileListener.onFinished(false);
                Log.i(tag, "upload file failed" + e);
            }

            @Override
            public void onCompleted() {
            }

            // Storing the attachment makes isAttached true and lets writeBlock and writeBlocks
            // enqueue workers.
            public void onUploadSucceeded(Attachment uploadFile) {

                Log.i(tag, "upload file succeed" + uploadFile.getBlockUrl(0));
                /* 保存上传后的文件数据 */
                EcgUploader.this.attachment = uploadFile;
                uploadFileListener.onFinished(true);

            }
        });

        return 0;
    }

    public int writeBlock(EcgWave wave) {
    	Log.i("uploader", "write block[" + wave.timeStamp + "]");
    	if(!isAttached()) {
    		return -1;
    	}
    	
    	UploadWorker worker = new UploadWorker(wave, attachment, blockUploadListener);
    	runningWorkers.add(worker);
    	executor.execute(worker);
    	return 0;
    }
    
    private BlockUploadListener blockUploadListener = new BlockUploadListener() {

		@Override
		public void onUploadFinished(UploadWorker worker, boolean success) {
			// A failed worker resubmits all its waves, so a block is retried as long as its
			// attachment is the current one. After reset, or once another record's attachment is
			// made, those waves are dropped. Progress is reported on both success and failure.
			pendingTasks.remove(worker);
			runningWorkers.remove(worker);
			if(!success && worker.getAttachment() == attachment) {
				EcgWave[] waves = worker.getWaves();
				writeBlocks(waves);
			}
			if(progressListener != null) {
				EcgWave[] waves = worker.getWaves();
				if(waves.length>0 && waves[0] != null) {
					progressListener.onBlockUploaded(waves[0].timeStamp, waves.length, success);
				}
			}
		}
	};
	
	public int writeBlocks (EcgWave[] waves) {
		if (!isAttached()) {
            return -1;
        }
		UploadWorker worker = new UploadWorker(waves, attachment, blockUploadListener);
		runningWorkers.add(worker);
		executor.execute(worker);
		return 0;
	}

    interface BlockUploadListener {
        public void onUploadFinished(UploadWorker worker, boolean success);
    }

    public boolean isAttached() {
        return this.attachment != null;
    }

    /**
     * Once attachment is cleared, new writes and failed-block resubmits return -1. Running
     * workers are interrupted and stop retrying.
     */
    public void reset() {

        accessToken = null;
        attachment = null;

        UploadWorker[] workerArray = runningWorkers.toArray(new UploadWorker[0]);

        final int count = workerArray.length;

        synchronized (this) {
            for (int i = 0; i < count; i++) {
                Thread worker = workerArray[i].getThread();
                if (worker != null)
                    worker.interrupt();
            }
        }
    }

}
