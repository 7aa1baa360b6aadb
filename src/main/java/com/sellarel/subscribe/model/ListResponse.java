package com.sellarel.subscribe.model;

import java.io.Serializable;

/**
 * Base of the list wrappers parsed by Gson.
 */
public class ListResponse implements Serializable {
}
