/*
 * Tracks which minutes of a day of ECG recording are stored in full and which seconds are missing
 * from the rest, and keeps this in three files under a per-day folder. finishedMap and
 * netFinishedMap hold one bit per minute (180 bytes, so 1440 minutes), and lostDetails holds a
 * 60-bit second mask for each incomplete minute. Live seconds arrive through onWaveSave and
 * seconds recovered from history arrive through onHistorySave, each routed by the save mode.
 * Between them, findHoleMinute and getHoleRange choose the next span to request. open must come
 * before every other call, and saveAndClose ends the session.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import android.os.Environment;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.BitArrayUtil;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.ByteCodec;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.AppLog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * 此类描述了一份人体心电文件的**完整性**地图。 另外保存这份心电图对应每一个洞的错漏分布地图。
 * 
 * <pre>
 * 一份心电图按时间分区，而【每分钟】即为一分区。
 * 
 *     finishedMap分布情况:
 * 将保存心电图文件读入内存，逐个Bit表示每一分钟的存储情况，已存储的分钟对应Bit为1。
 *     lostDetails分布情况:
 * 将保存洞分布文件读入内存，每一分钟用一个long逐个Bit记录各秒的接收情况。
 * 
 * 其中网络端弥补分布状态由另外一个字节数组变量netFinishedMap描述。
 * 
 * 请定期调用writeHoleMap保存。
 * 
 * </pre>
 */

public class EcgHistoryMap {
	/**
	 * The one shared instance, created lazily by getInstance, so every caller sees the same maps
	 * and progress state.
	 */
	private static EcgHistoryMap instance;

	// 获取洞分布情况
	private byte finishedMap[] = new byte[180];
	// 获取已经弥补好的洞分布情况
	private byte netFinishedMap[] = new byte[180];

	// 洞文件上个洞描述
	private int currentStartSecond = -1;
	// 洞文件上个洞描述 结束秒
	private int segmentEndIndex = -1;
	// 洞文件上个洞描述 等待时间
	private int segmentTimeout = 0;

	/**
	 * Per-second flags of the minute being repaired from history, true for each second received.
	 * getHoleRange loads them from lostDetails, and they are also given a copy of mSecondFlags
	 * when a lost range ends.
	 */
	private boolean mMinuteFlags[] = new boolean[60];

	/**
	 * Maps a minute number to a long whose bits 0-59 are set for each second already stored. Only
	 * minutes that ended incomplete have entries, and an absent entry reads as no second stored.
	 */
	private HashMap<Integer, Long> lostDetails = new HashMap<Integer, Long>();

	// 记录洞文件
	private FileCache holeFile = new FileCache();
	// 文件名为 map.bin
	private FileCache mapFile = new FileCache();
	// 记录修补洞文件
	private FileCache netHoleFile = new FileCache();

	// 记录保存模式
	private SaveMode mSaveMode = SaveMode.MODE10;

	// 最近一次收到的秒数
	private int mLastSecond = 0;
	/**
	 * Absolute second at which the current live minute starts. A live second whose minute start
	 * differs from it begins a new minute.
	 */
	private int mMinuteBase = 0;

	/**
	 * Receipt flags of the live minute, indexed by second % 60.
	 */
	private boolean mSecondFlags[] = new boolean[60];

	/**
	 * True while the live minute has a gap before its current 10-second block. In that state
	 * getHoleRange reads gaps from mSecondFlags instead of lostDetails.
	 */
	private boolean isInLostRange = false;
	/**
	 * Start of the span last requested for the lost range, or -1 when no request is pending. The
	 * value -1 lets findHoleMinute offer the live minute again.
	 */
	private int lastLostStartIndex = 0;
	/**
	 * Last second of that span. Receiving it in onHistorySave10 ends the request.
	 */
	private int lastLostEndIndex = 0;
	/**
	 * Live second after which a pending lost-range request is given up, set in getHoleRange.
	 */
	private int lastLostResumeIndex = 0;

	/**
	 * Counts completed repairs. Once it passes 12, the mode becomes MODE60 and the count restarts.
	 */
	private int modeSwitchCount = 0;

	// 最后一次完成的是哪一分钟
	private int lastCompletedMinute = -1;
	// 最后一次完成，需要把map中某个洞填为空的那个节点。
	private boolean lastCompletedNeedUpdate = false;

	/**
	 * Told of each stored minute that a history repair completes.
	 */
	private MinuteSavedListener listener;

	/**
	 * MODE10 requests gaps in spans of at most 10 seconds, while MODE60 requests a minute's whole
	 * gap range at once.
	 */
	private enum SaveMode {
		MODE10, MODE60
	}

	public interface MinuteSavedListener {
		public void onMinuteSaved(int minute);
	}

	private EcgHistoryMap() {
	}

	public static EcgHistoryMap getInstance() {
		if (instance == null) {
			instance = new EcgHistoryMap();
		}
		return instance;
	}

	/**
	 * Clears the in-memory maps and flags, then opens the three day files with their size limits
	 * and loads them. The map file limit is a 4-byte count plus 17280 bytes, which is 1440 records
	 * of 12 bytes, one per minute bit.
	 */
	public void open(long measureTime, MinuteSavedListener saveListener) {
		listener = saveListener;
		Arrays.fill(finishedMap, (byte) 0);
		Arrays.fill(netFinishedMap, (byte) 0);
		currentStartSecond = -1;
		Arrays.fill(mMinuteFlags, false);
		mLastSecond = 0;
		Arrays.fill(mSecondFlags, false);
		Arrays.fill(mHourFlags, false);
		lostDetails.clear();

		holeFile.open(getFilePath(4, measureTime), 180);
		mapFile.open(getFilePath(5, measureTime), 17280 + 4);
		netHoleFile.open(getFilePath(6, measureTime), 180);
		// readFiles replaces the arrays just cleared with the file contents. A new file reads back
		// as zeros, so every minute starts as not stored.
		readFiles();
	}

	/**
	 * Flushes both bitmaps and the lost details before closing. The FileCache objects then ignore
	 * writes until they are opened again.
	 */
	public void saveAndClose() {
		writeHoleMap();
		writeLostDetails();
		holeFile.close();
		mapFile.close();
		netHoleFile.close();
	}

	public void writeHoleMap() {
		holeFile.write(0, finishedMap);
		netHoleFile.write(0, netFinishedMap);
	}

	/**
	 * The count goes at offset 0 and 12-byte records follow from offset 4. With zero entries only
	 * the count is written, so older records stay in the file but are not read back.
	 */
	public void writeLostDetails() {
		int count = lostDetails.size();
		mapFile.write(0, ByteCodec.intToBytes(count));
		if (count > 0) {
			byte[] details = serializeLostDetails();
			mapFile.write(4, details);
		}
	}

	/**
	 * The count at offset 0 decides how many 12-byte records are read. loadLostDetails adds them
	 * to lostDetails, which open has already cleared.
	 */
	public void readFiles() {
		finishedMap = holeFile.read(0, 180);
		netFinishedMap = netHoleFile.read(0, 180);
		int count = ByteCodec.bytesToInt(mapFile.read(0, 4), 0);
		if (count > 0) {
			byte[] details = mapFile.read(4, count * 12);
			loadLostDetails(details);
		}
	}

	private byte[] serializeLostDetails() {
		int size = lostDetails.size();
		if (size == 0) {
			return null;
		}

		// Each record is a 4-byte minute key followed by its 8-byte second mask. Record k starts
		// at byte k*12, and records follow HashMap iteration order.
		byte[] data = new byte[size * 12];
		int offset = 0;
		Iterator<Entry<Integer, Long>> iterator = lostDetails.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Entry<Integer, Long> entry = iterator.next();
			Integer key = entry.getKey();
			Long value = entry.getValue();
			ByteCodec.putInt(key, data, offset * 12);
			ByteCodec.putLong(value, data, offset * 12 + 4);
			offset++;
		}

		return data;
	}

	private void loadLostDetails(byte[] data) {

		if (data.length == 0) {
			return;
		}

		// Steps through the buffer 12 bytes at a time, matching serializeLostDetails.
		for (int i = 0; i < data.length; i += 12) {
			int key = ByteCodec.bytesToInt(data, i);
			long value = ByteCodec.bytesToLong(data, i + 4);
			lostDetails.put(key, value);
		}
	}

	/**
	 * 获取最后一个差异的下标，没有差异返回-1
	 */
	public int getLastDiffIndex() {
		// Scans from the top, so after syncHoleByte copies the returned byte, the next call
		// returns a lower index or -1.
		for (int index = finishedMap.length - 1; index >= 0; index--) {
			if (netFinishedMap[index] != finishedMap[index]) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * 根据下标位置更新
	 */
	public void syncHoleByte(int index) {
		netFinishedMap[index] = finishedMap[index];
	}

	/**
	 * 更新网络洞信息
	 */
	public void markNetHole(int minute) {
		// Example: minute 19 sets bit 3 of byte 2.
		netFinishedMap[minute / 8] |= 1 << (minute % 8);
	}

	// 下面处理收到分钟数据，保存整分钟洞

	private boolean mHourFlags[] = new boolean[3600];

	/**
	 * 更新网络洞信息，当收到的秒数可以合成整分钟时标记该分钟
	 */
	public void markSecond(int second) {
		// Example: second 3725 gives index 125, minute 62 and baseSecond 120. The minute is marked
		// once flags 120-179 are all set, and those flags are then cleared, since index wraps
		// every 3600 seconds.
		int index = second % 3600;
		mHourFlags[index] = true;
		int minute = second / 60;
		int baseSecond = index - index % 60;
		boolean secondsFinished = true;
		for (int i = 0; i < 60; i++) {
			if (!mHourFlags[baseSecond + i]) {
				secondsFinished = false;
				break;
			}
		}
		if (secondsFinished) {
			markNetHole(minute);
			for (int i = 0; i < 60; i++) {
				mHourFlags[baseSecond + i] = false;
			}
		}
	}

	/**
	 * Adds up the set bits of finishedMap, which is the number of minutes stored in full.
	 */
	public int countFinishedMinutes() {
		int count = 0;
		for (int i = 0; i < finishedMap.length; i++) {
			byte b = finishedMap[i];
			int unitCount = 0;
			for (int j = 0; j < 8; j++) {
				if ((b & (1 << j)) != 0) {
					unitCount++;
				}
			}
			count += unitCount;
		}
		return count;
	}

	/**
	 * <pre>
	 * 查找某个洞的分钟数
	 * 1.当前有正在保存的洞 -- 返回-1
	 * 2.正在处理洞丢失的中间 -- 返回-1
	 * 3.处于丢失段中 -- 返回mLastSecond / 60
	 * 4.否则从mLastSecond / 60 - 1向前查找finishedMap中第一个未存储的分钟，没有则返回-1
	 * </pre>
	 */
	public int findHoleMinute() {

		if (currentStartSecond >= 0) {
			AppLog.log("dcg map", "data map mHisSecond = " + currentStartSecond);
			return -1;
		}

		if (isInLostRange && lastLostStartIndex >= 0) {
			AppLog.log("dcg map", "data map CurrentLost [ " + lastLostStartIndex
					+ "," + lastLostEndIndex + "]");
			return -1;
		}

		int minute = mLastSecond / 60;
		if (isInLostRange) {
			return minute;
		}

		// Starts from the minute before the live one. Example: mLastSecond 605 gives minute 9,
		// byte 1, bit 1. With mLastSecond below 60, minute becomes -1, giving byte 0 and bit -1,
		// so no bit is tested and -1 is returned.
		minute--;

		int index = minute / 8;
		int bit = minute % 8;
		while (index >= 0) {
			byte b = finishedMap[index];
			for (int i = bit; i >= 0; i--) {
				int m = b & 0xFF;
				if (((m >> i) & 1) == 0) {
					AppLog.log("dcg map", "data map getHoleMinute =[" + (index * 8 + i)
							+ "]");
					return index * 8 + i;
				}
			}
			// Earlier bytes are scanned from their top bit downward, moving toward minute 0.
			bit = 7;
			index--;
		}

		return -1;
	}

	/**
	 * True if any of seconds 0 to maxIndex-1 of the live minute is missing.
	 */
	private boolean hasMissingSecond(int maxIndex) {
		for (int i = 0; i < maxIndex; i++) {
			if (!mSecondFlags[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Packs the span into a short, with the first missing second in the high byte and the last in
	 * the low byte. Example: a MODE10 minute missing seconds 5-40 gives s 5 and e capped to 14, so
	 * the result is 5<<8|14 = 1294, and segmentTimeout becomes (int)(5+13.5) plus mLastSecond,
	 * that is 18 plus mLastSecond.
	 */
	public Short getHoleRange(int minute) {
		short ret = 0;

		if (isInLostRange) {
			// 优先处理之前失败数据段

			byte s = (byte) BitArrayUtil.indexOf(mSecondFlags, false);
			byte e = (byte) BitArrayUtil.lastIndexOf(mSecondFlags, false);
			// Lost-range requests are capped at 10 seconds whatever the save mode.
			if (e - s > 9) {
				e = (byte) (s + 9);
			}
			ret = (short) (s << 8 | e);
			lastLostStartIndex = s;
			lastLostEndIndex = e;
			// Allows about 1.5 times the span length in live seconds before onWaveSave10 drops the
			// request.
			lastLostResumeIndex = (int) (s + 1.5 * (e - s)) + mLastSecond;
		} else {
			// 如果此分钟有漏洞

			currentStartSecond = minute * 60;
			Arrays.fill(mMinuteFlags, true);

			Long longValue = lostDetails.get(minute);
			// No entry means no second was stored, so all 60 flags become false.
			longValue = longValue == null ? 0 : longValue;

			unpackBits(longValue, mMinuteFlags);

			byte s = (byte) BitArrayUtil.indexOf(mMinuteFlags, false);
			byte e = (byte) BitArrayUtil.lastIndexOf(mMinuteFlags, false);

			// With no missing second, the minute is marked complete and 0 is returned without
			// starting a repair.
			if (s < 0) {
				currentStartSecond = -1;
				lostDetails.remove(minute);
				finishedMap[minute / 8] |= 1 << (minute % 8);
				return 0;
			}

			AppLog.log("dcg map", "data map + getHoleMinute detail=[" + s + "," + e
					+ "]");
			if (mSaveMode == SaveMode.MODE10) {
				if (e - s > 9) {
					e = (byte) (s + 9);
				}
			}

			AppLog.log("dcg map", "data map - getHoleMinute detail=[" + s + "," + e
					+ "]");
			ret = (short) (s << 8 | e);

			// record the flag.
			segmentEndIndex = e;
			// The history handlers use segmentEndIndex to know when the requested span has
			// arrived. The wave handlers drop the repair once live seconds pass segmentTimeout.
			segmentTimeout = (int) (s + 1.5 * (e - s)) + mLastSecond;
		}

		return ret;
	}

	/**
	 * Copies bit i of the long into entry i for the first min(length, 64) entries. packBits does
	 * the reverse.
	 */
	private void unpackBits(long packet, boolean[] bitArray) {
		int maxIndex = Math.min(bitArray.length, Long.SIZE);
		for (int i = 0; i < maxIndex; i++) {
			if ((packet >> i & 0x01) > 0) {
				bitArray[i] = true;
			} else {
				bitArray[i] = false;
			}
		}
	}

	private Long packBits(boolean[] bitArray) {
		long packet = 0;
		int maxIndex = Math.min(bitArray.length, Long.SIZE);
		for (int i = 0; i < maxIndex; i++) {
			if (bitArray[i]) {
				packet |= 1L << i;
			}
		}

		return packet;
	}

	/*
	 * 按当前保存模式处理实时保存的秒数
	 */
	public void onWaveSave(int second) {
		switch (mSaveMode) {
		case MODE10:
			onWaveSave10(second);
			break;
		case MODE60:
			onWaveSave60(second);
			break;
		}
	}

	/**
	 * Routes a second received in reply to a hole request to the handler for the current mode.
	 */
	public void onHistorySave(int second) {
		switch (mSaveMode) {
		case MODE10:
			onHistorySave10(second);
			break;
		case MODE60:
			onHistorySave60(second);
			break;
		}
	}

	/**
	 * In a lost range each history second fills mSecondFlags. Otherwise a second fills
	 * mMinuteFlags only when it falls in the minute under repair.
	 */
	public void onHistorySave10(int second) {
		if (isInLostRange) {
			int tempSecondIndex = second % 60;
			mSecondFlags[tempSecondIndex] = true;
			// Receiving the span's last second ends the request. The range counts as repaired only
			// if the first missing second lies after the live position mLastSecond % 60.
			if (tempSecondIndex == lastLostEndIndex) {
				lastLostStartIndex = -1;
				lastLostResumeIndex = -1;
				int errorIndex = BitArrayUtil.indexOf(mSecondFlags, false);

				if (errorIndex > mLastSecond % 60) {
					lastCompletedMinute = mLastSecond / 60;
					lastCompletedNeedUpdate = true;
					isInLostRange = false;

					modeSwitchCount++;
					if (modeSwitchCount > 12) {
						mSaveMode = SaveMode.MODE60;
						modeSwitchCount = 0;
					}
				}
			}
		} else if (currentStartSecond >= 0 && second / 60 == currentStartSecond / 60) {
			int tempSecondIndex = second % 60;
			mMinuteFlags[tempSecondIndex] = true;
			int minute = currentStartSecond / 60;
			// Before the span's end, each second re-packs and persists the minute's flags, so
			// progress survives a reopen.
			if (tempSecondIndex < segmentEndIndex) {
				Long value = packBits(mMinuteFlags);
				lostDetails.put(minute, value);
				writeLostDetails();
			} else {
				// At or past the span's end the repair closes. A full minute is stored and
				// reported; otherwise its missing seconds stay in lostDetails for a later request.
				if (!BitArrayUtil.contains(mMinuteFlags, false)) {
					lostDetails.remove(minute);
					finishedMap[minute / 8] |= 1 << (minute % 8);
					listener.onMinuteSaved(minute);
					writeHoleMap();
					AppLog.log("dcg map", "data map finished minute=" + minute);
					modeSwitchCount++;
					if (modeSwitchCount > 12) {
						mSaveMode = SaveMode.MODE60;
						modeSwitchCount = 0;
					}
				} else {

					byte s = (byte) BitArrayUtil.indexOf(mMinuteFlags, false);
					byte e = (byte) BitArrayUtil.lastIndexOf(mMinuteFlags, false);

					// A first missing second past the requested span means the span itself arrived
					// in full, and that still counts toward MODE60.
					if (s > segmentEndIndex) {
						modeSwitchCount++;
					}

					AppLog.log("dcg map", String.format(
							"data map finished minute= %d,failed in [ %d, %d ], mLostDetail = 0x%xl",
							minute, s, e, lostDetails.get(minute)));

				}
				// Ends the repair so that findHoleMinute can pick the next hole.
				currentStartSecond = -1;
			}
		}
	}

	/**
	 * Seconds below mLastSecond are logged and ignored. Every other second updates mLastSecond
	 * first.
	 */
	public void onWaveSave10(int second) {

		AppLog.log("dcg map", "onWaveSave10 second=" + second);

		int index = second % 60;
		int base = second - second % 60;

		if (second < mLastSecond) {
			AppLog.log("EcgHistoryMap", "err wave come");
		} else {
			mLastSecond = second;

			if (isInLostRange) {
				// A second from a new minute closes the lost range. The old minute's flags are
				// saved under its minute number and copied to mMinuteFlags, and the new minute
				// starts with only this second flagged.
				if (base != mMinuteBase) {
					// 进入新的一分钟，保存丢失段所在分钟的接收情况
					isInLostRange = false;
					int minute = mMinuteBase / 60;
					Long value = packBits(mSecondFlags);
					lostDetails.put(minute, value);
					writeLostDetails();
					AppLog.log("EcgHistoryMap", String.format(
							"data map save on mSaveSecond diff  history map = 0x%xl", value));
					System.arraycopy(mSecondFlags, 0, mMinuteFlags, 0, mSecondFlags.length);
					Arrays.fill(mSecondFlags, false);
					mSecondFlags[index] = true;
					mMinuteBase = base;
				} else if (index < 59) {
					mSecondFlags[index] = true;
					// Once live time passes lastLostResumeIndex, the pending request is dropped so
					// findHoleMinute offers the live minute again.
					if (mLastSecond > lastLostResumeIndex) {
						lastLostStartIndex = -1;
						lastLostResumeIndex = -1;
					}
				} else if (index == 59) {
					mSecondFlags[index] = true;
					isInLostRange = false;
					int minute = mMinuteBase / 60;
					Long value = packBits(mSecondFlags);
					lostDetails.put(minute, value);
					writeLostDetails();
					AppLog.log("EcgHistoryMap", String.format(
							"data map save on end history map = 0x%x", value));
					System.arraycopy(mSecondFlags, 0, mMinuteFlags, 0, mSecondFlags.length);
					Arrays.fill(mSecondFlags, false);
					mMinuteBase = second + 1;
				}
			} else if (base != mMinuteBase) {
				mMinuteBase = base;
				Arrays.fill(mSecondFlags, false);
				mSecondFlags[index] = true;
			} else if (index == 0) {
				mMinuteBase = second;
				Arrays.fill(mSecondFlags, false);
				mSecondFlags[0] = true;
			} else if (index < 59) {
				mSecondFlags[index] = true;
				byte s = (byte) BitArrayUtil.indexOf(mSecondFlags, false);
				// 本分钟前面的整10秒段内有缺失，进入丢失段处理
				if (s >= 0 && s < index - index % 10) {
					isInLostRange = true;
					lastLostStartIndex = -1;
					currentStartSecond = -1;
				}
			} else if (index == 59) {
				mSecondFlags[index] = true;

				int minute = second / 60;

				// At second 59 the minute is stored as lost details if any flag is false, and
				// otherwise marked in finishedMap.
				if (BitArrayUtil.contains(mSecondFlags, false)) {

					byte s = (byte) BitArrayUtil.indexOf(mSecondFlags, false);
					byte e = (byte) BitArrayUtil.lastIndexOf(mSecondFlags, false);

					Long value = packBits(mSecondFlags);
					lostDetails.put(minute, value);
					writeLostDetails();

					AppLog.log("dcg map", "data map 10 [" + minute / 8 + "], lost =["
							+ s + "," + e + "]" + minute);
				} else {
					finishedMap[minute / 8] |= 1 << (minute % 8);
					AppLog.log("dcg map", "data map 10 [" + minute / 8 + "]="
							+ finishedMap[minute / 8] + "of" + minute);
					writeHoleMap();
				}

				Arrays.fill(mSecondFlags, false);
				mMinuteBase = second + 1;

				if (modeSwitchCount > 12) {
					mSaveMode = SaveMode.MODE60;
					modeSwitchCount = 0;
				}
			}

			// A history repair whose timeout has passed is abandoned so that a new hole can be
			// requested.
			if (second > segmentTimeout) {
				currentStartSecond = -1;
			}
		}
	}

	/**
	 * Only seconds inside the minute under repair are accepted. A minute still incomplete at the
	 * span's end switches back to MODE10.
	 */
	public void onHistorySave60(int second) {
		if (currentStartSecond >= 0) {
			if (second >= currentStartSecond
					&& second < currentStartSecond + 60) {
				int tempSecondIndex = second % 60;
				mMinuteFlags[tempSecondIndex] = true;
				int minute = currentStartSecond / 60;
				AppLog.log("dcg map", "data map his data recved second =" + second
						+ ",index=" + (tempSecondIndex));
				if (tempSecondIndex < segmentEndIndex) {
					Long value = packBits(mMinuteFlags);
					lostDetails.put(minute, value);
					writeLostDetails();
				} else {
					if (!BitArrayUtil.contains(mMinuteFlags, false)) {
						lostDetails.remove(minute);
						finishedMap[minute / 8] |= 1 << (minute % 8);
						AppLog.log("dcg map", "data map finished minute=" + minute);
						listener.onMinuteSaved(minute);
						writeHoleMap();
					} else {
						AppLog.log("dcg map", "data map finished minute=" + minute
								+ ",failed in "
								+ BitArrayUtil.indexOf(mMinuteFlags, false));
						mSaveMode = SaveMode.MODE10;
					}
					currentStartSecond = -1;
				}
			}
		}
	}

	/**
	 * Unlike onWaveSave10, this neither rejects out-of-order seconds nor enters a lost range. Any
	 * missing earlier second in the minute switches to MODE10.
	 */
	public void onWaveSave60(int second) {

		AppLog.log("dcg map", "onWaveSave second=" + second);

		mLastSecond = second;

		int index = second % 60;

		if (index == 0) {
			mMinuteBase = second;
			Arrays.fill(mSecondFlags, false);
			mSecondFlags[0] = true;
		} else if (index < 59) {
			int base = second - second % 60;

			if (base != mMinuteBase) {
				mMinuteBase = base;
				Arrays.fill(mSecondFlags, false);
			}

			mSecondFlags[index] = true;

			if (hasMissingSecond(index)) {
				mSaveMode = SaveMode.MODE10;
			}

		} else if (index == 59) {
			mSecondFlags[index] = true;

			int minute = second / 60;

			if (BitArrayUtil.contains(mSecondFlags, false)) {

				byte s = (byte) BitArrayUtil.indexOf(mSecondFlags, false);
				byte e = (byte) BitArrayUtil.lastIndexOf(mSecondFlags, false);

				Long value = packBits(mSecondFlags);
				lostDetails.put(minute, value);
				writeLostDetails();

				AppLog.log("dcg map", "data map [" + minute / 8 + "], lost =["
						+ s + "," + e + "]" + minute);
			} else {
				finishedMap[minute / 8] |= 1 << (minute % 8);
				writeHoleMap();
				AppLog.log("dcg map", "data map [" + minute / 8 + "]="
						+ finishedMap[minute / 8] + "of" + minute);
			}

			Arrays.fill(mSecondFlags, false);
			mMinuteBase = second + 1;
		}

		if (second > segmentTimeout) {
			currentStartSecond = -1;
		}
	}

	/**
	 * Builds the path in a per-day folder under external storage and creates the folders. Types 4,
	 * 5 and 6 name the hole, lost-detail and network hole files, and any other type gives null.
	 */
	private String getFilePath(int type, long measureTime) {
		String dayPath = EcgTimeUtil.getDayPath(measureTime);

		String path = Environment.getExternalStorageDirectory().getPath() + "/"
				+ "sellarel/ecg/" + dayPath + "/";
		if (path != null) {
			new File(path).mkdirs();
		}

		String filePath = null;
		switch (type) {
		case 4:
			filePath = path + "hole.bin";
			break;
		case 5:
			filePath = path + "map.bin";
			break;
		case 6:
			filePath = path + "net_hole.bin";
			break;
		default:
			break;
		}

		return filePath;
	}
}
