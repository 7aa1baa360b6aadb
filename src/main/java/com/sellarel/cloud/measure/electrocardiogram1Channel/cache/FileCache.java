/*
 * Wraps a RandomAccessFile opened in read-write mode, with a byte limit set at open. write, read
 * and readFrom refuse any range ending past the limit, but append does not check it. If open
 * fails, or after close, calls do nothing or return null or 0.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCache {
	private RandomAccessFile file;
	private int sizeLimit = 0;

	public FileCache() {
	}

	public void open(String path, int size) {
		try {
			Log.v("FileCache", "read count path = " + path);
			sizeLimit = size;
			// Mode "rw" creates the file when it is missing. A failure is printed and leaves file
			// null.
			file = new RandomAccessFile(path, "rw");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void write(int offset, byte[] data) {

		// A write that would end past the limit is dropped and nothing is written.
		if (data.length + offset > sizeLimit) {
			return;
		}

		if (file == null) {
			return;
		}

		try {
			file.seek(offset);
			file.write(data);
			Log.v("FileCache", "write for read count data[0]=" + data[0]
					+ "offset=" + offset + "size=" + data.length);
			Log.v("FileCache", "write file offset =" + offset);
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("FileCache", "write file offset failed..." + offset);
		}
	}

	public byte[] read(int offset, int size) {

		if (offset + size > sizeLimit) {
			return null;
		}

		if (file == null) {
			return null;
		}

		// The buffer starts zero-filled, so bytes past the end of the file read back as 0.
		// Example: a new 180-byte hole file reads as 180 zero bytes.
		byte[] data = new byte[size];
		try {
			file.seek(offset);
			int n = file.read(data);
			Log.v("FileCache", "read count = " + n + "data[0]=" + (size > 0 ? data[0] : 0));
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("FileCache", "read count = " + e);
		}
		return data;
	}
	
	public byte[] readFrom(int offset) {
		
		 
		if (offset > sizeLimit) {
			return null;
		}

		if (file == null) {
			return null;
		}

		byte[] data = null;
		
		try {
			long fileSize = file.length();
			if(fileSize == 0 || offset > fileSize){
				return null;
			}
			// Reads from offset to the end of the file; null when the file is empty, the offset
			// lies past its end or its end passes the limit.
			return read(offset, (int)(fileSize - offset));
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("FileCache", "read count = " + e);
		}
		return data;
	}

	/** The bytes written so far, 0 with no open file. */
	public long length() {
		try {
			return file == null ? 0 : file.length();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Writes at the file's current end, whatever sizeLimit is.
	 */
	public void append(byte[] data) {

		if (file == null) {
			return;
		}

		try {
			long offset = file.length();
			file.seek(offset);
			file.write(data);
			Log.v("FileCache", "appendFile for read count data[0]=" + data[0]
					+ "offset=" + offset + "size=" + data.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void close() {
		if (file != null) {
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Clearing the reference makes later calls no-ops until open is called again.
			file = null;
		}
	}
}
