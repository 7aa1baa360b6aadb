/*
 * Holds one ECG monitoring record both as an ORMLite row and as parsed from the server's JSON by
 * createRecordList. setMeasureUID fills the time fields from the UID. The heart-rate thumbnail and
 * event list stay raw bytes and are decoded again on each call to getHeartRates, getExtEvents and
 * the two count methods. deviceRecordId, recordDuration and invalidated are not columns and live
 * only in the object.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import android.util.Base64;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.util.MeasureUidUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One ECG monitoring record. The measure UID is the start (yyyyMMddHHmmss, local time) followed by
 * device characters; measureTime (epoch seconds) and measureTimeHelp follow from it. The heart
 * rate thumbnail holds one big-endian short per minute of a day, the event list Event's 12-byte
 * records. dcgType 26 is single-lead, 6 multi-lead.
 */
@DatabaseTable(tableName = "record")
public class Record {

    /**
     * Static, so one value is shared by every Record; it is set through setDeviceID.
     */
    private static String deviceID;

    /**
     * A local key; the server's key is recordID.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(index = true)
    private String measureUID;
    /**
     * Whole seconds, because setMeasureUID divides the date's milliseconds by 1000.
     */
    @DatabaseField
    private long measureTime;
    @DatabaseField
    private String measureTimeHelp;
    /**
     * The owning account's id, or 0 when the record was given no account.
     */
    @DatabaseField(columnName = "master_account_id")
    private long accountId;
    @DatabaseField
    private int actionFlag;
    @DatabaseField
    private int stateFlag;
    @DatabaseField
    private int dcgType;
    @DatabaseField
    private int fulldataFlag;
    @DatabaseField
    private boolean isTestCreateData;
    @DatabaseField
    private Long recordID;
    @DatabaseField
    private long duration;
    /**
     * Public as well as reachable through getHeartRateThumbnail and setHeartThumbnail, which all
     * work on the same array.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] heartRateThumbnail;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] eventList;
    @DatabaseField
    private short avgHeartRate;
    @DatabaseField
    private int abnormal;
    @DatabaseField
    private String source;
    @DatabaseField
    private String readme;
    @DatabaseField
    private String x;
    @DatabaseField
    private String y;
    /**
     * Segment totals are set from outside and stored; getEventTimes and getFeelTimes instead
     * compute their counts from eventList on each call.
     */
    @DatabaseField
    private int segmentEventTimes;
    @DatabaseField
    private int segWarningTimes;
    @DatabaseField
    private int segmentFeelTimes;
    @DatabaseField
    private String serviceTip;
    @DatabaseField
    private String reportUrl;
    @DatabaseField
    private String conclusion;

    /** The recorder's number for this record and the length it reports; not stored. */
    public short deviceRecordId;
    /**
     * The recorder's reported length, not stored; setDuration() folds it into duration.
     */
    private long recordDuration;
    /**
     * Not stored, so it resets to false whenever the row is read again.
     */
    private boolean invalidated;

    public static void setDeviceID(String id) {
        deviceID = id;
    }

    /**
     * Records of a server reply: measureuid, recordid, value1 (base64 heart rate thumbnail),
     * value2 (base64 event list), value_duration, fulldata_flag, service_tip, report_url.
     */
    public static List<Record> createRecordList(JSONArray array, Account account) throws JSONException {
        List<Record> records = new ArrayList<Record>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Record record = new Record();
            // measureuid and recordid are read with get, so a missing one throws JSONException and
            // stops the whole list.
            record.setMeasureUID(json.getString("measureuid"));
            record.setRecordID(json.getLong("recordid"));
            // A missing value1 or value2 reads as "", which decodes to an empty array rather than
            // null, so getHeartRates then returns an empty array.
            record.heartRateThumbnail = Base64.decode(json.optString("value1"), Base64.DEFAULT);
            record.eventList = Base64.decode(json.optString("value2"), Base64.DEFAULT);
            record.duration = json.optLong("value_duration");
            record.fulldataFlag = json.optInt("fulldata_flag");
            // The null fallback keeps an absent tip or URL null instead of empty.
            record.serviceTip = json.optString("service_tip", null);
            record.reportUrl = json.optString("report_url", null);
            record.setBelongAccount(account);
            records.add(record);
        }
        return records;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMeasureUID() {
        return measureUID;
    }

    /** Also sets the measure time from the UID's first 14 digits. */
    public void setMeasureUID(String measureUID) {
        this.measureUID = measureUID;
        Date time = MeasureUidUtil.timeOf(measureUID);
        // The first 14 characters hold the yyyyMMddHHmmss start; when timeOf yields no date,
        // measureTimeHelp becomes null and measureTime keeps its value.
        measureTimeHelp = time == null ? null : measureUID.substring(0, 14);
        if (time != null) {
            measureTime = time.getTime() / 1000;
        }
    }

    /**
     * Boxes the stored seconds, so the result is never null.
     */
    public Long getMeasureTime() {
        return measureTime;
    }

    public void setBelongAccount(Account account) {
        accountId = account == null ? 0 : account.getId();
    }

    public Account getBelongAccount() {
        // Builds a new Account on each call, carrying only the id and null as its second
        // constructor argument.
        return new Account(accountId, null);
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    public void setDcgType(int dcgType) {
        this.dcgType = dcgType;
    }

    public int getFulldataFlag() {
        return fulldataFlag;
    }

    public void setFulldataFlag(Integer fulldataFlag) {
        this.fulldataFlag = fulldataFlag;
    }

    public Long getRecordID() {
        return recordID;
    }

    public void setRecordID(long recordID) {
        this.recordID = recordID;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Takes the recorder's length when it is longer. */
    public void setDuration() {
        // E.g. duration 1800 and recordDuration 2400 give 2400; a shorter recorder length leaves
        // duration as it is.
        duration = Math.max(duration, recordDuration);
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(long recordDuration) {
        this.recordDuration = recordDuration;
    }

    /**
     * Only sets the in-memory deviceRecordId, which no column holds.
     */
    public void setRecordUId(short deviceRecordId) {
        this.deviceRecordId = deviceRecordId;
    }

    public byte[] getEventList() {
        return eventList;
    }

    public void setEventList(byte[] eventList) {
        this.eventList = eventList;
    }

    public byte[] getHeartRateThumbnail() {
        return heartRateThumbnail;
    }

    public void setHeartThumbnail(byte[] heartRateThumbnail) {
        this.heartRateThumbnail = heartRateThumbnail;
    }

    public Event[] getExtEvents() {
        // Parses the whole byte array on every call through Event.readExtArray, so a caller that
        // needs the result twice can keep it.
        return eventList == null ? null : Event.readExtArray(eventList, 0, eventList.length);
    }

    /** The minute rates of the thumbnail, each at its minute's device time stamp. */
    public HeartRate[] getHeartRates() {
        if (heartRateThumbnail == null) {
            return null;
        }
        // Two bytes per minute, so a trailing odd byte is ignored; a full day of 1440 minutes
        // takes 2880 bytes.
        HeartRate[] rates = new HeartRate[heartRateThumbnail.length / 2];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = new HeartRate();
            // Minute i starts i × 60000 ms into the record before EcgTimeUtil converts it.
            rates[i].timeStamp = EcgTimeUtil.convertTimeStamp(i * 60000L);
            // Big-endian: bytes 0x00 0x48 give 72.
            rates[i].heartRate = IOUtils.byteArrayToShort(heartRateThumbnail, i * 2);
        }
        return rates;
    }

    /** Events with an arrhythmia type. */
    public int getEventTimes() {
        int count = 0;
        Event[] events = getExtEvents();
        for (int i = 0; events != null && i < events.length; i++) {
            // Counts events, not distinct types, so three events of the same type count as three.
            count += events[i].type != 0 ? 1 : 0;
        }
        return count;
    }

    /** Events with a felt symptom. */
    public int getFeelTimes() {
        int count = 0;
        Event[] events = getExtEvents();
        for (int i = 0; events != null && i < events.length; i++) {
            // Only the low four bits of feel mark a symptom; the higher bits do not count.
            count += (events[i].feel & 0xf) != 0 ? 1 : 0;
        }
        return count;
    }

    public int getSegmentEventTimes() {
        return segmentEventTimes;
    }

    public void setSegmentEventTimes(int segmentEventTimes) {
        this.segmentEventTimes = segmentEventTimes;
    }

    public int getSegWarningTimes() {
        return segWarningTimes;
    }

    public void setSegWarningTimes(int segWarningTimes) {
        this.segWarningTimes = segWarningTimes;
    }

    public int getSegmentFeelTimes() {
        return segmentFeelTimes;
    }

    public void setSegmentFeelTimes(int segmentFeelTimes) {
        this.segmentFeelTimes = segmentFeelTimes;
    }

    public String getServiceTip() {
        return serviceTip;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getSource() {
        return source;
    }

    public String getReadme() {
        return readme;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    /** Marks the record as changed, to be written by the next flush. */
    public void invalidate() {
        // The flag lives only in memory, and isInvalidate reads it back.
        invalidated = true;
    }

    public boolean isInvalidate() {
        return invalidated;
    }
}
