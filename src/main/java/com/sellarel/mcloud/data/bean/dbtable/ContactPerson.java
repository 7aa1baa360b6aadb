/*
 * A friend entry: Gson fills the friend's id, nickname and avatar, and the sync supplies the
 * owning account, which the JSON does not carry.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sellarel.mcloud.db.AccountTableSync;

import java.io.Serializable;

/**
 * A friend of an account, as the contact list sync stores it.
 */
@DatabaseTable(tableName = "contact_person")
public class ContactPerson implements Serializable, AccountTableSync.Row {
    /**
     * A local generated key, so the same friend can appear once for each owning account.
     */
    @DatabaseField(generatedId = true)
    private long localId;
    @DatabaseField(columnName = "master_account_id", index = true)
    private long accountId;
    /**
     * The friend's own id, read from the JSON "id" and kept apart from the local key.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "user_id")
    private long userId;
    @SerializedName("nickname")
    @DatabaseField
    private String nickname;
    @SerializedName("avatar")
    @DatabaseField
    private String avatar;

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
