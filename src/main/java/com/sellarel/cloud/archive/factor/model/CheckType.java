/*
 * An immutable pair of a report type's code and shown name, as CheckTypeProvider lists them.
 */
package com.sellarel.cloud.archive.factor.model;

/**
 * A report type the user can pick: its code and shown name.
 */
public class CheckType {

    private final String code;
    private final String name;

    public CheckType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
