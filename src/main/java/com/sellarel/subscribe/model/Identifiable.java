/*
 * Generic marker interface with no methods; LinkInfo, MessageItem and ReplyItem implement it, each
 * with itself as the type argument.
 */
package com.sellarel.subscribe.model;

public interface Identifiable<T> {
}
