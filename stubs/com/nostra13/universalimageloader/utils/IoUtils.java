// Stand-in for the app's changed copy of Universal-Image-Loader's IoUtils, which can't be had here: 1.9.5's stream helpers, plus an error report that hears of each failed download.
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.core.DownloadUri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;
    public static final int DEFAULT_IMAGE_TOTAL_SIZE = 500 * 1024;
    public static final int CONTINUE_LOADING_PERCENTAGE = 75;

    private static volatile DownloadImageErrorReport errorReport;

    private IoUtils() {
    }

    public static void setErrorReport(DownloadImageErrorReport report) {
        errorReport = report;
    }

    /** Reports a failed download of imageUri to the error report, if one is set. */
    public static void reportError(String imageUri, Throwable cause) {
        DownloadImageErrorReport report = errorReport;
        if (report != null) {
            report.error(imageUri, cause);
        }
    }

    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener) throws IOException {
        return copyStream(is, os, listener, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Copies the stream, telling the listener of the progress; false when the listener stops it.
     * A download that fails while copying is reported with its image's uri.
     */
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize)
            throws IOException {
        try {
            int current = 0;
            int total = is.available();
            if (total <= 0) {
                total = DEFAULT_IMAGE_TOTAL_SIZE;
            }
            byte[] bytes = new byte[bufferSize];
            int count;
            if (shouldStopLoading(listener, current, total)) {
                return false;
            }
            while ((count = is.read(bytes, 0, bufferSize)) != -1) {
                os.write(bytes, 0, count);
                current += count;
                if (shouldStopLoading(listener, current, total)) {
                    return false;
                }
            }
            os.flush();
            return true;
        } catch (IOException e) {
            String uri = DownloadUri.of(listener);
            if (uri != null) {
                reportError(uri, e);
            }
            throw e;
        }
    }

    private static boolean shouldStopLoading(CopyListener listener, int current, int total) {
        if (listener != null) {
            boolean shouldContinue = listener.onBytesCopied(current, total);
            if (!shouldContinue) {
                // keep loading when most of the image is already there
                return 100 * current / total < CONTINUE_LOADING_PERCENTAGE;
            }
        }
        return false;
    }

    /** Reads the stream to its end and closes it, so the connection can be reused. */
    public static void readAndCloseStream(InputStream is) {
        final byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
        try {
            while (is.read(bytes, 0, DEFAULT_BUFFER_SIZE) != -1) {
                // drain
            }
        } catch (IOException ignored) {
        } finally {
            closeSilently(is);
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public interface CopyListener {
        /** Returns false to stop copying. */
        boolean onBytesCopied(int current, int total);
    }
}
