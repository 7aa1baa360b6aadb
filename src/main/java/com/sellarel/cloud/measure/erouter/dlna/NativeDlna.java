/*
 * Bridges a native DLNA engine to app code. A lazily created singleton loads the native library
 * and forwards start, stop, search and library-select operations through nativeRunOp. Device and
 * transfer-status reports arrive through onDlnaDevice and onStatusProgress. Those reports update
 * the device list and progress state, then are posted to mHandler with a delay, and the handler
 * passes them to every registered DlnaCallback. init must run before the engine is used; start
 * drives a repeating search that setLibrary or stop ends.
 */
package com.sellarel.cloud.measure.erouter.dlna;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeDlna {
	static private final String TAG = "HelloDlna";

	/**
	 * Delays in milliseconds applied by sendMessageDelayed before device, disk and progress
	 * notices reach the handler.
	 */
	static final int NOTIFY_DELAY = 1000;
	static final int PROGRESS_DELAY = 500;

	/**
	 * SEARCH_DELAY is the interval in milliseconds at which the handler reposts SEARCH_ACTION once
	 * start() has begun the loop.
	 */
	static final int SEARCH_ACTION = 0x0101;
	static final int SEARCH_DELAY = 5000;

	static final int DLNA_HANDLE_DEVICE = 0x1;
	static final int DLNA_HANDLE_FILE = 0x2;
	static final int DLNA_HANDLE_UPLOAD = 0x3;

	// server
	static final int DLNA_START_SERVICE = 0x1001;
	static final int DLNA_STOP_SERVICE = DLNA_START_SERVICE + 1;
	static final int DLNA_SEARCH = DLNA_STOP_SERVICE + 1;

	// client
	static final int DLNA_SET_LIBRARY = 0x1100;
	/**
	 * Command values that onStatusProgress compares against, offset from DLNA_SET_LIBRARY to give
	 * 0x1103 and 0x1104.
	 */
	static final int DLNA_GET_EXPORT_STATUS = DLNA_SET_LIBRARY + 3;
	static final int DLNA_GET_EXPORT_ITEM = DLNA_SET_LIBRARY + 4;

	static private NativeDlna mInstance = null;

	static {
		System.loadLibrary("clinkc");
		mInstance = null;
	}

	/**
	 * Not synchronized: the first caller creates the instance and with it mHandler, which binds to
	 * that caller's thread Looper, so creating it on a thread without a Looper throws.
	 */
	public static NativeDlna getInstance() {
		if (mInstance == null) {
			mInstance = new NativeDlna();
		}
		return mInstance;
	}

	private ArrayList<String> mDMSList = new ArrayList<String>(); // available
																	// DMS name
																	// list
	private ArrayList<DlnaFile> mFileList = new ArrayList<DlnaFile>(); // file
																		// list
	private CopyOnWriteArrayList<DlnaCallback> mCallback = new CopyOnWriteArrayList<DlnaCallback>();
	/**
	 * Filled by onDlnaDevice with each device's address on first sighting; setLibrary reads it to
	 * set mDeviceIp.
	 */
	private Map<String, String> mDeviceIpMap = new HashMap<String, String>();

	private String mDeviceIp = null;
	/**
	 * Set from export-item reports; mTransferCount is the size of the current hex id range and
	 * divides per-item progress in getProgress.
	 */
	private String mTransferId = "0001";
	private int mTransferCount = 0;
	private String mSSID = null;
	private boolean mConnected = false;
	private String mLibraryName = "";
	/**
	 * Percentage already covered by earlier items in the range, set in onStatusProgress from
	 * getBaseProgress.
	 */
	private float mBaseProgress;
	/**
	 * Records whether a plugged notice was last sent, so plugged and unplugged notices go out only
	 * when the disk state changes.
	 */
	private boolean mPlugIned = false;
	private boolean mFinished = false;
	private String mRange;
	private boolean mTransferErr = false;
	private String mLastProgress = "";
	private String mLastItem = "";
	private String mProgress = "";
	private String mDuration = "";

	public ArrayList<String> getDevices() {
		return mDMSList;
	}

	public ArrayList<DlnaFile> getFiles() {
		return mFileList;
	}

	public void addCallback(DlnaCallback callback) {
		// Locking makes the contains check and the add one step, so the same callback is never
		// added twice; the copy-on-write list lets the handler iterate while callbacks change.
		synchronized (mCallback) {
			if (!mCallback.contains(callback)) {
				mCallback.add(callback);
			}
		}
	}

	public void removeCallback(DlnaCallback callback) {
		synchronized (mCallback) {
			if (callback != null) {
				mCallback.remove(callback);
			}
		}
	}

	public void start() {
		mConnected = false;
		// The first search runs after 10 ms; the handler then reposts itself every SEARCH_DELAY.
		mHandler.sendEmptyMessageDelayed(SEARCH_ACTION, 10);
	}

	public void stop() {
		mHandler.removeMessages(SEARCH_ACTION);
	}

	public void setLibrary(String name) {
		// Tells the native engine first, then resets local state: drops the file list, looks up
		// the address (null if the name was never reported), marks connected, clears the plugged
		// flag and ends the search loop.
		nativeRunOp(DLNA_SET_LIBRARY, 0, 0, name);
		mFileList.clear();
		mLibraryName = name;
		mDeviceIp = mDeviceIpMap.get(name);
		mConnected = true;
		mPlugIned = false;
		stop();
	}

	public String getDeviceIp() {
		return mDeviceIp;
	}

	public void init() {
		// Cancels any pending search and empties both lists before the native engine starts.
		mHandler.removeMessages(SEARCH_ACTION);
		mDMSList.clear();
		mFileList.clear();
		nativeInitEngine();
	}

	public void uninit() {
		nativeUninitEngine();
	}

	public void startDMC(String ssid) {
		// Acts only when no service is running (mSSID null) and ssid is non-empty; stopDMC clears
		// mSSID so a later call can start again.
		if (mSSID == null && ssid != null && !ssid.equals("")) {
			boolean start = false;
			if (mSSID != null) {
				if (!mSSID.equals(ssid)) {
					stopDMC();
					start = true;
				}
			} else {
				start = true;
			}
			if (start) {
				mSSID = ssid;
				mConnected = false;
				mFinished = false;
				nativeRunOp(DLNA_START_SERVICE, 0, 0, null);
			}
		}
	}

	public void stopDMC() {
		if (mSSID != null) {
			nativeRunOp(DLNA_STOP_SERVICE, 0, 0, null);
			mSSID = null;
		}
	}

	public void search() {
		nativeRunOp(DLNA_SEARCH, 0, 0, null);
	}

	public boolean isConnected() {
		return mConnected;
	}

	public boolean isFinished() {
		return mFinished;
	}

	private boolean contains(DlnaFile file) {
		for (DlnaFile item : mFileList) {
			if (item.id.equals(file.id)) {
				return true;
			}
		}
		return false;
	}

	private DlnaFile getFile(String name) {
		for (DlnaFile item : mFileList) {
			if (item.name.equals(name)) {
				return item;
			}
		}
		return null;
	}

	private boolean isDiskOn(String range) {
		// Expects a 9-character range of two hex halves around a dash: 0000-0000 gives false,
		// 0001-0004 gives true. A non-hex half makes parseInt throw NumberFormatException, which
		// is not caught here.
		if (range.length() == 9 && range.contains("-")) {
			int index = range.indexOf('-');
			String istart = range.substring(0, index);
			String iend = range.substring(index + 1, range.length());
			Integer start = Integer.parseInt(istart, 16);
			Integer end = Integer.parseInt(iend, 16);
			if (start == 0 && end == 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	private float getBaseProgress(String item, String range) {
		if (item != null && range.length() == 9) {
			int index = range.indexOf('-');
			String istart = range.substring(0, index);
			String iend = range.substring(index + 1, range.length());
			// Example: item 0003 with range 0001-0004 gives start 1, end 4, mTransferCount 4 and a
			// base of (3 - 1) * 100 / 4 = 50. A start above the end returns 100 and leaves
			// mTransferCount unchanged.
			Integer current = Integer.parseInt(item, 16);
			Integer start = Integer.parseInt(istart, 16);
			Integer end = Integer.parseInt(iend, 16);
			if (start > end) {
				return 100;
			}
			mTransferCount = end - start + 1;
			return (current - start) * 100f / mTransferCount;
		}
		return 0;
	}

	private float getItemProgress(String ascurrent, String astotal) {
		if (ascurrent != null && astotal != null) {
			// Both are parsed as decimal; a null or a total of 0 or less yields 0.
			Integer current = new Integer(ascurrent);
			Integer total = new Integer(astotal);
			if (total > 0) {
				return current * 100f / total;
			}
		}
		return 0;
	}

	private float getProgress(String ascurrent, String astotal) {
		float itemProgress = getItemProgress(ascurrent, astotal);
		float progress = mBaseProgress;
		// Each item is worth 1/mTransferCount of the whole: with base 50, item progress 30 of 60
		// (50 percent) and count 4, the result is 50 + 50 / 4 = 62.5.
		if (mTransferCount > 0) {
			progress += itemProgress / mTransferCount;
		}
		return progress;
	}

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Removing before reposting keeps one pending search message even if start() queued
			// another.
			case SEARCH_ACTION:
				search();
				removeMessages(SEARCH_ACTION);
				sendEmptyMessageDelayed(SEARCH_ACTION, SEARCH_DELAY);
				break;
			case DLNA_HANDLE_DEVICE: {
				String name = (String) msg.obj;
				for (DlnaCallback callback : mCallback) {
					if (msg.arg1 > 0) {
						callback.onDeviceFound(name);
					} else {
						callback.onDeviceLost();
					}
				}
			}
				break;
			case DLNA_HANDLE_UPLOAD:
				if (msg.arg1 >= 100) {
					mFinished = true;
				}
				
				// Caps the shown percentage at 100; mDuration is err when mTransferErr is set,
				// otherwise the value carried in arg2.
				mProgress = "" + (msg.arg1 >= 100 ? "100" : msg.arg1);
				mDuration = (mTransferErr? "err" : ""+msg.arg2);
				if (mProgress.length() > 0 && mDuration.length() > 0) {
					for (DlnaCallback callback : mCallback) {
						callback.onProgress(null, mProgress, mDuration);
					}
				}
				break;
			case DLNA_HANDLE_FILE: {
				DlnaFile file = (DlnaFile) msg.obj;
				for (DlnaCallback callback : mCallback) {
					if (msg.arg1 > 0) {
						callback.onDiskPlugged(file);
					} else {
						callback.onDiskUnplugged();
					}
				}
			}
				break;
			default:
				break;
			}
		}
	};

	/** clink call api for info */
	public void onDlnaDevice(int action, String name, String address,
			String udn) {
		// Actions below 2 mean a device was found; any other action means it is gone.
		if (action < 2) {
			Log.v(TAG, "new dlna Device =" + name + "action=" + action);
			// Only the first sighting records the name and address; later sightings still send a
			// found notice.
			if (!mDMSList.contains(name)) {
				mDMSList.add(name);
				mDeviceIpMap.put(name, address);
			}
			Message msg = mHandler.obtainMessage(DLNA_HANDLE_DEVICE);
			msg.arg1 = 1;
			msg.obj = name;
			mHandler.sendMessageDelayed(msg, NOTIFY_DELAY);
			// When the previously chosen library reappears, it is selected again, which also stops
			// the search loop.
			if (name.equals(mLibraryName)) {
				setLibrary(mLibraryName);
			}
		} else {
			if (mDMSList.contains(name)) {
				mDMSList.remove(name);
			}
			// Losing the chosen library restarts the search loop and posts a lost notice; losing
			// any other device only drops it from the list.
			if (name.equals(mLibraryName)) {
				start();
				Message msg = mHandler.obtainMessage(DLNA_HANDLE_DEVICE);
				msg.arg1 = -1;
				msg.obj = name;
				mHandler.sendMessageDelayed(msg, NOTIFY_DELAY);
			}
		}
		Log.v(TAG, "new dlna Device =" + name + "action=" + action);
	}

	public void onStatusProgress(int command, String title, String url) {
		Log.v(TAG, "command = " + command + ", title = " + title + ", url ="
				+ url);
		switch (command) {
		case DLNA_GET_EXPORT_STATUS: {
			Message msg = mHandler.obtainMessage(DLNA_HANDLE_UPLOAD);

			// title and url carry decimal numbers here; a non-numeric one makes the Integer
			// constructor throw NumberFormatException.
			Integer iprog = new Integer(title);
			Integer itotal = new Integer(url);

			// Equal values from 0 to 7 are treated as a status code, not progress: arg1 keeps the
			// base percentage and arg2 carries the code, with 5 setting mFinished and 0 sent as 2
			// while a disk is plugged.
			if (iprog.equals(itotal) && iprog >= 0 && iprog < 8) {
				msg.arg1 = (int) mBaseProgress;
				msg.arg2 = itotal;
				mFinished = iprog == 5;
				if (itotal == 0 && mPlugIned) {
					msg.arg2 = 2;
				}
				Log.v(TAG, "zeg transfering special progress = " + msg.arg2 +",itotal" + itotal);
			} else {
				// Adding 0.1 before truncation lifts values just below a whole number, so 62.95
				// becomes 63 and 99.95 becomes 100.
				msg.arg1 = (int) (0.1f + getProgress(title, url));
				// mLastProgress and mLastItem change only for a new value strictly between 0 and
				// 100.
				if (mLastProgress.equals(title) && mLastItem.equals(mTransferId)) {
				} else if (msg.arg1 > 0 && msg.arg1 < 100){
					mLastProgress = title;
					mLastItem = mTransferId;
				}
				msg.arg2 = 4;// export
				Log.v(TAG, "zeg transfering progress = " + msg.arg1);
			}
			mHandler.sendMessageDelayed(msg, PROGRESS_DELAY);
		}
			break;
		case DLNA_GET_EXPORT_ITEM: {
			// A new item report clears the error flag, recomputes the base percentage and compares
			// the range with the plugged flag to send at most one plugged or unplugged notice.
			mTransferId = title;
			mTransferErr = false;
			mBaseProgress = getBaseProgress(title, url);
			mRange = url;
			Log.v(TAG, "zeg transfering xx item = " + mTransferId + "base " + mBaseProgress + ", plug=" + mPlugIned+", disk " + mRange+"on"+isDiskOn(mRange));
			if (!mPlugIned && isDiskOn(mRange)) {
				mPlugIned = true;
				Message msg = mHandler.obtainMessage(DLNA_HANDLE_FILE);
				msg.arg1 = 1;
				mHandler.sendMessageDelayed(msg, NOTIFY_DELAY);
			}
			if (mPlugIned && !isDiskOn(mRange)) {
				mPlugIned = false;
				Message msg = mHandler.obtainMessage(DLNA_HANDLE_FILE);
				msg.arg1 = 0;
				mHandler.sendMessageDelayed(msg, NOTIFY_DELAY);
			}
		}
			break;
		default:
			break;
		}
	}

	public int onNotify(int event, int length, Object data) {
		// Ignores its arguments and always returns 0.
		return 0;
	}

	// JNI
	private native int nativeInitEngine();

	private native int nativeUninitEngine();

	private native int nativeRunOp(int operation, int arg, int flags,
			String title);

}
