package com.zaldarel.lita.util;

import java.io.File;
import java.util.List;

/**
 * Deletes local files by path, quietly: a missing file or an empty path is skipped.
 */
public class FileCleaner {

    public static void deleteFile(String path) {
        if (path != null && path.length() > 0) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void deleteFiles(List<String> paths) {
        for (String path : paths) {
            deleteFile(path);
        }
    }
}
