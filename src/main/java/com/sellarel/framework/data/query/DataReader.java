package com.sellarel.framework.data.query;

/**
 * A query over a cache with parameters of type P.
 */
public interface DataReader<P> {
}
