package com.zaldarel.lita.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes pictures no larger than a screen or thumbnail needs, rotates them in quarter turns and
 * compresses a picture file in place.
 */
public class BitmapUtils {

    /** Longest side a compressed picture file keeps. */
    static final int MAX_FILE_SIDE = 1280;

    /** Reads a file's width and height without decoding its pixels; -1 when it is no picture. */
    static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** The largest power of two that keeps both sides at or above the wanted sizes. */
    static int sampleSizeFor(int width, int height, float reqWidth, float reqHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    static Bitmap decodeSampled(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A thumbnail of the file with both sides at least minWidth by minHeight where the picture
     * is that large; null when the file is no picture.
     */
    public static Bitmap loadScaledBitmap(String path, float minWidth, float minHeight) {
        return decodeScaledBitmap(path, minWidth, minHeight);
    }

    public static Bitmap decodeScaledBitmap(String path, float minWidth, float minHeight) {
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        return decodeSampled(path, sampleSizeFor(bounds.outWidth, bounds.outHeight, minWidth, minHeight));
    }

    /**
     * The file scaled to the screen width (at least minWidth, never above the picture's own
     * width), decoded no larger than the screen below the status bar needs.
     */
    public static Bitmap decodeScaledBitmap(String path, int screenWidth, int screenHeight, int statusBarHeight,
            Activity activity, float minWidth) {
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        float targetWidth = Math.min(bounds.outWidth, Math.max(screenWidth, minWidth));
        float targetHeight = bounds.outHeight * targetWidth / bounds.outWidth;
        int sampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, targetWidth,
                Math.min(targetHeight, screenHeight - statusBarHeight));
        return scaleToWidth(decodeSampled(path, sampleSize), targetWidth);
    }

    /** The file scaled to the given width (at least minWidth, never above the picture's own width). */
    public static Bitmap decodeScaledBitmapByWidth(String path, int width, float minWidth) {
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        float targetWidth = Math.min(bounds.outWidth, Math.max(width, minWidth));
        int sampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, targetWidth,
                bounds.outHeight * targetWidth / bounds.outWidth);
        return scaleToWidth(decodeSampled(path, sampleSize), targetWidth);
    }

    static Bitmap scaleToWidth(Bitmap bitmap, float width) {
        if (bitmap == null || Math.round(width) == bitmap.getWidth()) {
            return bitmap;
        }
        int w = Math.round(width);
        int h = Math.max(1, Math.round(bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** A new bitmap turned clockwise by quarterCount quarter turns; the source is kept. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int quarterCount) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90 * (quarterCount % 4));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Rewrites the picture file in place as a JPEG whose longest side is at most MAX_FILE_SIDE;
     * a file that is no picture is left as it is.
     */
    public static void compressFile(String path) {
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return;
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_FILE_SIDE * 2) {
            sampleSize *= 2;
        }
        Bitmap bitmap = decodeSampled(path, sampleSize);
        if (bitmap == null) {
            return;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_FILE_SIDE) {
            float factor = (float) MAX_FILE_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                    Math.round(bitmap.getHeight() * factor), true);
            recycle(bitmap);
            bitmap = scaled;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            Logger.logError("BitmapUtils", "compressFile " + path + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            recycle(bitmap);
        }
    }
}
