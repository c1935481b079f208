// Stand-in for the app's changed copy of Universal-Image-Loader, which can't be had here: tells an image file's type from its leading bytes.
package com.nostra13.universalimageloader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileTypeUtil {

    /** File suffix to the leading bytes (as upper-case hex) that files of that type begin with. */
    public static final Map<String, String> FILE_TYPE_MAP = new LinkedHashMap<String, String>();

    static {
        FILE_TYPE_MAP.put("jpg", "FFD8FF");
        FILE_TYPE_MAP.put("png", "89504E470D0A1A0A");
        FILE_TYPE_MAP.put("gif", "47494638");
        FILE_TYPE_MAP.put("bmp", "424D");
        FILE_TYPE_MAP.put("webp", "52494646");
    }

    /** The suffix of the type that the file's leading bytes show, or null when none matches or it can't be read. */
    public static String getFileByFile(File file) {
        byte[] head = new byte[16];
        int n;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            n = is.read(head);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeSilently(is);
        }
        if (n <= 0) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < n; i++) {
            hex.append(String.format("%02X", head[i] & 0xff));
        }
        for (Map.Entry<String, String> e : FILE_TYPE_MAP.entrySet()) {
            if (hex.toString().startsWith(e.getValue())) {
                return e.getKey();
            }
        }
        return null;
    }
}
