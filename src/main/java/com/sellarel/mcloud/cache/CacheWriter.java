/*
 * Does the database work behind CacheStore: dao() fetches the CacheData DAO from DatabaseHelper on
 * every call, and delete, write and save turn SQL failures into a printed stack trace and false.
 */
package com.sellarel.mcloud.cache;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellarel.mcloud.data.bean.dbtable.CacheData;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Writes an account's cached values, where CacheStore reads them. Each call reports success.
 */
public class CacheWriter {

    static Dao<CacheData, Long> dao() throws SQLException {
        return DatabaseHelper.getInstance().getDao(CacheData.class);
    }

    public static boolean delete(long accountId, String key) {
        try {
            DeleteBuilder<CacheData, Long> delete = dao().deleteBuilder();
            // Removes every row for the account and key, not just the newest one.
            delete.where().eq("sync_id", accountId).and().eq("type", key);
            delete.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the bytes (UTF-8 text) as the value of the key.
     */
    public static boolean write(long accountId, String key, byte[] data) {
        CacheData cacheData = new CacheData();
        cacheData.setSyncId(accountId);
        cacheData.setType(key);
        cacheData.setString(new String(data, StandardCharsets.UTF_8));
        // Inserts a new row without removing older ones; CacheStore.read then picks this row
        // because its generated id is higher.
        return save(cacheData);
    }

    static boolean save(CacheData cacheData) {
        try {
            // create returns the number of rows inserted, so only 1 counts as success.
            return dao().create(cacheData) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
