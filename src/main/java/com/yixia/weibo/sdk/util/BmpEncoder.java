/*
 * Writes an Android Bitmap to a file as an uncompressed 24-bit BMP. saveBitmap builds the whole
 * file in one ByteBuffer: the 14-byte file header, then the 40-byte info header, then the pixel
 * rows from bottom to top, each padded to a 4-byte boundary. The small helpers turn ints, shorts
 * and ARGB pixels into little-endian bytes for that buffer.
 */
package com.yixia.weibo.sdk.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * BMP图片处理
 */
public class BmpEncoder {

	private static final int BYTES_PER_PIXEL = 3;
	private static final int PAD_ALIGN = 4;

	/**
	 * True when a row's byte count is not a multiple of 4; width 5 gives 15 bytes, and 15 % 4 = 3.
	 */
	private static boolean hasRowPadding(final int width) {
		return (width * BYTES_PER_PIXEL) % PAD_ALIGN > 0;
	}

	/**
	 * p indexes the whole pixel array, and each row starts at a multiple of width, so this is true
	 * only for the last pixel of a row.
	 */
	private static boolean isPaddingRow(final int width, final int pixel) {
		return (pixel + 1) % width == 0;
	}

	public static boolean saveBitmap(final Bitmap bitmap, final String bmpFile) {
		if (bitmap == null) {
			return false;
		}
		if (bmpFile == null) {
			return false;
		}
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		byte padding[] = null;
		boolean hasRowPadding = false;
		int pad = 0;
		if (hasRowPadding(bitmapWidth)) {
			hasRowPadding = true;
			// Width 5: 4 - 15 % 4 = 1 padding byte per row.
			pad = (PAD_ALIGN - (bitmapWidth * BYTES_PER_PIXEL) % PAD_ALIGN);
			padding = new byte[pad];
			for (int i = 0; i < padding.length; i++) {
				padding[i] = (byte) 0xFF;
			}
		}
		final int[] pixels = new int[bitmapWidth * bitmapHeight];
		int size = pixels.length * BYTES_PER_PIXEL;
		final int pad_size = pad * bitmapHeight;
		size += pad_size;
		// 54 is the 14-byte file header plus the 40-byte info header. The buffer holds exactly
		// this many bytes, so every byte written below must add up to file_size, or put throws
		// BufferOverflowException, which is not caught here.
		final int file_size = size + 54;
		bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
		final ByteBuffer buffer = ByteBuffer.allocate(file_size);
		try {
			buffer.put((byte) 'B');
			buffer.put((byte) 'M');
			buffer.put(intToLeBytes(file_size));
			buffer.put(shortToLeBytes((short) 0));
			buffer.put(shortToLeBytes((short) 0));
			buffer.put(intToLeBytes(54));

			buffer.put(intToLeBytes(40));
			buffer.put(intToLeBytes(bitmapWidth));
			// A positive height marks the rows as stored bottom-up, which is why the loop below
			// starts at the last row.
			buffer.put(intToLeBytes(bitmapHeight));
			buffer.put(shortToLeBytes((short) 1));
			buffer.put(shortToLeBytes((short) 24));
			buffer.put(intToLeBytes(0));
			buffer.put(intToLeBytes(size));
			buffer.put(intToLeBytes(0));
			buffer.put(intToLeBytes(0));
			buffer.put(intToLeBytes(0));
			buffer.put(intToLeBytes(0));
			for (int y = bitmapHeight; y > 0; y--) {
				final int start = (y - 1) * bitmapWidth;
				final int end = y * bitmapWidth;
				for (int p = start; p < end; p++) {
					// Each pixel becomes three bytes in blue, green, red order, and the alpha byte
					// is dropped.
					buffer.put(pixelToBytes(pixels[p]));
					if (hasRowPadding && isPaddingRow(bitmapWidth, p)) {
						buffer.put(padding);
					}
				}
			}
			final FileOutputStream out = new FileOutputStream(bmpFile);
			out.write(buffer.array());
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static byte[] shortToLeBytes(short data) {
		byte[] buffer = new byte[2];
		buffer[0] = (byte) (data & 0x00ff);
		buffer[1] = (byte) ((data & 0xff00) >> 8);
		return buffer;
	}

	/**
	 * Puts the lowest byte first, so 54 becomes 36 00 00 00 in hex.
	 */
	private static byte[] intToLeBytes(int data) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) ((data << 24) >>> 24);
		buffer[1] = (byte) (((data << 16) >>> 24 << 8) >>> 8);
		buffer[2] = (byte) (((data << 8) >>> 24 << 16) >>> 16);
		buffer[3] = (byte) (((data << 0) >>> 24 << 24) >>> 24);
		return buffer;
	}

	/**
	 * Takes the three low bytes of an ARGB int, lowest first, which gives blue, green, red.
	 */
	private static byte[] pixelToBytes(int data) {
		final byte[] buffer = new byte[3];
		buffer[0] = (byte) ((data << 24) >>> 24);
		buffer[1] = (byte) (((data << 16) >>> 24 << 8) >>> 8);
		buffer[2] = (byte) (((data << 8) >>> 24 << 16) >>> 16);
		return buffer;
	}

}
