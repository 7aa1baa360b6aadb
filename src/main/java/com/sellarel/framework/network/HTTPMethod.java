/*
 * PUT is the only method; NetworkClient sends its name as the HTTP verb.
 */
package com.sellarel.framework.network;

/**
 * The HTTP methods NetworkClient sends.
 */
public enum HTTPMethod {
    PUT
}
