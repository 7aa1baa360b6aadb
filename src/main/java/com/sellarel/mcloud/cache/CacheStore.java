/*
 * Exposes the cache_data table as lazy RxJava Observables over CacheWriter's DAO; reads pick the
 * newest row for an account and key, and writes and deletes report success as a Boolean.
 */
package com.sellarel.mcloud.cache;

import com.sellarel.mcloud.data.bean.dbtable.CacheData;

import rx.Observable;

/**
 * Reads and writes an account's cached values. Each Observable does its work when subscribed, on
 * the subscribing thread, so two subscribed one after the other run in that order.
 */
public class CacheStore {

    /**
     * The newest value of the key, or null when there is none.
     */
    public static Observable<CacheData> read(long accountId, String key) {
        // Sorting by the generated id in descending order puts the last created row first; a
        // SQLException thrown here reaches the subscriber as onError.
        return Observable.fromCallable(() -> CacheWriter.dao().queryBuilder()
                .orderBy("id", false)
                .where().eq("sync_id", accountId).and().eq("type", key)
                .queryForFirst());
    }

    /**
     * The newest value of the key as text, "" when there is none.
     */
    public static Observable<String> readString(long accountId, String key) {
        // Maps a missing row, or a row with null text, to "".
        return read(accountId, key).map(data -> data == null || data.getString() == null ? "" : data.getString());
    }

    public static Observable<Boolean> delete(long accountId, String key) {
        return Observable.fromCallable(() -> CacheWriter.delete(accountId, key));
    }

    public static Observable<Boolean> save(CacheData cacheData) {
        return Observable.fromCallable(() -> CacheWriter.save(cacheData));
    }
}
