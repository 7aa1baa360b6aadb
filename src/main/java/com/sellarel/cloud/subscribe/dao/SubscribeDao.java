/*
 * Looks up and deletes Subscribe rows through the shared DatabaseHelper's ORMLite DAO. It always
 * matches the owning account as well as the row id.
 */
package com.sellarel.cloud.subscribe.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;

public class SubscribeDao {

    /**
     * The account's stored subscription with this id, or null.
     */
    public static Subscribe findSubscribe(Account account, long id) {
        try {
            Dao<Subscribe, Long> dao = DatabaseHelper.getInstance().getDao(Subscribe.class);
            // Both conditions must hold, so a row with this id stored for another account is not
            // found. queryForFirst gives null when nothing matches.
            return dao.queryBuilder().where().eq("master_account_id", account.getId()).and().eq("id", id)
                    .queryForFirst();
        } catch (SQLException e) {
            // A database error is printed and ends as null, the same result as no row.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes the account's stored row of this subscription.
     */
    public static void delete(Account account, Subscribe subscribe) {
        try {
            Dao<Subscribe, Long> dao = DatabaseHelper.getInstance().getDao(Subscribe.class);
            DeleteBuilder<Subscribe, Long> delete = dao.deleteBuilder();
            // Only the subscription's id is read from it. Nothing is deleted when no row matches.
            delete.where().eq("master_account_id", account.getId()).and().eq("id", subscribe.getId());
            delete.delete();
        } catch (SQLException e) {
            // A failed delete is only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
