/*
 * Holds one ECG segment both as an ORMLite row and as parsed from the server's JSON.
 * createEcgSegment builds segments from a reply and marks them as stored on the server, and
 * setMeasureUID derives the time fields. toSlice turns the stored bytes back into timed sample
 * slices. The warning and event counts give 0 or 1 per segment, so a sum over segments counts
 * segments, not events.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import android.util.Base64;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.java.EcgSlice;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.util.MeasureUidUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A 30-second ECG segment of a record: segmentId is its index (seconds for single-lead, 30-second
 * steps for multi-lead), ecg its samples as int16 little-endian (channels interleaved), note an
 * optional voice note. stateFlag 1 = to upload, 2 = stored on the server.
 */
@DatabaseTable(tableName = "EcgSegment")
public class EcgSegment {

    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * Indexed for lookups by measure UID.
     */
    @DatabaseField(index = true)
    private String measureUID;
    @DatabaseField
    private String ecgMeasureUID;
    /**
     * Whole epoch seconds, written only by setMeasureUID, with the milliseconds dropped.
     */
    @DatabaseField
    private long measureTime;
    @DatabaseField
    private String measureTimeHelp;
    @DatabaseField
    private int segmentId;
    @DatabaseField
    private int stateFlag;
    @DatabaseField
    private int actionFlag;
    @DatabaseField
    private int eventType;
    @DatabaseField
    private int feelType;
    /**
     * Raw int16 little-endian bytes, read back by toSlice.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] ecg;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] note;
    @DatabaseField(columnName = "master_account_id")
    private long accountId;
    @DatabaseField
    private boolean isTestCreateData;
    @DatabaseField
    private Long recordID;
    @DatabaseField
    private long duration;
    /**
     * The channel count; it is 1 unless changed, and createEcgSegment leaves it at 1.
     */
    @DatabaseField
    private int chanel = 1;

    /**
     * Not a database field, so it resets to false whenever the row is read again; it only flags
     * in-memory changes.
     */
    private boolean invalidated;

    /**
     * Segments of a server reply: measureuid, ecgmeasureuid, recordid, segmentid, eventtype,
     * feeltype, duration, ecg and note (base64).
     */
    public static List<EcgSegment> createEcgSegment(JSONArray array, Account account) throws JSONException {
        List<EcgSegment> segments = new ArrayList<EcgSegment>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            EcgSegment segment = new EcgSegment();
            // measureuid and segmentid are read with get, so a missing one throws JSONException
            // and no list is returned.
            segment.setMeasureUID(json.getString("measureuid"));
            // The null fallback keeps the field null when the key is absent, instead of setting it
            // to an empty string.
            segment.ecgMeasureUID = json.optString("ecgmeasureuid", null);
            // recordid stays null when it is absent.
            segment.recordID = json.has("recordid") ? json.getLong("recordid") : null;
            segment.segmentId = json.getInt("segmentid");
            segment.eventType = json.optInt("eventtype");
            segment.feelType = json.optInt("feeltype");
            segment.duration = json.optLong("duration");
            // An absent ecg or note leaves a null array; a present one is base64-decoded with the
            // default alphabet.
            segment.ecg = json.has("ecg") ? Base64.decode(json.getString("ecg"), Base64.DEFAULT) : null;
            segment.note = json.has("note") ? Base64.decode(json.getString("note"), Base64.DEFAULT) : null;
            // Segments built from a reply are already on the server, hence state 2.
            segment.stateFlag = 2;
            segment.setBelongAccount(account);
            segments.add(segment);
        }
        return segments;
    }

    /** Also sets the measure time from the UID's first 14 digits. */
    public void setMeasureUID(String measureUID) {
        this.measureUID = measureUID;
        Date time = MeasureUidUtil.timeOf(measureUID);
        // measureTimeHelp and measureTime are set only when timeOf yields a date; otherwise
        // measureTimeHelp becomes null and measureTime keeps its old value.
        measureTimeHelp = time == null ? null : measureUID.substring(0, 14);
        if (time != null) {
            measureTime = time.getTime() / 1000;
        }
    }

    public String getMeasureUID() {
        return measureUID;
    }

    public String getEcgMeasureUID() {
        return ecgMeasureUID;
    }

    public void setEcgMeasureUID(String ecgMeasureUID) {
        this.ecgMeasureUID = ecgMeasureUID;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * Boxes the int, so the result is never null.
     */
    public Integer getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getFeelType() {
        return feelType;
    }

    public void setFeelType(int feelType) {
        this.feelType = feelType;
    }

    public byte[] getEcgBytes() {
        return ecg;
    }

    public void setEcgSegments(byte[] ecg) {
        this.ecg = ecg;
    }

    public void setNote(byte[] note) {
        this.note = note;
    }

    public void setBelongAccount(Account account) {
        // A null account stores 0.
        accountId = account == null ? 0 : account.getId();
    }

    public void setRecordID(Long recordID) {
        this.recordID = recordID;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getChanel() {
        return chanel;
    }

    /** 1 when the segment holds a warning type (Event.isWarning). */
    public int getWarningCount() {
        return Event.isWarning(eventType) ? 1 : 0;
    }

    /** 1 when the segment holds an arrhythmia event. */
    public int getEventCount() {
        return eventType != 0 ? 1 : 0;
    }

    /**
     * Cuts the samples into slices of sliceLen samples per channel, each at its device time stamp
     * (4 ms a sample) from the segment's start (segmentId 30-second steps).
     */
    public List<EcgSlice> toSlice(int chanel, int sliceLen) {
        List<EcgSlice> slices = new ArrayList<EcgSlice>();
        // step counts the interleaved samples of one slice across all channels; e.g. 2 channels at
        // 250 samples per channel give 500.
        int step = sliceLen * chanel;
        // Only whole slices are cut: one channel, sliceLen 250 and 15000 bytes give 30 slices, and
        // a null ecg gives an empty list.
        for (int start = 0; ecg != null && (start + step) * 2 <= ecg.length; start += step) {
            EcgSlice slice = new EcgSlice();
            // start / chanel is the per-channel sample index; at 4 ms a sample, segmentId 3 and
            // start 500 on one channel give 90000 + 2000 = 92000 ms before conversion.
            slice.timeStamp = EcgTimeUtil.convertTimeStamp(segmentId * 30000L + start / chanel * 4L);
            slice.type = eventType;
            // Each slice gets its own array, holding all its channels interleaved.
            slice.ecgChanel = new short[step];
            IOUtils.byteArrayLeToShortArray(ecg, start * 2, step, slice.ecgChanel);
            slices.add(slice);
        }
        return slices;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean isInvalidate() {
        return invalidated;
    }
}
