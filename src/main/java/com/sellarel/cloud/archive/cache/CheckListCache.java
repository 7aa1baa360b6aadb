/*
 * Local store of one account's check reports over the ORMLite dao for CheckListFactor. Reads go
 * through a lazily built list, which reload() rebuilds from all the account's rows minus those
 * flagged for deletion, sorted by ORDER. save and delete change the database by measure UID and
 * then rebuild that list. getPending and find always read the database, so they also see rows
 * outside the in-memory copy.
 */
package com.sellarel.cloud.archive.cache;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The account's check reports in the database, and a copy in memory of those the user sees (all
 * but the deleted ones waiting for the sync), oldest first.
 */
public class CheckListCache {

    /** By date, then by measure UID for reports of the same date. */
    public static final Comparator<CheckListFactor> ORDER = new Comparator<CheckListFactor>() {
        @Override
        public int compare(CheckListFactor a, CheckListFactor b) {
            // Compares the String.valueOf texts, so a null date sorts as the text "null"; two
            // reports with equal date texts tie, and then UID "a1" precedes "b7".
            int order = String.valueOf(a.getValueDate()).compareTo(String.valueOf(b.getValueDate()));
            return order != 0 ? order : String.valueOf(a.getMeasureUID()).compareTo(String.valueOf(b.getMeasureUID()));
        }
    };

    private final long accountId;
    /**
     * null until the first read or after clear(); each reload swaps in a new list, so a list a
     * caller already holds does not change.
     */
    private List<CheckListFactor> records;

    public CheckListCache(long accountId) {
        this.accountId = accountId;
    }

    private static Dao<CheckListFactor, Long> dao() throws SQLException {
        return DatabaseHelper.getInstance().getDao(CheckListFactor.class);
    }

    public synchronized List<CheckListFactor> getRecords() {
        if (records == null) {
            reload();
        }
        return records;
    }

    /** Reads the shown reports again from the database. */
    public synchronized void reload() {
        List<CheckListFactor> shown = new ArrayList<>();
        for (CheckListFactor factor : query(false)) {
            // Rows marked for deletion stay in the database until a sync sends them, but they are
            // hidden here.
            if (factor.getActionFlag() != CheckListFactor.ACTION_DELETE) {
                shown.add(factor);
            }
        }
        Collections.sort(shown, ORDER);
        records = shown;
    }

    /** Drops the copy in memory; the next read loads it again. */
    public synchronized void clear() {
        records = null;
    }

    /** The account's rows with local changes not yet on the server. */
    public List<CheckListFactor> getPending() {
        return query(true);
    }

    private List<CheckListFactor> query(boolean pendingOnly) {
        try {
            if (pendingOnly) {
                return dao().queryBuilder().where().eq("master_account_id", accountId)
                        .and().eq("stateFlag", CheckListFactor.STATE_PENDING).query();
            }
            return dao().queryForEq("master_account_id", accountId);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored row of this account with the measure UID, unsent ones included, or null. */
    public CheckListFactor find(String measureUid) {
        try {
            List<CheckListFactor> found = dao().queryBuilder().where().eq("master_account_id", accountId)
                    .and().eq("measureUID", new SelectArg(measureUid))
                    .and().ne("actionFlag", CheckListFactor.ACTION_DELETE).query();
            return found.isEmpty() ? null : found.get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void save(CheckListFactor factor) {
        try {
            // The row is always filed under this cache's account, whatever account it carried
            // before.
            factor.setAccountId(accountId);
            CheckListFactor stored = find(factor.getMeasureUID());
            if (stored != null) {
                // Replacing by delete and then create keeps one visible row per UID.
                dao().delete(stored);
            }
            dao().create(factor);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        reload();
    }

    public void delete(CheckListFactor factor) {
        try {
            CheckListFactor stored = find(factor.getMeasureUID());
            if (stored != null) {
                dao().delete(stored);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        reload();
    }
}
