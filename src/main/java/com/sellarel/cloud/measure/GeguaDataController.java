/*
 * One instance per process, created when the class loads and reached through getInstance.
 */
package com.sellarel.cloud.measure;

/**
 * Scans for family members whose data this account may look after. This build keeps no such
 * persons, so a scan finds nothing.
 */
public class GeguaDataController {

    private static final GeguaDataController instance = new GeguaDataController();

    public static GeguaDataController getInstance() {
        return instance;
    }

    /**
     * Takes nothing, returns nothing and changes no state.
     */
    public void scanGaguePersons() {
    }
}
