package com.syrerix.pokedictlib.widget;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Lazy singleton, so the native library is loaded once per process.
 */
public class AssetImageView$WebPDecoder {
    private static AssetImageView$WebPDecoder instance = null;

    private AssetImageView$WebPDecoder() {
        try {
            System.loadLibrary("webp_evme");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AssetImageView$WebPDecoder getInstance() {
        if (instance == null) {
            synchronized (AssetImageView$WebPDecoder.class) {
                if (instance == null) {
                    instance = new AssetImageView$WebPDecoder();
                }
            }
        }
        return instance;
    }

    public Bitmap decode(byte[] buffer) {
        return decodeScaled(buffer, 0, 0);
    }

    public Bitmap decodeScaled(byte[] buffer, int width, int height) {
        Bitmap bitmap = null;
        try {
            // The one-element arrays pass the requested size in and are read back afterwards as
            // the size of the decoded image.
            int[] scaledWidth = new int[1];
            int[] scaledHeight = new int[1];
            scaledWidth[0] = width;
            scaledHeight[0] = height;
            byte[] decoded = decodeRGBAnative(buffer, (long) buffer.length, scaledWidth, scaledHeight);
            // An empty result or any exception leaves the return value null.
            if (decoded.length != 0) {
                int[] buff32 = new int[(decoded.length / 4)];
                // ByteBuffer defaults to big-endian, so bytes 0x11 0x22 0x33 0x44 become the int
                // 0x11223344, the first byte being the highest.
                IntBuffer rgb = ByteBuffer.wrap(decoded).asIntBuffer();
                rgb.get(buff32);
                bitmap = Bitmap.createBitmap(buff32, scaledWidth[0], scaledHeight[0], Bitmap.Config.ARGB_8888);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static native byte[] decodeRGBAnative(byte[] data, long length, int[] width, int[] height);
}
