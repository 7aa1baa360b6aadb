/*
 * Gson fills id, name and date from the server's reply, and setAccountId, from
 * AccountTableSync.Row, lets the sync tie the row to its account, which the JSON does not carry.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.mcloud.db.AccountTableSync;

/**
 * One entry of an account's check archive, as the archive sync stores it; its id is the server's.
 */
@DatabaseTable(tableName = "archive")
public class Archive implements AccountTableSync.Row {
    /**
     * This key is not generated: the server id is the primary key, so each server entry maps to at
     * most one row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private long id;
    @DatabaseField(columnName = "master_account_id", index = true)
    private long accountId;
    @SerializedName("name")
    @DatabaseField
    private String name;
    @SerializedName("date")
    @DatabaseField
    private String date;

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
