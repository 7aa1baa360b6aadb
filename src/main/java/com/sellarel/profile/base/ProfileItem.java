/*
 * Holds one profile field as a title fixed at construction and a text value that setValue replaces
 * in place. The same object can be updated and shown again without rebuilding it.
 */
package com.sellarel.profile.base;

/**
 * One field of the profile: a title and its value as text.
 */
public class ProfileItem {

    private final String title;
    private String value;

    public ProfileItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
