/*
 * Stores an account's check reports both as ORMLite rows and as the JSON the server sends, through
 * matching column and SerializedName annotations. The sync sets the owning account through
 * setAccountId, and the action and state flags mark which local rows still wait to be sent. Item
 * lists and image URLs are each kept whole as one serialized blob column, so the getters hand back
 * the stored lists themselves.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.db.AccountTableSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One check report of one type for an account. A custom check has the type code CUSTOM and the
 * user's name for it as type name. Local changes wait for the sync: actionFlag 1001 (added) or
 * 1201 (deleted) with stateFlag 1; rows from the server have stateFlag 2 and their recordID.
 */
@DatabaseTable(tableName = "checklist")
public class CheckListFactor implements Serializable, AccountTableSync.Row {

    /**
     * Pending-change codes for actionFlag; a row parsed from the server keeps the default 0 here.
     */
    public static final int ACTION_ADD = 1001;
    public static final int ACTION_DELETE = 1201;
    /**
     * Codes for stateFlag; only STATE_PENDING rows are waiting for the sync.
     */
    public static final int STATE_PENDING = 1;
    public static final int STATE_SYNCED = 2;

    /**
     * A local key only; the server's key is recordID, which stays null on a row the server has not
     * yet seen.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * The owning account, set through setAccountId and never read from JSON.
     */
    @DatabaseField(columnName = "master_account_id", index = true)
    private long masterAccountId;
    @SerializedName("recordid")
    @DatabaseField
    private Integer recordID;
    /**
     * Indexed for lookups by measure UID.
     */
    @SerializedName("measureuid")
    @DatabaseField(index = true)
    private String measureUID;
    @SerializedName("typecode")
    @DatabaseField
    private String typeCode;
    @SerializedName("typename")
    @DatabaseField
    private String typeName;
    /** yyyyMMddHHmmss */
    @SerializedName("valuedate")
    @DatabaseField
    private String valueDate;
    /** The hospital. */
    @SerializedName("valueorigin")
    @DatabaseField
    private String valueOrigin;
    @SerializedName("readme")
    @DatabaseField
    private String readme;
    /**
     * Declared as ArrayList, a Serializable type, because a SERIALIZABLE column stores the
     * Java-serialized object.
     */
    @SerializedName("imgurls")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> fileImgUrls;
    /**
     * Stored as one blob, so adding or removing an item means writing the whole list again with
     * the row.
     */
    @SerializedName("items")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<CheckItem> checkItemList;
    @DatabaseField
    private int actionFlag;
    /**
     * Gson runs this initializer through the default constructor, so parsed server rows are
     * already marked synced; a locally added row must set STATE_PENDING and ACTION_ADD itself.
     */
    @DatabaseField
    private int stateFlag = STATE_SYNCED;

    @Override
    public void setAccountId(long accountId) {
        this.masterAccountId = accountId;
    }

    public Integer getRecordID() {
        return recordID;
    }

    public String getMeasureUID() {
        return measureUID;
    }

    public void setMeasureUID(String measureUID) {
        this.measureUID = measureUID;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueOrigin() {
        return valueOrigin;
    }

    public void setValueOrigin(String valueOrigin) {
        this.valueOrigin = valueOrigin;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public ArrayList<String> getFileImgUrls() {
        return fileImgUrls;
    }

    public void setFileImgUrls(ArrayList<String> fileImgUrls) {
        this.fileImgUrls = fileImgUrls;
    }

    /**
     * Returns the stored list itself, not a copy, or null when no items were set.
     */
    public List<CheckItem> getCheckItemList() {
        return checkItemList;
    }

    public void setCheckItemList(ArrayList<CheckItem> checkItemList) {
        this.checkItemList = checkItemList;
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
}
