/*
 * Wraps WifiManager to join and forget networks, and forwards scan and connection broadcasts to a
 * handler as two message codes. registerReceiver must run before any message arrives. release
 * unregisters the receiver and drops the handler, so later broadcasts are ignored. connect
 * remembers the id it added so stop can forget that network. SSIDs are quoted when written to a
 * configuration and unquoted when read back.
 */
package com.sellarel.cloud.measure.erouter.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins and leaves Wi-Fi networks through the platform's WifiManager, and hands its broadcasts
 * to the handler: MSG_SCAN when scan results change, MSG_NETWORK when the connection changes.
 */
public class WifiConnector {
	/** Part of the SSID of every ER access point. */
	public static final String ER_PREFIX = "eRouter";

	public static final int MSG_SCAN = 1;
	public static final int MSG_NETWORK = 2;

	private WifiManager wifiManager;
	private Handler handler;
	private Context receiverContext;
	/**
	 * Id of the network that connect last added and enabled; -1 when there is none or after stop.
	 */
	private int lastNetworkId = -1;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The handler is null after release, so a broadcast still in flight is dropped.
			if (handler != null) {
				// Every broadcast other than scan results, which here means network state changes,
				// becomes MSG_NETWORK.
				handler.sendEmptyMessage(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())
						? MSG_SCAN : MSG_NETWORK);
			}
		}
	};

	public WifiConnector(Context context, Handler handler) {
		this.handler = handler;
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public void disconnect() {
		wifiManager.disconnect();
	}

	/** The SSID without quotes, or "" when not connected. */
	public String getCurrentSsid() {
		// No connection info and the platform's unknown-SSID marker both come back as "", which
		// ERouterActivity treats as no Wi-Fi.
		String ssid = wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
		if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
			return "";
		}
		return unquote(ssid);
	}

	public ArrayList<ScanResult> getScanResults() {
		List<ScanResult> results = wifiManager.getScanResults();
		// Copied into a new list and never null, so an empty list means no results.
		return results == null ? new ArrayList<ScanResult>() : new ArrayList<ScanResult>(results);
	}

	/** Saved networks, as scan entries holding only SSID and capabilities. */
	public ArrayList<ScanResult> getConfiguredNetworks() {
		ArrayList<ScanResult> list = new ArrayList<ScanResult>();
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				// Only SSID and capabilities are filled. The capabilities are made up from the key
				// management, so encryption() reads WPA_PSK entries as WPA2 and all others as
				// NONE.
				ScanResult result = new ScanResult();
				result.SSID = unquote(config.SSID);
				result.capabilities = config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
						? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
				list.add(result);
			}
		}
		return list;
	}

	/** Adds the network (WPA with the key, open without one) and joins it; the network id or -1. */
	public int connect(ScanResult result, String key) {
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration expects the SSID and key in double quotes.
		config.SSID = "\"" + result.SSID + "\"";
		// An empty key, or a scan entry with no known encryption, makes the network open whatever
		// key was typed.
		if (key == null || key.length() == 0 || "NONE".equals(encryption(result.capabilities))) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + key + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		int id = wifiManager.addNetwork(config);
		// A failed add or enable returns -1 and leaves lastNetworkId unchanged. Passing true to
		// enableNetwork also asks the platform to disable the other networks.
		if (id < 0 || !wifiManager.enableNetwork(id, true)) {
			return -1;
		}
		lastNetworkId = id;
		return id;
	}

	public void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(receiver, filter);
		// The context is kept only so that release can unregister the receiver from it.
		receiverContext = context;
	}

	/** "WPA2", "WPA", "WEP" or "NONE", from the network's scan entry. */
	public String getEncryption(String ssid) {
		for (ScanResult result : getScanResults()) {
			if (result.SSID.equals(ssid)) {
				return encryption(result.capabilities);
			}
		}
		// An SSID missing from the latest scan is reported as open.
		return "NONE";
	}

	private static String encryption(String capabilities) {
		String caps = capabilities == null ? "" : capabilities;
		// Checked strongest first, because a WPA2 entry also contains "WPA"; "RSN" counts as WPA2,
		// so "[WPA-PSK][RSN-PSK]" gives WPA2.
		return caps.contains("WPA2") || caps.contains("RSN") ? "WPA2"
				: caps.contains("WPA") ? "WPA" : caps.contains("WEP") ? "WEP" : "NONE";
	}

	/** Forgets the network joined last (the ER, once it has the home network). */
	public void stop() {
		// Acts once per connect: a second call finds -1 and does nothing.
		if (lastNetworkId >= 0) {
			wifiManager.removeNetwork(lastNetworkId);
			lastNetworkId = -1;
		}
	}

	public void release() {
		if (receiverContext != null) {
			receiverContext.unregisterReceiver(receiver);
			receiverContext = null;
		}
		handler = null;
	}

	private static String unquote(String ssid) {
		// Strips one pair of surrounding quotes, so a quoted name loses only its outer quotes. A
		// lone quote character is returned as it is, and null becomes "".
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid == null ? "" : ssid;
	}
}
