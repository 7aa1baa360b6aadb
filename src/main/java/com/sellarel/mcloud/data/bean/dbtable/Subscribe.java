/*
 * Maps a server subscription JSON object onto a row of the subscribe table through Gson. The
 * getters read it back, and AccountTableSync stamps the owning account through setAccountId before
 * it stores the row.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.mcloud.db.AccountTableSync;

import java.io.Serializable;

/**
 * A subscription of an account, as the subscription sync stores it; its id is the server's.
 */
@DatabaseTable(tableName = "subscribe")
public class Subscribe implements Serializable, AccountTableSync.Row {
    /**
     * Primary key taken from the server, so createOrUpdate with an id already stored replaces that
     * row instead of adding a second one.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private long id;
    /**
     * This field is absent from the JSON, so it stays 0 until setAccountId runs. The index serves
     * the delete by master_account_id in AccountTableSync.store.
     */
    @DatabaseField(columnName = "master_account_id", index = true)
    private long accountId;
    @SerializedName("title")
    @DatabaseField
    private String subscribeName;
    @SerializedName("avatar")
    @DatabaseField
    private String headPortrait;
    @SerializedName("description")
    @DatabaseField
    private String subscribeDescription;
    @SerializedName("verify")
    @DatabaseField
    private String verify;

    public long getId() {
        return id;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getSubscribeDescription() {
        return subscribeDescription;
    }

    public String getVerify() {
        return verify;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
