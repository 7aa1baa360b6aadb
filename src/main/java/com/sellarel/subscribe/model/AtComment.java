package com.sellarel.subscribe.model;

import java.io.Serializable;

/**
 * Element of a JSON array that the models carry as it comes.
 */
public class AtComment implements Serializable {
}
