/*
 * Keeps one account's in-memory rows of a measurement type and declares the read, flush,
 * sync-source and upload-text steps each concrete cache supplies. The element class is found by
 * reflection when an instance is built, so a subclass must extend MeasureCache directly with
 * concrete type arguments. The row list starts empty and is handed out live by snapshot().
 */
package com.sellarel.cloud.measure;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.cache.AbstractCache;
import com.sellarel.framework.data.query.DataReader;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache of a measurement module's rows of type T for one account, read with parameters P.
 * snapshot() is the list of rows it holds in memory; flush writes changed rows to the database and
 * getSource/packAdd give the rows to sync and their upload text.
 */
public abstract class MeasureCache<T, P> extends AbstractCache {

    /**
     * Reads the first type argument of the direct superclass: for class X extends
     * MeasureCache<Foo, Bar> this yields Foo.class. A raw or still-generic subclass makes a cast
     * here throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> parameterizedClazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    private final List<T> items = new ArrayList<T>();
    private Account accountAttached;
    protected ContactPerson proxyPerson;

    public void setAccountAttached(Account account) {
        accountAttached = account;
    }

    public Account getAccountAttached() {
        return accountAttached;
    }

    public boolean isValid() {
        return accountAttached != null;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes the
     * cache.
     */
    public List<T> snapshot() {
        return items;
    }

    /** The person the data is kept for, when it is not the account itself. */
    public void setProxyPerson(ContactPerson person) {
        proxyPerson = person;
    }

    public abstract List<T> read(DataReader<P> reader);

    public abstract List<T> read();

    public abstract void flush();

    public abstract void flush(List<T> list);

    /**
     * Wraps the single row in a one-element list and hands it to flush(List).
     */
    public void flush(T item) {
        ArrayList<T> list = new ArrayList<T>();
        list.add(item);
        flush(list);
    }

    public abstract List<T> getSource(Integer... actionFlags);

    public abstract String packAdd(List<T> list);
}
