/*
 * Drives setup of an ER device over Wi-Fi through a WifiConnector. connectToEr joins the device's
 * network from a scan result and stores the current SSID and a key. configure or configureEr then
 * posts the target SSID, key and encryption to the device as a SOAP request on a background
 * thread. When the reply contains ReceivedFlag, the thread sends message 4 to the handler, stops
 * the connector and joins the target network with connectAp. The ssid and key fields are shared
 * between these calls, so configureEr sends whatever was stored last.
 */
package com.sellarel.cloud.measure.erouter.netconfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NetConfigure {
	private WifiConnector connector;
	private Context context;
	private Handler handler;

	private String ssid;
	private String key;

	public NetConfigure(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;

		connector = new WifiConnector(context, handler);
	}

	public boolean isWifiEnabled() {
		return connector.isEnabled();
	}

	public void stopWifi() {
		connector.disconnect();
	}

	public String getCurrentSsid() {
		return connector.getCurrentSsid();
	}

	public List<ScanResult> getScanResults() {
		return connector.getScanResults();
	}

	public boolean isConnectedToEr() {
		// Matches by substring, so any SSID containing ER_PREFIX counts.
		return connector.getCurrentSsid().contains(WifiConnector.ER_PREFIX);
	}

	public String getSsid() {
		return ssid;
	}

	public int connectToEr(int position, String key) {
		ArrayList<ScanResult> scanResults = connector.getScanResults();
		if (position >= 0 && position < scanResults.size()) {
			ScanResult scanResult = scanResults.get(position);

			// Saves the network the phone is on before switching, so a later configureEr without
			// configure sends the device that network.
			ssid = connector.getCurrentSsid();
			this.key = key;

			Log.i("NetConfigure",
					"step 1. start connect to ER[" + scanResult.SSID + "]");
			// Joins the device network with a fixed key; the key argument is only stored for
			// configureEr.
			return connector.connect(scanResult, "12345678");
		} else {
			Log.e("NetConfigure", "out of range, 没有相应的ER设备");
			return -1;
		}
	}

	public void registerReceiver() {
		// register Wifi receiver
		connector.registerReceiver(context);
	}

	// 配置AP名称密码
	public void configure(String ssid, String password) {

		this.ssid = ssid;
		this.key = password;
		configureEr();
	}

	public void configureEr() {
		Log.v("NetConfigure", "configure_ER +");

		new Thread() {
			@Override
			public void run() {
				super.run();
				Log.v("NetConfigure", "configure_ER Thread +");
				String encryption = connector.getEncryption(ssid);
				String param = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
						+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\r\n"
						+ "<s:Body>\r\n"
						+ "<u:WifiSsidAndKey xmlns:u=\"urn:schemas-upnp-org:service:ContentDirectory:1\">\r\n"
						+ "<Ssid>" + escapeXml(ssid) + "</Ssid>\r\n" + "<Key>" + escapeXml(key)
						+ "</Key>\r\n" + "<Encryption>" + escapeXml(encryption)
						+ "</Encryption>\r\n"
						+ "</u:WifiSsidAndKey>\r\n" + "</s:Body>\r\n"
						+ "</s:Envelope>\r\n";
				Log.i("NetConfigure",
						"zeg configure_ER Thread param=" + param.length());
				String res = null;
				// Up to three attempts: a reply without ReceivedFlag waits one second before the
				// next attempt, and an exception skips the wait.
				for (int i = 0; i < 3; i++) {
					try {
						// call http, ER接收密码，开始工作
						res = HttpUtil
								.sendPost(
										System.getProperty("kidney.erouter", "http://192.168.33.33:8200")
												+ "/ctl/ContentDir",
										param,
										"urn:schemas-upnp-org:service:ContentDirectory:1#WifiSsidAndKey");
						if (res != null && res.contains("ReceivedFlag")) {
							handler.sendEmptyMessage(4);
							connector.stop();

							connectAp(ssid, key);
							return;
						}
						Log.v("NetConfigure", "zeg configure_ER Thread res="
								+ res);

						Thread.sleep(1000);
					} catch (Exception e) {
						Log.e("NetConfigure", "sendPost failed" + e);
					}
				}
				Log.v("NetConfigure", "zeg configure_ER Thread -");
			}
		}.start();

		Log.v("NetConfigure", "configure_ER -");
	}

	/**
	 * String.valueOf turns null into "null". Example: a&b becomes a&amp;b.
	 */
	private static String escapeXml(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}

	public void connectAp(String ssid, String key) {
		// Saved networks come before scan results, and the first exact SSID match is used; with no
		// match nothing is joined.
		ArrayList<ScanResult> list = connector.getConfiguredNetworks();
		list.addAll(connector.getScanResults());

		Log.i("NetConfigure", "connect_AP " + list.size());

		for (ScanResult res : list) {
			Log.i("NetConfigure", "connect_AP " + ssid + ", while " + res.SSID);
			if (res.SSID.equals(ssid)) {
				Log.i("NetConfigure", "connect_AP " + ssid);
				connector.connect(res, key);
				break;
			}
		}
	}

	public void release() {
		connector.release();
		handler = null;
		context = null;
	}
}
