/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellarel.subscribe.model;

public class SubscribeStub {
}
