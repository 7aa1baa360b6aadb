/*
 * Implemented by the screen that shows DLNA status; each method only reports an event, and a
 * listener removes itself from NativeDlna to stop them.
 */
package com.sellarel.cloud.measure.erouter.dlna;

/**
 * What NativeDlna reports, on its handler's thread.
 */
public interface DlnaCallback {
	void onDeviceFound(String name);

	void onDeviceLost();

	/** Progress in percent ("100" when finished); duration is the export state, or "err". */
	void onProgress(DlnaFile file, String progress, String duration);

	void onDiskPlugged(DlnaFile file);

	void onDiskUnplugged();
}
