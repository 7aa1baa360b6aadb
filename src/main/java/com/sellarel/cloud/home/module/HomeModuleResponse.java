/*
 * Gson model holding only the module code string.
 */
package com.sellarel.cloud.home.module;

import com.google.gson.annotations.SerializedName;

/**
 * The account's home module configuration; its code ("F", "G", ...) picks the shortcut layout.
 */
public class HomeModuleResponse {
    @SerializedName("moduleCode")
    private String moduleCode;

    /**
     * Null when the reply has no moduleCode.
     */
    public String getModuleCode() {
        return moduleCode;
    }
}
