/*
 * Stores four long values at fixed byte slots in one file under the data directory, through one
 * lazily created shared instance. Each setter calls writeRecord to write a 16-byte record at its
 * slot. Each getter calls readRecord, which returns the stored long only when the two ints around
 * it match.
 */
package com.baidu.location.storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CheckpointStore {
	static CheckpointStore instance = null;
	int magic = 3164;
	String fileName = "firll.dat";

	// 记录位置信息
	int offsetFirst = 0;
	/**
	 * Slots start 20 bytes apart, so each 16-byte record leaves a 4-byte gap and none overlap: the
	 * first spans bytes 0 to 15 and the second 20 to 35.
	 */
	int offsetSecond = 20;
	int offsetThird = 40;
	int offsetFourth = 60;

	public CheckpointStore() {

	}

	/**
	 * Opening in "rw" mode creates the file if it is missing. Reading past the end, as for a slot
	 * never written, throws and falls through to -1.
	 */
	private long readRecord(int offset) {
		String dirPath = PathUtil.getDataDirectory();
		if (dirPath == null)
			return -1;
		String csFile = dirPath + File.separator + fileName;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(csFile, "rw");

			raf.seek(offset);

			int magic0 = raf.readInt();
			long value = raf.readLong();
			int magic1 = raf.readInt();
			if (magic0 == magic1) {
				return value;
			} else {
				return -1;
			}

		} catch (Exception e) {
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}

		return -1;
	}

	private void writeRecord(int offset, long value) {
		String dirPath = PathUtil.getDataDirectory();
		if (dirPath == null) {
			return;
		}

		String csFile = dirPath + File.separator + fileName;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(csFile, "rw");
			raf.seek(offset);
			// 魔法数字（四字节）+ 数值（八字节）+ 魔法数字（四字节）
			raf.writeInt(magic);
			raf.writeLong(value);
			raf.writeInt(magic);
			raf.close();
		} catch (Exception e) {

		}
	}

	/**
	 * The instance is built on the first call, and later calls return that same object.
	 */
	public static CheckpointStore getInstance() {
		if (instance == null) {
			instance = new CheckpointStore();
		}

		return instance;
	}

	/**
	 * @return 记录的值，读取失败或校验不通过时为 -1
	 */
	public long getOffsetSecond() {
		return readRecord(offsetSecond);
	}

	public void setOffsetFourth(long value) {
		writeRecord(offsetFourth, value);
	}

	public long getOffsetFirst() {
		return readRecord(offsetFirst);
	}

	public void setOffsetSecond(long value) {
		writeRecord(offsetSecond, value);
	}

	public long getOffsetFourth() {
		return readRecord(offsetFourth);
	}

	public void setOffsetFirst(long value) {
		writeRecord(offsetFirst, value);
	}

	public void setOffsetThird(long value) {
		writeRecord(offsetThird, value);
	}

	public long getOffsetThird() {
		return readRecord(offsetThird);
	}
}
