/*
 * Records a mark in two steps. setMarkTime tells RecordDataCache at once; submit later asks the
 * cache for the segment around the mark and posts it, with the voice note, through a Retrofit form
 * call, and cancel stops that post. setMeasureUser must come before submit, since it supplies the
 * token.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.util.Base64;

import com.sellarel.cloud.base.task.QueryRecordTask;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscription;

/**
 * A symptom the user marks during monitoring: the mark time goes to the record as a felt event,
 * and submit sends the 30 s of wave around the mark (15 s each side) with the voice note to the
 * server, as a segment of the record.
 */
public class EcgMarkReport {

    /**
     * A Retrofit form call; each parameter is sent as the named form field.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/ecgSegmentSubmit")
        Observable<ResponseBody> submit(@Field("access_token") String accessToken,
                                        @Field("measureuid") String measureUID, @Field("recordid") Long recordID,
                                        @Field("segmentid") int segmentId, @Field("eventtype") int eventType,
                                        @Field("feeltype") int feelType, @Field("duration") int duration,
                                        @Field("ecg") String ecg, @Field("note") String note);
    }

    private Account measureUser;
    private int markTime;
    private byte[] audio;
    /**
     * Set while a post runs and cleared on success or failure, so cancel acts only on a live post.
     */
    private Subscription upload;

    public void setMeasureUser(Account measureUser) {
        this.measureUser = measureUser;
    }

    /** The mark, in milliseconds from the record start. */
    public void setMarkTime(int markTime) {
        this.markTime = markTime;
        RecordDataCache.getInstance().markFeel(markTime);
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public void submit() {
        // Without a recording the note is empty, and Base64 turns it into an empty string.
        byte[] note = audio == null ? new byte[0] : audio;
        // Integer division drops the milliseconds before 15 is added: a mark at 62500 ms gives 62
        // + 15 = 77.
        EcgSegment segment = RecordDataCache.getInstance().createSegment(markTime / 1000 + 15, note);
        // If the cache returns no segment, nothing is posted.
        if (segment == null) {
            return;
        }
        Record current = RecordDataCache.getInstance().getCurrentRecord();
        // Without a current record recordID is null, and Retrofit leaves null fields out of the
        // form.
        Long recordID = current == null ? null : current.getRecordID();
        // Duration 30 matches the 30 s window; NO_WRAP keeps each Base64 text on one line for its
        // form field.
        upload = QueryRecordTask.toJson(HttpManager.createService(Api.class).submit(measureUser.getAccessToken(),
                segment.getMeasureUID(), recordID, segment.getSegmentId(), segment.getEventType(),
                segment.getFeelType(), 30, Base64.encodeToString(segment.getEcgBytes(), Base64.NO_WRAP),
                Base64.encodeToString(note, Base64.NO_WRAP)))
                .compose(HttpManager.<JSONObject>defaultTransformer())
                .subscribe(json -> upload = null, error -> upload = null);
    }

    /** Stops an upload still running. */
    public void cancel() {
        if (upload != null) {
            upload.unsubscribe();
            upload = null;
        }
    }
}
