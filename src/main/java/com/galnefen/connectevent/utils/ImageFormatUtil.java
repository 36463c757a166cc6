package com.galnefen.connectevent.utils;

import android.graphics.Bitmap;

public class ImageFormatUtil{
	public ImageFormatUtil() {

	}
	/**
	 * Recycles the input bitmap, so the caller must not use it afterwards. The output holds
	 * width*height Y bytes, then one V/U pair per 2x2 block, rounding odd sides up (width*height*3/2
	 * bytes when both sides are even); for example, 4x2 pixels give 12 bytes: 8 Y bytes, then 4 interleaved
	 * chroma bytes.
	 */
	public static byte[] getNV21ByBitmap(Bitmap bitmap) {

		int inputWidth = bitmap.getWidth();
		int inputHeight = bitmap.getHeight();
		int[] argb = new int[inputWidth * inputHeight];
		bitmap.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
		byte[] yuv = new byte[inputWidth * inputHeight + ((inputWidth + 1) / 2) * ((inputHeight + 1) / 2) * 2];
		encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
		bitmap.recycle();
		return yuv;
	}
	public static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width,
			int height) {
		final int frameSize = width * height;

		int yIndex = 0;
		int uvIndex = frameSize;

		int R, G, B, Y, U, V;
		int index = 0;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {

				R = (argb[index] & 0xff0000) >> 16;
				G = (argb[index] & 0xff00) >> 8;
				B = (argb[index] & 0xff) >> 0;

				// These are BT.601 integer coefficients, with Y offset by 16 and U/V centred on
				// 128. Each result is clamped to 0..255 before the byte cast.
				Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
				U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
				V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

				yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
				// Chroma is written only on even rows and even indices, once per 2x2 block. V is
				// written before U, the NV21 order.
				if (j % 2 == 0 && i % 2 == 0) {
					yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0
							: ((V > 255) ? 255 : V));
					yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0
							: ((U > 255) ? 255 : U));
				}

				index++;
			}
		}
	}
}
