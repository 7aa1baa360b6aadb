/*
 * Stores one ECG segment's data in three day files under external storage: wave samples at 500
 * bytes per second, heart rates at 2 bytes per second, and events as an appended byte log.
 * saveSegment opens the three FileCache objects on the segment's day directory and flush closes
 * them. The read and write methods called in between address those files by offsets derived from
 * seconds. exportWave copies the seconds around one event from the wave file into a separate
 * wave.bin. The single instance is created on the first getInstance call and is shared after that.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import android.os.Environment;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;

import java.io.File;

public class EcgCache {

    private static EcgCache instance;
    private FileCache waveFile;
    private FileCache eventFile;
    private FileCache rateFile;

    /**
     * When false, saveSegment, flush and the wave and heart-rate read and write methods return at
     * once, and those reads return null.
     */
    private boolean enabled = true;

    private EcgCache() {
        waveFile = new FileCache();
        eventFile = new FileCache();
        rateFile = new FileCache();
    }

    public static EcgCache getInstance() {
        if (instance == null) {
            instance = new EcgCache();
        }
        return instance;
    }

    // 文件类型：1 波形，2 事件，3 心率
    public void saveSegment(long id) {
        if (!enabled) {
            return;
        }
        // The type codes 1 to 3 select both the file name in getFilePath and the capacity passed
        // to open in getFileCapacity.
        eventFile.open(getFilePath(2, id), getFileCapacity(2));
        rateFile.open(getFilePath(3, id), getFileCapacity(3));
        waveFile.open(getFilePath(1, id), getFileCapacity(1));
    }

    public void flush() {
        if (!enabled) {
            return;
        }
        waveFile.close();
        eventFile.close();
        rateFile.close();
    }

    /**
     * 读指定时段的数据。
     * timeStamp 以秒为单位的时间戳
     */
    public EcgWave readWave(int timeStamp) {
        if (!enabled) {
            return null;
        }
        // Second 10 reads bytes 5000-5499. Returns null when FileCache has no data there, such as
        // a second past the end of the file, not recorded yet.
        int offset = timeStamp * 500;
        int length = 500;
        byte[] bytes = offset + length > waveFile.length() ? null : waveFile.read(offset, length);
        if (bytes == null) {
            return null;
        }

        EcgWave retWave = new EcgWave();
        retWave.timeStamp = timeStamp;
        retWave.ecgData = new short[250];
        // Samples are decoded little-endian, which matches the encoding used in writeWave.
        IOUtils.byteArrayLeToShortArray(bytes, 0, 250, retWave.ecgData);
        return retWave;
    }

    /**
     * 读取一段时间内的HeartRate。
     * timeStamp:秒为单位的时间戳
     */
    public HeartRate[] readHeartRates(int timeStamp, int count) {
        if (!enabled) {
            return null;
        }
        // A request for more than 1000 seconds returns null rather than a partial array.
        if (count > 1000) {
            return null;
        }
        // Two bytes per second. For example, timeStamp 60 with count 3 reads bytes 120 to 125,
        // which hold seconds 60, 61 and 62.
        int offset = timeStamp * 2;
        int length = count * 2;
        byte[] bytes = rateFile.read(offset, length);
        if (bytes == null) {
            return null;
        }
        HeartRate[] retHeartRates = new HeartRate[count];
        for (int i = 0; i < count; i++) {
            retHeartRates[i] = new HeartRate();
            // Each entry's time is the start second plus its index, passed to EcgTimeUtil in
            // milliseconds: 60000, 61000, 62000 for the example above.
            retHeartRates[i].timeStamp = EcgTimeUtil.convertTimeStamp((long) ((timeStamp + i)
                    * 1000));
            retHeartRates[i].heartRate = IOUtils.byteArrayToShort(bytes, i
                    * 2);
        }
        return retHeartRates;
    }

    /**
     * 读一段的数据
     */
    public Event[] readEvents() {
        // Reads the event log from byte 0, so the result holds the records that writeEvent
        // appended for this segment.
        byte[] bytes = eventFile.readFrom(0);

        if (bytes != null) {
            return Event.readExtArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    public void writeWave(EcgWave wave) {
        if (!enabled) {
            return;
        }
        // Uses the same second-to-offset layout as readWave. Only the first 250 samples of ecgData
        // are written.
        int offset = wave.timeStamp * 500;
        byte[] bytes = IOUtils.shortArrayToLeByteArray(wave.ecgData, 0, 250);
        waveFile.write(offset, bytes);
    }

    public void writeEvent(Event event) {
        if (!enabled) {
            return;
        }
        eventFile.append(event.getExtBytes());
    }

    public void writeHeartRate(int timeStamp, short heartRate) {
        if (!enabled) {
            return;
        }
        byte[] bytes = new byte[2];
        // Stored high byte first at offset timeStamp * 2. For example, a rate of 72 at second 10
        // writes 0x00 and 0x48 to bytes 20 and 21.
        bytes[0] = (byte) (heartRate >> 8);
        bytes[1] = (byte) (heartRate);
        rateFile.write(timeStamp * 2, bytes);
    }

    private String getFilePath(int type, long segmentTimeStamp) {
        //获取每天的路径来保存 文件夹
        String dayPath;
        // Files live in a per-day directory built from the segment time and created when missing.
        // A type other than 1, 2 or 3 returns null.
        dayPath = EcgTimeUtil.getDayPath(segmentTimeStamp);

        String path = Environment.getExternalStorageDirectory().getPath() + "/sellarel/ecg/" + dayPath + "/";
        if (path != null) {
            File file = new File(path);
            file.mkdirs();
        }
        String file = null;
        switch (type) {
            case 1:
                file = path + "ecg.bin";
                break;
            case 2:
                file = path + "evt.bin";
                break;
            case 3:
                file = path + "rp.bin";
                break;
        }
        return file;
    }

    private int getFileCapacity(int type) {
        int size = 0;
        switch (type) {
            case 1:
                // One full day of wave data: 86,400 seconds at 500 bytes each, or 43,200,000
                // bytes.
                size = 500 * 24 * 60 * 60;
                break;
            case 2:
                size = 57600;
                break;
            case 3:
                size = 691200;
                break;
        }
        return size;
    }

    public void exportWave(Event event, long segmentTimeStamp) {
        // The converted event time is added to the segment time to choose the day in the event
        // directory's name. That directory is placed inside the segment's own day directory.
        long eventTimeStamp = EcgTimeUtil.convertTimeStamp(event.timeStamp);
        //生成路径名

        String dayPath = EcgTimeUtil.getDayPath(segmentTimeStamp);//获取segment所属日期的路径
        String dirName = EcgTimeUtil.getDayPath(segmentTimeStamp + eventTimeStamp) + "_" + event.toEnglishString();
        String path = Environment.getExternalStorageDirectory().getPath() + "/sellarel/ecg/" + dayPath + "/" + dirName + "/";
        if (path != null) {
            File file = new File(path);
            file.mkdirs();
        }

        FileCache cache = new FileCache();
        // The capacity covers the 5 rewind seconds plus the event duration. For example, a
        // 10-second event gives 7,500 bytes for seconds t-5 through t+9.
        cache.open(path + "wave.bin", (event.duration + 5) * 500);

        //遍历每个秒数据，写入文件。

        int timeStamp = (int) (eventTimeStamp / 1000);

        final int rewind = 5;// 纪录前的一部分实时数据。
        // Output offset (i+rewind)*500 puts the first pre-event second at byte 0. Seconds before 0
        // or not recorded are skipped and leave their slots unwritten.
        for (int i = -rewind; i < event.duration; i++) {
            EcgWave wave = timeStamp + i < 0 ? null : readWave(timeStamp + i);
            if (wave == null) {
                continue;
            }

            byte[] bytes = IOUtils.shortArrayToByteArray(wave.ecgData, 0, 250);

            cache.write((i + rewind) * 500, bytes);
        }
        cache.close();
    }
}
