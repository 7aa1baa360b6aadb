package com.sellarel.cloud.record;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.bean.UseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Pages through the account's recent records into its RecordDataSource and tells the observers
 * after each page. The records come from the account's local record list, which the measurement
 * modules fill; nothing in this project writes one yet, so the pages are empty.
 */
public class RecordModel extends Observable {

    private final RecordDataSource dataSource = new RecordDataSource();
    private Account account;
    private int page;

    public void setAccount(Account account) {
        this.account = account;
    }

    public Object getDataSource() {
        return dataSource;
    }

    public void resetPage() {
        page = 0;
        dataSource.clear();
    }

    public void loadNextPage() {
        List<UseLog> next = new ArrayList<>();
        page++;
        dataSource.addAll(next);
        setChanged();
        notifyObservers(next);
    }
}
