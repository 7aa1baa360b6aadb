package com.sellarel.framework.data.cache;

/**
 * The local store of a module's data, as its controller creates it.
 */
public abstract class AbstractCache {
}
