/*
 * Carries an error code that Gson reads from the errorcode key or the constructor sets. The class
 * is Serializable.
 */
package com.sellarel.framework.task;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outcome of a request as the screens read it: error code 0 is success.
 */
public class BaseResult implements Serializable {
    @SerializedName("errorcode")
    private int errorCode;

    public BaseResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
