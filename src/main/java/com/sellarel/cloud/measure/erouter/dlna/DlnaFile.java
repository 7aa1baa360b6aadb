/*
 * Plain holder whose public id and name are set and read directly.
 */
package com.sellarel.cloud.measure.erouter.dlna;

/**
 * An item of the selected DLNA library.
 */
public class DlnaFile {
	public String id;
	public String name;
}
