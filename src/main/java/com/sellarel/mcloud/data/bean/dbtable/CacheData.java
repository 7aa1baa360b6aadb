/*
 * The ORMLite row behind CacheStore and CacheWriter; each write adds a row, and the newest value
 * for a syncId and type is the one with the highest id.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.Gson;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One cached value of an account (syncId) under a key (type), kept as a string.
 */
@DatabaseTable(tableName = "cache_data")
public class CacheData {
    /**
     * Generated and rising with each insert, which is how the newest value is picked.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "sync_id", index = true)
    private long syncId;
    @DatabaseField(columnName = "type")
    private String type;
    /**
     * LONG_STRING lets the JSON exceed the size of the default string column.
     */
    @DatabaseField(columnName = "data", dataType = DataType.LONG_STRING)
    private String string;

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the object as its JSON.
     */
    public void save(Object object) {
        this.string = new Gson().toJson(object);
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
