/*
 * Runs a server call and, when its code is 0, replaces the account's rows in the given table
 * inside the map step. That step runs before HttpManager's default transformer. The listener then
 * receives the response code on success or the error code on failure. The Row interface lets store
 * stamp each row with the account id. DatabaseHelper supplies the DAO and connection source for
 * the transaction.
 */
package com.sellarel.mcloud.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Brings one of an account's lists from the server into its table, replacing the rows stored for
 * that account. The listener (may be null) gets the result code on the main thread: 0 once
 * stored, else the failure code.
 */
public final class AccountTableSync {

    /** A row that belongs to an account (column master_account_id). */
    public interface Row {
        void setAccountId(long accountId);
    }

    private AccountTableSync() {
    }

    /**
     * rows pulls the entity list out of a response. It is called only when getCode() is 0, so a
     * failed response leaves the table as it was.
     */
    public static <R extends BaseTask, T extends Row> void sync(Context context, Progress progress,
            final TaskListener listener, final long accountId, Observable<R> call,
            final Func1<R, List<T>> rows, final Class<T> table) {
        // Storing happens in map, upstream of the transformer, so the write runs wherever the call
        // emits. An SQLException rethrown by store as IllegalStateException ends the stream with
        // an error instead of reaching onNext.
        call.map(list -> {
                    if (list.getCode() == 0) {
                        store(accountId, rows.call(list), table);
                    }
                    return list;
                })
                .compose(HttpManager.<R>defaultTransformer())
                .subscribe(new ResultDispatchSubscriber<R>(context, progress) {
                    @Override
                    public void onNext(R list) {
                        if (listener != null) {
                            // A nonzero server code also arrives here, so the listener has to
                            // check the code rather than treat onNext as success.
                            listener.onPostExecute(list.getCode(), list);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode) {
                        if (listener != null) {
                            // The listener gets a BaseTask built from the error code with null
                            // data, so it reads the code the same way as on success.
                            listener.onPostExecute(errorCode, new BaseTask(errorCode, null));
                        }
                        // The parent's handling and return value still apply after the listener
                        // has run.
                        return super.onError(errorCode);
                    }
                });
    }

    /** One transaction, so that a reader never sees the account's rows gone between delete and insert. */
    private static <T extends Row> void store(long accountId, List<T> rows, Class<T> table) {
        try {
            Dao<T, Long> dao = DatabaseHelper.getInstance().getDao(table);
            TransactionManager.callInTransaction(DatabaseHelper.getInstance().getConnectionSource(), () -> {
                DeleteBuilder<T, Long> delete = dao.deleteBuilder();
                // Deletes all of this account's rows first, so entries the server no longer
                // returns disappear from the table.
                delete.where().eq("master_account_id", accountId);
                delete.delete();
                // A null list only clears the account's rows.
                if (rows != null) {
                    for (T row : rows) {
                        // Stamps the owner, which the server's JSON does not carry, before
                        // writing.
                        row.setAccountId(accountId);
                        // createOrUpdate matches on the id, so a row with the same id stored under
                        // another account is rewritten with this account.
                        dao.createOrUpdate(row);
                    }
                }
                return null;
            });
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
