package com.sellarel.framework.data.query;

/**
 * The parameters of a cache query.
 */
public class DataParam {
}
