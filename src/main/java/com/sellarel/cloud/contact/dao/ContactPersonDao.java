/*
 * Finds a stored friend by owning account and user id.
 */
package com.sellarel.cloud.contact.dao;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;

public class ContactPersonDao {

    /**
     * The account's stored friend with this user id, or null.
     */
    public static ContactPerson findContact(Account account, long userId) {
        try {
            // Both columns must match: for example, account 7 and user 42 give the first row with
            // those two values. account must not be null.
            return DatabaseHelper.getInstance().getDao(ContactPerson.class)
                    .queryBuilder().where().eq("master_account_id", account.getId()).and().eq("user_id", userId)
                    .queryForFirst();
        } catch (SQLException e) {
            // A failure also gives null, so callers cannot tell it from no match.
            e.printStackTrace();
            return null;
        }
    }
}
