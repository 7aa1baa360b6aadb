/*
 * Runs one single-channel ECG device through MeasureHub with a small state machine. The public
 * calls open, measure, cancelMeasure and close go to the current MonitorState, which moves between
 * idle, connected, query, disconnected and foreground-monitoring states. Outgoing commands are
 * wrapped by sendCommandWithData and handed to MeasureHub for the shared CloudDevice. Replies come
 * back through handleDeviceMessage into CommandResultHandler, which parses payloads, feeds events
 * to the current state and republishes results as Messages to every registered MessageListener. A
 * Handler created by open drives timed work: message 256 retries polling, 257 queries the machine
 * state and 512 fetches the latest ECG packet. The states schedule and cancel these messages, so
 * open must run before anything that touches the handler.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sellarel.framework.AppConfig;
import com.sellarel.cloud.base.MessageListener;
import com.sellarel.cloud.measure.MeasureHub;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.EcgHistoryMap;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.test.LogFile;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.ByteCodec;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.background.ecg.EcgLogReporter;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.data.bean.java.CloudDevice;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.mcloud.data.bean.java.VRG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Single-channel ECG monitor driven by a connection/monitoring state machine.
 */
public class EcgMonitor1Channel implements MeasureHub.Listener {

	/**
	 * Static flag that only setEnabled writes and only isEnabled reads.
	 */
	private static boolean enabled = false;
	private static byte mode = 0x01;

	/**
	 * Stored as a byte by setMeasureType; startMeasure passes measureType - 1 to startAnalysis, so
	 * type 1 becomes 0.
	 */
	private static byte measureType = 0x01;

	/**
	 * Wall-clock milliseconds at which the current measurement counts as started; startMeasure
	 * sets it, and ForegroundMonitorState re-anchors it on its first machine state.
	 */
	public static long measureStartTime = 0;

	private static Map<String, String> paramMap = new HashMap<String, String>();
	/**
	 * Lazily created by getInstance.
	 */
	public static EcgMonitor1Channel instance = null;

	/**
	 * While true, bindSession returns without touching the session.
	 */
	public boolean busy = false;
	private String address = null;
	/**
	 * Reset to 0 by any reply with status 0 or above, and incremented by each reply with a
	 * negative status.
	 */
	private int retryCount = 0;
	private MeasureSession session;

	/**
	 * Incremented by each 256 retry and used to pick the retry delay; reset to 0 when event 240
	 * reaches IdleState or DisconnectedState.
	 */
	private int connectAttempts = 0;
	/**
	 * Counts latest-ECG waves whose timeStamp is not the previous one plus 1; reset by
	 * startMeasure. sendDataPacket stops sending once it exceeds 3.
	 */
	private int lostPackets = 0;
	/**
	 * Starts at -1, so a first wave with timeStamp 0 counts as contiguous and any other first
	 * value counts as one loss.
	 */
	private int lastTimeStamp = -1;
	/**
	 * Text after the last '-' of the device name, set by parseDeviceId and saved together with the
	 * address by saveDeviceAddress.
	 */
	private String deviceId = null;
	/**
	 * Stays -1 until a machine state arrives; then it is copied onto every VRG built from live
	 * data.
	 */
	private int power = -1;
	private int tmpCounter = 0;
	/**
	 * Record number from the last machine state, reset by close. While measureState is 0 it goes
	 * into the high half of the arg1 of result messages.
	 */
	private int currentRecord = 0;
	/**
	 * -1 when not measuring and 0 after startMeasure; cancelMeasure sets it back to -1.
	 */
	private int measureState = -1;
	/**
	 * Time of the last latest-ECG reply; message 257 uses it to force a fetch when more than 15 s
	 * have passed.
	 */
	private long lastDataTime = 0;

	/**
	 * Carries every outgoing message and, once this object is registered, delivers replies to
	 * handleDeviceMessage.
	 */
	private MeasureHub connManager = MeasureHub.getInstance();
	private ArrayList<MessageListener> listeners = new ArrayList<MessageListener>();
	private EcgLogReporter logReporter = EcgLogReporter.getInstance();

	private Context context;

	private boolean stopped = false;
	private Handler handler = null;

	/**
	 * When set, stopped each time a connection succeeds.
	 */
	private Ringtone ringtone = null;

	/**
	 * Starts idle; every public operation goes to it, and changeState replaces it.
	 */
	private MonitorState state = new IdleState();

	/**
	 * Passed with every outgoing message and address poll; the constructor sets its comm way to
	 * bluetooth and empties its tag.
	 */
	private CloudDevice device = new CloudDevice();

	private EcgMonitor1Channel() {
		device.setDeviceCommWay("bluetooth_device");
		device.setDeviceTag("");
	}

	public static void setMeasureType(int type) {
		measureType = (byte) type;
	}

	public static int getMeasureType() {
		return measureType;
	}

	public static void setMode(int mode) {
		EcgMonitor1Channel.mode = (byte) mode;
	}

	public static void setEnabled(boolean enabled) {
		EcgMonitor1Channel.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static EcgMonitor1Channel getInstance() {
		if (instance == null) {
			instance = new EcgMonitor1Channel();
		}
		return instance;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Registers with MeasureHub on every call but creates the Handler only once. The no-argument
	 * Handler binds to the calling thread's Looper, so open has to be called on a thread that has
	 * one. Every message it receives goes to handleMonitorMessage.
	 */
	private void attachHandler() {
		connManager.register(this);
		if (handler == null) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					super.handleMessage(message);
					handleMonitorMessage(message);
				}
			};
		}
	}

	/**
	 * Once handler is null, handleMonitorMessage returns at once, so messages still queued on the
	 * old Handler do nothing.
	 */
	private void detachHandler() {
		connManager.unregister(this);
		handler = null;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * The handler is attached before state.open because IdleState.open posts message 256 through
	 * it. That message is handled later, so address is already set when pollDevice reads it. The
	 * context is kept for the saveDeviceAddress calls in startMeasure and cancelMeasure. Always
	 * returns 0.
	 */
	public int open(String address, Context context) {
		Log.d("", "hilter ecg open+" + address);
		if (AppConfig.DEBUG) {
			LogFile.log("open addr = " + address);
		}
		attachHandler();
		this.address = address;
		state.open();
		this.context = context;
		Log.d("", "hilter ecg open-");
		return 0;
	}

	/**
	 * Saves devAddr and devId in the "ecg_device" preferences, but only for an address of length 0
	 * or at least 5. So cancelMeasure's "" clears the saved address, while a 4-character address
	 * is ignored. commit writes synchronously.
	 */
	private void saveDeviceAddress(Context context, String address) {
		if (context == null || address == null) {
			return;
		}

		if ((address != null) && (address.length() >= 5 || address.length() == 0)) {
			SharedPreferences pref = context.getSharedPreferences("ecg_device",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("devAddr", address);
			editor.putString("devId", this.deviceId);
			editor.commit();

			LogFile.log("save addr = " + address + "" + this.deviceId);
		}
	}

	/**
	 * @param session
	 *            binds the measure session
	 */
	public void bindSession(MeasureSession session) {
		// Sends the device info as command 12, then payloads 4 and 5 as command 13, in that order,
		// each only if it is non-null. A null session only clears the binding and sends nothing.
		if (busy)
			return;

		this.session = session;

		if (this.session != null) {
			sendCommandWithData(12, this.session.getDeviceInfo());

			byte[] deviceSetting = this.session.getPayload(4);
			if (deviceSetting != null) {
				sendCommandWithData(13, deviceSetting);
			}

			byte[] caliInfo = this.session.getPayload(5);
			if (caliInfo != null) {
				sendCommandWithData(13, caliInfo);
			}
		}
	}

	public int measure() {
		return state.measure();
	}

	/**
	 * start is the time in milliseconds the device has already been measuring. With start 0 the
	 * start time is set 3 s ahead; with start 120000 it is set two minutes back. state.measure()
	 * runs against the state current at the time, so from QueryState it also syncs the clock and
	 * sends command 10. Always returns 0.
	 */
	private synchronized int startMeasure(long start, long timePeriod) {
		Log.d("", "hilter ecg measure+");

		RecordDataCache recorder = RecordDataCache.getInstance();
		recorder.closeRecord();
		recorder.startAnalysis(measureType - 1, start);

		if (start == 0) {
			measureStartTime = System.currentTimeMillis() + 3000;
		} else {
			measureStartTime = System.currentTimeMillis() - start;
		}
		measureState = 0;

		state.measure();

		requestData();

		saveDeviceAddress(context, this.address);

		lostPackets = 0;

		Log.d("", "hilter ecg measure-");

		return 0;
	}

	/**
	 * Only ForegroundMonitorState sends anything here (command 11); every other state just logs.
	 * Saving "" then clears the stored address.
	 */
	public int cancelMeasure() {
		Log.d("", "hilter ecg  cancel measure+");
		logReporter.logMonitor("[monitor stop] start");
		state.cancelMeasure();
		measureState = -1;
		LogFile.log("cancelMeasure ");

		saveDeviceAddress(context, "");
		Log.d("", "hilter ecg  cancel measure-");
		return 0;
	}

	/**
	 * state.close comes before detachHandler because the transitions it triggers still post to and
	 * remove from the handler.
	 */
	public int close() {
		Log.d("", "hilter ecg close+");
		currentRecord = 0;
		state.close();
		detachHandler();
		Log.d("", "hilter ecg close-");
		return 0;
	}

	/**
	 * For "ECG-A1B2C3" the id is "A1B2C3", which has six characters and so is also passed to
	 * RecordDataCache. A name with no '-' is kept whole, because lastIndexOf returns -1. The name
	 * must not be null.
	 */
	public void parseDeviceId(String name) {
		deviceId = name.substring(name.lastIndexOf('-') + 1);
		if (deviceId.length() == 6) {
			RecordDataCache.setDeviceId(deviceId);
		}
	}

	public boolean isValidAddress(String address) {
		return true;
	}

	/**
	 * Does not call exit itself; MonitorState.transitionTo calls exit on the new state after this.
	 */
	private void changeState(MonitorState state) {
		Log.v("", "[monitor] set state to =" + state.getName());
		this.state = state;
		notifyStateChanged();
	}

	/**
	 * Listener message 512 carries the state code in arg1. It is separate from the handler's own
	 * message 512, which runs on a different path.
	 */
	private void notifyStateChanged() {
		Message message = Message.obtain();
		message.what = 512;
		message.arg1 = getStateCode();
		notifyListeners(message);
	}

	/**
	 * 0 idle, 1 connecting, 2 connected, 3 foreground monitoring, 4 query.
	 */
	public int getStateCode() {
		// IdleState reports 1 while an open is under way.
		if (state instanceof IdleState) {
			return ((IdleState) state).connecting ? 1 : 0;
		} else if (state instanceof DisconnectedState) {
			return 1;
		} else if (state instanceof ConnectedState) {
			return 2;
		} else if (state instanceof ForegroundMonitorState) {
			return 3;
		} else if (state instanceof QueryState) {
			return 4;
		}
		return 0;
	}

	/**
	 * exit cancels or reschedules handler messages, depending on the state, for example queuing a
	 * query from ConnectedState.
	 */
	public void leaveState() {
		state.exit();
	}

	/**
	 * After every message, state.exit() runs. In ConnectedState this queues another 257 query 1 s
	 * later, in DisconnectedState it removes 257 and 512, and in QueryState it removes 512.
	 */
	private void handleMonitorMessage(Message msg) {
		Log.v("", "processMessage " + msg.what);

		if (handler == null) {
			return;
		}

		switch (msg.what) {
		// retry connecting
		case 256: {
			pollDevice();

			int delay = getRetryDelay(++connectAttempts);
			// Removing before re-posting keeps only one retry pending.
			handler.removeMessages(256);
			handler.sendEmptyMessageDelayed(256, delay);
			break;
		}
		// query the machine state
		case 257: {
			// Re-posts itself every 30 s. If no ECG reply has come for more than 15 s, a fetch is
			// also posted 1 s later.
			queryMachineState();

			handler.removeMessages(257);
			handler.sendEmptyMessageDelayed(257, 30000);

			if (System.currentTimeMillis() - lastDataTime > 15000) {
				handler.sendEmptyMessageDelayed(512, 1000);
			}
			break;
		}
		// request the latest ECG data
		case 512: {
			Log.i("", "[monitor] start fetch vrg");
			// Before the fetch, listeners get message 514 with arg1 53 and arg2 254;
			// notifyErrorCode sets 254 for command 53 whatever code it is given.
			resultHandler.notifyErrorCode(53, 254);
			sendCommandWithData(53, ByteCodec.intToBytes(0x01020304));
			break;
		}
		default:
			break;
		}

		state.exit();
	}

	/**
	 * Hands the stored address to MeasureHub for the device; the handler must be non-null here.
	 */
	private void pollDevice() {
		sendAddress(206, address);
		if (!handler.getLooper().getThread().isAlive()) {
			clearConnectState();
		}
	}

	private int clearConnectState() {
		return 0;
	}

	/**
	 * Sends command 2 with seven bytes of local time: the year high byte first, then month 1 to
	 * 12, day, hour, minute and second. A year of 0x07D0 goes out as 0x07 followed by 0xD0.
	 */
	public int configureTime() {
		Log.d("", "hilter ecg time configure+");
		Date date = new Date();
		int year = date.getYear() + 1900;
		int month = date.getMonth() + 1;
		int day = date.getDate();
		int hour = date.getHours();
		int minute = date.getMinutes();
		int second = date.getSeconds();
		Log.d("", "year =" + year + "month =" + month + "day = " + day
				+ "hour = " + hour + "minute =" + minute + "seconds" + second);
		sendCommandWithData(2, new byte[] {(byte) (year >> 8), (byte) year, (byte) month, (byte) day,
				(byte) hour, (byte) minute, (byte) second});
		Log.d("", "hilter ecg time configure-");

		return 0;
	}

	/**
	 * Command 23 with an empty payload.
	 */
	private void requestData() {
		sendCommandWithData(23, new byte[] {});
	}

	/**
	 * The clock is synced before command 10; the acknowledgement of 10 then schedules a fetch in
	 * onCommandAck.
	 */
	private int startTimeMonitor() {
		Log.d("", "hilter ecg time monitor+");
		configureTime();
		sendCommand(10);
		Log.d("", "hilter ecg time monitor-");
		return 0;
	}

	public void queryMachineState() {
		sendCommandWithData(55, ByteCodec.intToBytes(0x01020304));
	}

	/**
	 * Payload is start at offset 0 and size at offset 4, both written by ByteCodec.putInt, sent as
	 * command 58. Nothing is sent once more than 3 packets have been lost since the last
	 * startMeasure.
	 */
	private void sendDataPacket(int start, int size) {
		if (lostPackets <= 3) {
			byte[] data = new byte[8];
			ByteCodec.putInt(start, data, 0);
			ByteCodec.putInt(size, data, 4);
			sendCommandWithData(58, data);
		}
	}

	/**
	 * Any non-null eventString forces code 7. The converted stamp has its low 8 bits cleared and
	 * 65536 added, so 0x12345 becomes 0x12300 and then 0x22300. Listeners get it as message 514
	 * with both args 0.
	 */
	public void reportEvent(int timeStamp, int eventCode, String eventString) {
		if (eventString != null) {
			eventCode = 7;
		}

		Event event = new Event();
		event.timeStamp = EcgTimeUtil.convertTimeStamp((long) timeStamp);
		event.timeStamp &= ~0xff;
		event.timeStamp += 65536;
		event.feel = (byte) eventCode;

		Message message = new Message();
		message.what = 514;
		message.arg1 = 0;
		message.arg2 = 0;
		message.obj = event;
		notifyListeners(message);
	}

	/**
	 * Command 11 with no payload; its acknowledgement moves ForegroundMonitorState back to
	 * ConnectedState.
	 */
	private int cancelTimeMonitor() {
		Log.d("", "hilter ecg time cancel monitor+");
		sendCommandWithData(11, null);
		Log.d("", "hilter ecg time cancel monitor-");
		return 0;
	}

	/**
	 * Attempts 1 to 3 wait 15 s and every later attempt waits 30 s.
	 */
	private int getRetryDelay(int count) {
		if (count <= 3) {
			return 15000;
		}
		return 30000;
	}

	private void sendAddress(int commNum, String value) {
		connManager.sendAddress(device, value);
	}

	private void sendCommand(int cmd) {
		sendCommandWithData(cmd, null);
	}

	/**
	 * The payload is stored under "data" and may be null; the command number travels in arg2.
	 */
	private void sendCommandWithData(int cmd, byte[] data) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", data);

		Message msg = Message.obtain(null, 0);
		msg.what = 2;
		msg.arg1 = 206;
		msg.arg2 = cmd;
		msg.obj = map;
		dispatchMessage(msg);
	}

	/**
	 * Message 3 with no payload.
	 */
	private void sendDisconnect() {
		Message msg = Message.obtain(null, 0);
		msg.what = 3;
		dispatchMessage(msg);
	}

	/**
	 * Only what, arg2 and obj are passed on to MeasureHub, together with the shared device.
	 */
	private void dispatchMessage(Message msg) {
		if (connManager != null) {
			connManager.sendMessage(device, msg.what, msg.arg2, msg.obj);
		}
	}

	/**
	 * The state goes in the high 16 bits and the code in the low 16 bits: packArgs(2, 53) is
	 * 0x20035. code is not masked, so it has to be within 0 to 65535 for unpackLow to recover it.
	 */
	public static int packArgs(int state, int code) {
		return ((state & 0xffff) << 16) | code;
	}

	/**
	 * unpackHigh(0x20035) is 2 and unpackLow(0x20035) is 53.
	 */
	public static int unpackHigh(int arg) {
		return (arg >> 16) & 0xffff;
	}

	public static int unpackLow(int arg) {
		return arg & 0xffff;
	}

	/**
	 * Messages whose arg1 is not 206 are ignored. For what 100, the operator is first passed to
	 * listeners as message 512 and then mapped: 1005 polls when the address has more than one
	 * character, 1007 and 1014 become event 243, 1012 stores the new address and becomes event
	 * 240, 1013 becomes 242, and 1011 rebroadcasts the state.
	 */
	@Override
	public void handleDeviceMessage(Message msg) {

		Log.i("", "[connect]>>>"
				+ "EcgMonitor1Channel---handleMessage-->" + "msg.what:"
				+ msg.what + "-->msg.arg1:" + msg.arg1 + "-->msg.arg2:"
				+ msg.arg2 + "obj =" + msg.obj);

		if (msg.arg1 != 206) {
			return;
		}
		int operator = msg.arg2;

		switch (msg.what) {

		// connection events, passed on to the screens as they are
		case 100:
			Message connection = Message.obtain();
			connection.what = 512;
			connection.arg1 = operator;
			notifyListeners(connection);
			switch (operator) {

			case 1005:
				if (address != null && address.length() > 1)
					pollDevice();
				break;

			case 1007:
				// A null result with type 243 passes parseResult's early checks, because 243 is at
				// least 0xc8, so it reaches the state as onEvent(243, 0, 0).
				resultHandler.parseResult(243, null);
				break;

			case 1011:
				notifyStateChanged();
				break;

			case 1012: {
				String address = (String) msg.obj;

				this.address = address;
				resultHandler.parseResult(240, null);
				break;
			}
			case 1013:
				resultHandler.parseResult(242, null);
				break;

			case 1014:
				resultHandler.parseResult(243, null);
				break;

			default:
				break;
			}
			break;
		// command results
		case 200: {
			// The reply map must hold an Integer under "status". Status 0 is parsed, a positive
			// status is an acknowledgement, and a negative status is an error.
			HashMap<String, Object> reply = (HashMap<String, Object>) msg.obj;
			int status = (Integer) reply.get("status");
			Object detail = reply.get("detail");
			if (status == 0) {
				retryCount = 0;
				Object ret = resultHandler.parseResult(operator, detail);
				// Update operator if it is different from sent out.
				if (operator == 53 && ret instanceof VRG)
					operator = 54;

				// make a report stating that an operation has succeed.
				msg.what = 514;
				// The incoming message is reused as result 514, but it reaches listeners only if
				// parsing returned something. A VRG from command 53 is reported under code 54.
				msg.arg1 = packArgs((measureState == 0 ? currentRecord
						: measureState), operator);
				msg.arg2 = status;
				msg.obj = ret;

				if (ret != null) {
					notifyListeners(msg);
				}

			} else if (status > 0) {
				retryCount = 0;
				resultHandler.onCommandAck(operator);

			} else {
				retryCount++;
				resultHandler.notifyErrorCode(operator, status);
			}

			// Operator -1 is passed to listeners whatever the status; after status 0 it has
			// already been rewritten above.
			if (operator == -1) {
				notifyListeners(msg);
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Duplicates are ignored. Listeners must not add or remove listeners inside onMessage, because
	 * notifyListeners loops over the same ArrayList.
	 */
	public void addListener(MessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	private void notifyListeners(Message msg) {
		for (MessageListener listener : listeners) {
			listener.onMessage(msg);
		}
	}

	private CommandResultHandler resultHandler = new CommandResultHandler();

	/**
	 * Turns replies into state events and listener messages. parseResult handles status 0,
	 * onCommandAck a positive status and notifyErrorCode a negative one.
	 */
	class CommandResultHandler {
		/**
		 * For command 10, codes -1 to -5 become 247, 248, 249, 252 and 253, and any other code
		 * leaves arg2 at 0. Command 53 always reports 254, command 55 reports arg1 42, and other
		 * commands send nothing.
		 */
		public void notifyErrorCode(int cmdType, int code) {
			switch (cmdType) {
			case 10: {
				Message m = new Message();
				m.what = 514;
				m.arg1 = cmdType;
				switch (code) {
				case -1:
					m.arg2 = 247;
					break;
				case -2:
					m.arg2 = 248;
					break;
				case -3:
					m.arg2 = 249;
					break;
				case -4:
					m.arg2 = 252;
					break;
				case -5:
					m.arg2 = 253;
					break;
				default:
					break;
				}
				notifyListeners(m);
				break;
			}

			case 53: {
				Message m = new Message();
				m.what = 514;
				m.arg1 = cmdType;
				m.arg2 = 254;
				notifyListeners(m);
				break;
			}

			case 55: {
				Message m = new Message();
				m.what = 514;
				m.arg1 = 42;
				notifyListeners(m);
				break;
			}
			default:
				break;
			}
		}

		/**
		 * Turns acknowledgements into state events. Acknowledging 53 reaches the state as 54 with
		 * status 1 and also queues a fetch in 3 s, while acknowledging 55 lets ConnectedState
		 * count toward QueryState. The handler must exist for 10 and 53.
		 */
		public void onCommandAck(int cmdType) {
			Log.v("", "recv ok cmdType = " + cmdType);
			switch (cmdType) {
			case 10: {
				state.onEvent(10, 0, null);
				handler.removeMessages(512);
				handler.sendEmptyMessageDelayed(512, 3000);
				break;
			}
			case 11: {
				state.onEvent(11, 0, null);
				try {
					// Blocks the thread that delivered the reply for 1.2 s before listeners hear
					// of the stop.
					Thread.sleep(1200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.i("", "[monitor stop] recv stop command");
				logReporter.logMonitor("[monitor stop] recv stop command");

				Message m = new Message();
				m.what = 514;
				m.arg1 = 11;
				notifyListeners(m);
				break;
			}
			case 55: {
				state.onEvent(55, 1, null);
				break;
			}
			case 53: {
				state.onEvent(54, 1, null);
				handler.sendEmptyMessageDelayed(512, 3000);
				break;
			}
			case 22: {
				Message m = new Message();
				m.what = 514;
				m.arg1 = 22;
				notifyListeners(m);
				break;
			}
			default:
				break;
			}
		}

		/**
		 * With a null result, a low byte below 0x14 or from 0x33 to 0xc7 returns null at once. 240
		 * and 21 therefore continue with null data, and 21 yields an empty version. A String
		 * result returns null. Any other result is cast to byte[], so other types throw
		 * ClassCastException.
		 */
		public Object parseResult(int cmdType, Object result) {
			Object parsed = null;
			Log.v("", "recv cmdType = " + cmdType + "result=" + result);
			if (result == null) {
				int type = cmdType & 0xff;

				if (type < 0x14 || (type > 0x32 && type < 0xc8)) {
					return parsed;
				}
			} else if (result instanceof String) {
				return parsed;
			}

			byte[] data = (byte[]) result;
			switch (cmdType & 0xff) {
			// latest ECG packet
			case 53: {
				lastDataTime = System.currentTimeMillis();

				Log.v("", "[zeg] FECTH_LATEST_ECG");

				EcgWave wave = EcgWave.read1Channel(data, 0, 505);
				if (wave != null) {
					// Any break counts as one loss, so a jump from 8 to 10 adds 1, the same as 8
					// to 20.
					if (wave.timeStamp != lastTimeStamp + 1) {
						lostPackets++;
					}

					lastTimeStamp = wave.timeStamp;

					RecordDataCache cache = RecordDataCache.getInstance();
					// false marks live data. A VRG comes back only sometimes; when it does, it
					// gets the current power and is sent to the state as event 54 with status 0.
					VRG vrg = cache.processWave(wave, false);
					if (vrg != null) {
						cache.onVrg(vrg);
						vrg.power = power;
						state.onEvent(54, 0, vrg);

						EcgHistoryMap historyMap = EcgHistoryMap.getInstance();
						// A negative minute means there is no hole. The range holds the first
						// second in its high byte and the last in its low byte: minute 3 with
						// 0x0A14 gives seconds 10 to 20, size 11, requested from second 190.
						int minute = historyMap.findHoleMinute();
						if (minute >= 0) {
							Short range = historyMap.getHoleRange(minute);
							int start = (range & 0xff00) >> 8;
							int end = range & 0xff;
							int size = end - start + 1;
							sendDataPacket(minute * 60 + start, size);
						}

						// Replaces any pending fetch with one 6 s later.
						handler.removeMessages(512);
						handler.sendEmptyMessageDelayed(512, 6000);

						// The raw wave goes out here under code 53, and the returned VRG is sent
						// again by handleDeviceMessage under code 54.
						Message message = new Message();
						message.what = 514;
						message.arg1 = packArgs(
								(measureState == 0 ? currentRecord
										: measureState), 53);
						message.arg2 = 0;
						message.obj = wave;
						notifyListeners(message);

						parsed = vrg;
					}
				}
				break;
			}
			// replenished ECG packet
			case 58: {
				// Passing true marks refill data. Nothing is returned, so handleDeviceMessage
				// sends no result for command 58.
				EcgWave wave = EcgWave.read1Channel(data, 0, 505);
				if (wave != null) {
					RecordDataCache.getInstance().processWave(wave, true);
				}
				break;
			}
			// machine state
			case 55: {
				// The parsed state goes to the current state and also back to the caller for
				// broadcast.
				MachineState machineState = MachineState.read(data, 0);
				state.onEvent(cmdType, 0, machineState);
				parsed = machineState;
				break;
			}

			// connection events
			case 240:
			case 242:
			case 243:
			case 245: {
				// Connection events reach the state with status 0 and the Integer 0 as data.
				state.onEvent(cmdType, 0, 0);
				break;
			}

			case 21: {
				String version = "";
				if (data != null && data.length > 0) {
					// Decoded with the platform default charset; a null or empty payload gives "",
					// sent with 0 in the high half.
					version = new String(data);
				}

				Message m = new Message();
				m.what = 514;
				m.arg1 = packArgs(0, 21);
				m.arg2 = 0;
				m.obj = version;
				notifyListeners(m);
				break;
			}

			default:
				break;
			}
			return parsed;
		}
	}

	/**
	 * The default open, measure, cancelMeasure and close only log, and measure returns 0.
	 * transitionTo calls exit on the state being entered, not the one being left, so entering
	 * ConnectedState queues a query 1 s later.
	 */
	abstract class MonitorState {

		public void transitionTo(MonitorState state) {
			changeState(state);
			state.exit();
		}

		public void open() {
			Log.v("", "err: open in " + getName());
		}

		public int measure() {
			Log.v("", "err: measure in " + getName());
			Log.i("", "[monitor start] in " + getName()
					+ " state. No action fired.");
			return 0;
		}

		public void cancelMeasure() {
			Log.v("", "err: cancel measure in " + getName());
			Log.i("", "[monitor stop] cancelMeasure in MonitorQueryState state");
		}

		public void close() {
			Log.v("", "err: close in " + getName());
		}

		public abstract void onEvent(int type, int status, Object data);

		public abstract void exit();

		public abstract String getName();
	}

	class IdleState extends MonitorState {

		public boolean connecting = false;

		/**
		 * Posts a retry at once and reports state code 1 until the connection succeeds or fails.
		 */
		@Override
		public void open() {
			handler.sendEmptyMessage(256);
			connecting = true;
		}

		@Override
		public void onEvent(int type, int status, Object data) {
			Log.v("", "IdleState BluetoothMessage.msg_socket_connected " + type);

			switch (type) {
			case 240: {
				Log.v("", "STATE_CONNECTED");
				Log.v("", "IdleState BluetoothMessage.SOCKET_CREATE_OK ");
				connecting = false;
				clearConnectState();
				connectAttempts = 0;

				if (ringtone != null) {
					ringtone.stop();
				}
				transitionTo(new ConnectedState());
				handler.removeMessages(256);
				LogFile.log("EVENT: connect succeed...");
				break;
			}
			// A failure clears connecting, but pending 256 retries stay queued, so polling goes
			// on.
			case 241:
			case 242:
			case 243:
			case 245:
				connecting = false;
				notifyStateChanged();
				exit();
				LogFile.log("EVENT: connect failed...");
				break;
			default:
				break;
			}
		}

		@Override
		public void exit() {
		}

		@Override
		public String getName() {
			return "idle";
		}

		/**
		 * Asks for a disconnect without changing state.
		 */
		@Override
		public void close() {
			sendDisconnect();
		}
	}

	class DisconnectedState extends MonitorState {

		/**
		 * The 256 retry that is posted reschedules itself from then on.
		 */
		@Override
		public void open() {
			// trigger an immediate reconnection attempt.
			handler.sendEmptyMessage(256);
		}

		@Override
		public void close() {
			transitionTo(new IdleState());
		}

		/**
		 * Runs when the state is entered, through transitionTo, so queries and fetches stop while
		 * disconnected.
		 */
		@Override
		public void exit() {
			handler.removeMessages(257);
			handler.removeMessages(512);
		}

		@Override
		public String getName() {
			return "disconnected";
		}

		@Override
		public void onEvent(int type, int status, Object data) {

			switch (type) {
			case 240: {
				Log.v("", "STATE_CONNECTED");
				clearConnectState();
				connectAttempts = 0;

				if (ringtone != null) {
					ringtone.stop();
				}
				transitionTo(new ConnectedState());
				handler.removeMessages(256);
				LogFile.log("EVENT: connect succeed...");
				break;
			}
			// Unlike IdleState, 242 is not handled here and falls to default.
			case 241:
			case 243:
			case 245:
				exit();
				LogFile.log("EVENT: connect failed...");
				break;
			default:
				break;
			}
		}
	}

	class ConnectedState extends MonitorState {

		/**
		 * Counts machine-state acknowledgements that carry no MachineState; the second one moves
		 * the state to QueryState.
		 */
		private int successCount = 0;

		@Override
		public void exit() {
			handler.removeMessages(257);
			handler.sendEmptyMessageDelayed(257, 1000);
		}

		@Override
		public String getName() {
			return "connected";
		}

		/**
		 * The new state's exit, called in super.transitionTo, may queue 257 again.
		 */
		@Override
		public void transitionTo(MonitorState state) {
			handler.removeMessages(257);
			super.transitionTo(state);
		}

		@Override
		public int measure() {
			Log.v("", "measure in " + getName());
			return 0;
		}

		@Override
		public void onEvent(int type, int status, Object data) {
			switch (type) {
			case 55: {

				LogFile.log("EVENT: ConnectedState FECTH_LATEST_VR ...");

				if (data instanceof MachineState) {

					LogFile.log("EVENT: ConnectedState MachineState valid ...");

					MachineState machineState = (MachineState) data;
					// A start time above 0 means the device is already recording. Its timeStamp is
					// multiplied by 1000 and passed as already-elapsed milliseconds, so 90 becomes
					// 90000 ms. Listeners get the state as arg1 1024 before foreground monitoring
					// begins.
					if (machineState.startTime > 0) {

						long timeStamp = machineState.timeStamp * 1000;
						LogFile.log("EVENT: MachineState valid ...");
						LogFile.log("EVENT: ConnectedState measure + ");
						startMeasure(timeStamp, 0);
						RecordDataCache.getInstance().onMachineState(machineState);
						LogFile.log("EVENT: ConnectedState measure - ");

						power = machineState.power;
						Message message = new Message();
						message.what = 514;
						message.arg1 = 1024;
						message.arg2 = 0;
						message.obj = machineState;
						notifyListeners(message);
						LogFile.log("EVENT: ConnectedState MONITORING_INFO notified + ");

						currentRecord = machineState.currentRecord;
						transitionTo(new ForegroundMonitorState());
					}
				} else {
					if (status > 0) {
						successCount++;
						if (successCount >= 2) {
							transitionTo(new QueryState());
						}
					}
				}
				break;
			}
			// On any of these failures the state becomes disconnected and a reconnection attempt
			// is posted at once.
			case 241:
			case 243:
			case 245: {
				Log.v("", "cmd =" + type);
				MonitorState state = new DisconnectedState();
				transitionTo(state);
				state.open();
				break;
			}
			default:
				break;
			}
		}

		@Override
		public void close() {
			sendDisconnect();
			transitionTo(new IdleState());
		}
	}

	class QueryState extends MonitorState {
		/**
		 * Syncs the clock and sends command 10, with the next query 1 s later.
		 */
		@Override
		public int measure() {
			Log.i("", "[monitor start] in unmonitor state");
			handler.removeMessages(257);
			clearConnectState();
			int ret = startTimeMonitor();

			handler.sendEmptyMessageDelayed(257, 1000);
			return ret;
		}

		@Override
		public void close() {
			sendDisconnect();
			transitionTo(new IdleState());
		}

		@Override
		public void exit() {
			handler.removeMessages(512);
		}

		@Override
		public String getName() {
			return "query state";
		}

		@Override
		public void onEvent(int type, int status, Object data) {
			switch (type) {

			case 55: {
				if (data instanceof MachineState) {
					MachineState machineState = (MachineState) data;
					if (machineState.startTime > 0) {
						// Passing 0 sets the start 3 s ahead. Because this state is still current,
						// startMeasure's state.measure() sends the clock and command 10 again
						// before the move to foreground monitoring.
						startMeasure(0, 0);
						RecordDataCache.getInstance().onMachineState(machineState);

						power = machineState.power;
						Message message = new Message();
						message.what = 514;
						message.arg1 = 1024;
						message.arg2 = 0;
						message.obj = machineState;
						notifyListeners(message);

						currentRecord = machineState.currentRecord;
						transitionTo(new ForegroundMonitorState());
					}
				}
				break;
			}
			case 241:
			case 243:
			case 245: {
				MonitorState state = new DisconnectedState();
				transitionTo(state);
				state.open();
				break;
			}
			default:
				break;
			}
		}
	}

	class ForegroundMonitorState extends MonitorState {
		private Timer timer = new Timer();
		private int pendingTimeStamp = -1;
		private boolean firstMeasure = true;
		/**
		 * Set when command 10 is acknowledged. After that, a machine state reply with a nonzero
		 * status sends the monitor back to ConnectedState.
		 */
		private boolean foregroundRequested = false;
		private int idleCount = 0;

		/**
		 * On construction, a fetch is posted 20 ms later and a query 1 s later.
		 */
		ForegroundMonitorState() {
			scheduleQueries();
			idleCount = 0;
		}

		private void scheduleQueries() {
			handler.sendEmptyMessageDelayed(512, 20);
			handler.removeMessages(257);
			handler.sendEmptyMessageDelayed(257, 1000);
		}

		/**
		 * The Timer is cancelled before the state is left.
		 */
		@Override
		public void transitionTo(MonitorState state) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

			super.transitionTo(state);
		}

		@Override
		public void cancelMeasure() {
			logReporter
					.logMonitor("[monitor stop] cancelMeasure in ForegroundMonitorState state");
			cancelTimeMonitor();
		}

		@Override
		public void close() {
			sendDisconnect();
			transitionTo(new IdleState());
		}

		@Override
		public void onEvent(int type, int status, Object data) {
			switch (type) {
			case 54: {
				// An acknowledgement of 53 re-posts message 513 60 ms later. A live VRG showing a
				// dropped electrode with a timeStamp above 0xAC80000 queues an extra query 3 s
				// later.
				if (status > 0) {
					handler.removeMessages(513);
					handler.sendEmptyMessageDelayed(513, 60);
				} else {
					VRG vrg = (VRG) data;
					if (vrg.electrodeDrop && vrg.timeStamp > 0xAC80000L) {
						handler.sendEmptyMessageDelayed(257, 3000);
					}
				}
				break;
			}
			case 55: {
				Log.v("", "FECTH_LATEST_VRG status = " + status);
				if (status == 0) {
					MachineState machineState = (MachineState) data;
					int startTime = machineState.startTime;
					long filterStamp = machineState.filterTimeStamp * 1000L;
					long timeStamp = machineState.timeStamp * 1000L;

					logReporter
							.logMonitor("[monitoring vr return] mFirstMeasure = "
									+ firstMeasure
									+ ", date="
									+ ByteCodec.formatDate(startTime)
									+ ", gap=" + (filterStamp - timeStamp));

					// Only the first successful reply moves measureStartTime to the current time
					// minus the device's elapsed milliseconds. It then rebroadcasts state code 3
					// without calling exit.
					if (firstMeasure) {
						firstMeasure = false;
						EcgMonitor1Channel.measureStartTime = System
								.currentTimeMillis()
								- timeStamp;
						changeState(this);
					}

					power = machineState.power;
					Log.v("", "[monitoring vr return] gap = "
							+ (filterStamp - timeStamp) + " date="
							+ ByteCodec.formatDate(startTime));
					idleCount = 0;
					currentRecord = machineState.currentRecord;
				} else if (foregroundRequested) {
					MonitorState state = new ConnectedState();
					transitionTo(state);
					state.open();
				}
				break;
			}
			case 241:
			case 243:
			case 245: {
				MonitorState state = new DisconnectedState();
				transitionTo(state);
				state.open();
				break;
			}
			// The stop acknowledgement returns to ConnectedState; acknowledging 10 sets the flag
			// and then falls into default.
			case 11:
				transitionTo(new ConnectedState());
				break;
			case 10:
				foregroundRequested = true;
			default:
				break;
			}
		}

		@Override
		public void exit() {
		}

		@Override
		public String getName() {
			return "foreground monitor";
		}
	}
}
