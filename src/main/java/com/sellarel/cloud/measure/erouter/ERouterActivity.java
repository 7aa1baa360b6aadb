/*
 * Drives the box set-up and the DLNA view from one main-thread handler. MSG_SCAN refreshes the box
 * list. MSG_NETWORK either starts the DLNA search when off a box network, or, after a box was
 * picked, sends the box the home network. MSG_ER_ACCEPTED then reports success. NativeDlna reports
 * through the DlnaCallback methods, which only update text views, and the joiningBox and searching
 * flags keep each step from running twice.
 */
package com.sellarel.cloud.measure.erouter;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellarel.cloud.measure.erouter.dlna.DlnaCallback;
import com.sellarel.cloud.measure.erouter.dlna.DlnaFile;
import com.sellarel.cloud.measure.erouter.dlna.NativeDlna;
import com.sellarel.cloud.measure.erouter.netconfig.LocationUtil;
import com.sellarel.cloud.measure.erouter.netconfig.NetConfigure;
import com.sellarel.cloud.measure.erouter.netconfig.WifiConnector;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.kidney.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ER box: its set-up (join the box's Wi-Fi, hand it the home network's SSID and key, rejoin
 * the home network) and, on the home network, its DLNA server with the recorder disk it exports
 * and the export progress. Wi-Fi scans need location on.
 */
public class ERouterActivity extends BaseActivity implements DlnaCallback {

	/** NetConfigure's message: the box took the home network. */
	private static final int MSG_ER_ACCEPTED = 4;

	private NetConfigure netConfigure;
	private NativeDlna dlna;
	private TextView statusView;
	private EditText keyView;
	private TextView deviceView;
	private TextView diskView;
	private TextView progressView;
	private ArrayAdapter<String> boxAdapter;
	/** Scan list positions of the boxes shown. */
	private final List<Integer> boxPositions = new ArrayList<Integer>();
	/**
	 * Set once a box join was started; the first network change that finds a box connection clears
	 * it, so the configuration is sent only once.
	 */
	private boolean joiningBox;
	/**
	 * Guards startDlna so that repeated network changes do not restart the search; only joinBox
	 * clears it.
	 */
	private boolean searching;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WifiConnector.MSG_SCAN) {
				showBoxes();
			} else if (msg.what == WifiConnector.MSG_NETWORK) {
				// Any connection change that is not to a box network tries the DLNA search, which
				// startDlna skips when there is no SSID or a search is already running.
				if (!netConfigure.isConnectedToEr()) {
					startDlna();
				} else if (joiningBox) {
					joiningBox = false;
					statusView.setText(R.string.erouter_sending);
					netConfigure.configureEr();
				}
			} else if (msg.what == MSG_ER_ACCEPTED) {
				statusView.setText(getString(R.string.erouter_accepted, netConfigure.getSsid()));
			}
		}
	};

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, ERouterActivity.class));
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_erouter);
		statusView = (TextView) findViewById(R.id.erouter_status);
		keyView = (EditText) findViewById(R.id.erouter_key);
		deviceView = (TextView) findViewById(R.id.erouter_device);
		diskView = (TextView) findViewById(R.id.erouter_disk);
		progressView = (TextView) findViewById(R.id.erouter_progress);
		ListView boxes = (ListView) findViewById(R.id.erouter_boxes);
		boxAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		boxes.setAdapter(boxAdapter);
		boxes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				joinBox(boxPositions.get(position));
			}
		});

		// NetConfigure is handed this handler; handleMessage expects WifiConnector's scan and
		// network codes and MSG_ER_ACCEPTED on it.
		netConfigure = new NetConfigure(this, handler);
		netConfigure.registerReceiver();
		// NativeDlna is a shared instance, so this screen registers itself as a callback here and
		// removes itself in onDestroy.
		dlna = NativeDlna.getInstance();
		dlna.addCallback(this);
		dlna.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks run in order: location first, because scans need it, then Wi-Fi. Only with both
		// on are boxes listed and DLNA looked for. This runs again each time the screen returns,
		// for example from the location settings.
		if (!LocationUtil.isLocationEnabled(this)) {
			statusView.setText(R.string.erouter_location_off);
			LocationUtil.openLocationSettings(this);
		} else if (!netConfigure.isWifiEnabled()) {
			statusView.setText(R.string.erouter_wifi_off);
		} else {
			statusView.setText(R.string.erouter_pick_box);
			showBoxes();
			// On a box network no search starts; it begins once a connection change leaves the box
			// network.
			if (!netConfigure.isConnectedToEr()) {
				startDlna();
			}
		}
	}

	private void showBoxes() {
		// The list is rebuilt from scratch on each scan, so list rows and boxPositions stay
		// aligned.
		boxAdapter.clear();
		boxPositions.clear();
		// Only SSIDs containing ER_PREFIX are listed. boxPositions keeps each row's index in the
		// scan results, so a click maps back to the right entry.
		List<ScanResult> results = netConfigure.getScanResults();
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).SSID.contains(WifiConnector.ER_PREFIX)) {
				boxPositions.add(i);
				boxAdapter.add(results.get(i).SSID);
			}
		}
	}

	/** Leaves the home network for the box; once joined, the box gets the home network. */
	private void joinBox(int scanPosition) {
		// Stops the DLNA search before leaving the network and clears searching, so the search can
		// start again once the home network returns.
		searching = false;
		dlna.stop();
		dlna.stopDMC();
		// Passes the key field's text; a negative result means the join failed, and joiningBox
		// then stays false.
		if (netConfigure.connectToEr(scanPosition, keyView.getText().toString()) < 0) {
			statusView.setText(R.string.erouter_join_failed);
		} else {
			joiningBox = true;
			statusView.setText(R.string.erouter_joining);
		}
	}

	/** Searches the current network for the box's DLNA server. */
	private void startDlna() {
		String ssid = netConfigure.getCurrentSsid();
		// An empty SSID means no Wi-Fi connection, so nothing starts.
		if (ssid.length() > 0 && !searching) {
			searching = true;
			dlna.startDMC(ssid);
			dlna.start();
		}
	}

	@Override
	public void onDeviceFound(String name) {
		// While no library is connected, the reported device becomes the library. The label always
		// shows the name just reported with NativeDlna's current device IP.
		if (!dlna.isConnected()) {
			dlna.setLibrary(name);
		}
		deviceView.setText(getString(R.string.erouter_device, name, dlna.getDeviceIp()));
	}

	@Override
	public void onDeviceLost() {
		deviceView.setText(R.string.erouter_device_lost);
	}

	@Override
	public void onProgress(DlnaFile file, String progress, String duration) {
		// progress is compared as text, so only exactly "100" reads as done; any other value is
		// shown as a percentage.
		progressView.setText("100".equals(progress) ? getString(R.string.erouter_export_done)
				: getString(R.string.erouter_export_progress, progress));
	}

	@Override
	public void onDiskPlugged(DlnaFile file) {
		diskView.setText(R.string.erouter_disk_plugged);
	}

	@Override
	public void onDiskUnplugged() {
		diskView.setText(R.string.erouter_disk_unplugged);
	}

	@Override
	protected void onDestroy() {
		// Tears down in reverse of set-up: first the callback, then the DLNA search, the native
		// side, the Wi-Fi receiver, and finally any pending handler messages.
		dlna.removeCallback(this);
		dlna.stop();
		dlna.stopDMC();
		dlna.uninit();
		netConfigure.release();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
