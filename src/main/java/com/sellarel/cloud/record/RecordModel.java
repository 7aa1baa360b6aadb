/*
 * Keeps at most one page request running. loadNextPage asks for page + 1. Only a successful reply
 * advances the page counter, appends to the data source and passes that page to the observers.
 * resetPage cancels the request and clears state, so the next load starts again at page 1.
 * setAccount must come before the first load.
 */
package com.sellarel.cloud.record;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.framework.network.HttpManager;

import java.util.List;
import java.util.Observable;

import rx.Subscription;

/**
 * Pages through the account's recent records from the server into its RecordDataSource and tells
 * the observers, on the main thread, after each page.
 */
public class RecordModel extends Observable {

    static final int PAGE_SIZE = 10;

    private final RecordDataSource dataSource = new RecordDataSource();
    private Account account;
    private int page;
    private Subscription loading;

    public void setAccount(Account account) {
        this.account = account;
    }

    public RecordDataSource getDataSource() {
        return dataSource;
    }

    /** Starts over from the first page; a page still on its way is dropped. */
    public void resetPage() {
        if (loading != null) {
            loading.unsubscribe();
        }
        page = 0;
        dataSource.clear();
    }

    /** Asks for the page after the last one loaded, unless one is already on its way. */
    public void loadNextPage() {
        // A live subscription means a page is on its way, so the call is ignored. After
        // completion, an error or a reset, the subscription reads as unsubscribed and a new
        // request can go out.
        if (loading != null && !loading.isUnsubscribed()) {
            return;
        }
        loading = HttpManager.createService(RecordApi.class)
                .fetchRecords(account.getAccessToken(), page + 1, PAGE_SIZE)
                .compose(HttpManager.<List<UseLog>>defaultTransformer())
                .subscribe(records -> {
                    // page advances only on success, so after a failure the next call asks for the
                    // same page again.
                    page++;
                    dataSource.addPage(records, PAGE_SIZE);
                    // setChanged must come first, or java.util.Observable notifies no one.
                    setChanged();
                    notifyObservers(records);
                }, Throwable::printStackTrace);
    }
}
