/*
 * File helpers for debugging: one writes the current logcat buffer to external storage, the other
 * copies a file into a directory. Both work only by side effect and report failures just by
 * printing stack traces or, when storage is missing, a short toast.
 */
package com.zaldarel.lita.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    private static final String TAG = FileUtils.class.getName();

    public static void dumpLogcat(Context context) {
        String dbPath = context.getFilesDir().getPath().replace("/files", "") + "/databases/lita.db";
        File file = null;

        String status = Environment.getExternalStorageState();
        // External storage is used only when its state is MEDIA_MOUNTED; otherwise a toast is
        // shown and no command runs.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            file = Environment.getExternalStorageDirectory();
        }

        if (file == null) {
            Toast.makeText(context, "sd card unmounted !", Toast.LENGTH_SHORT).show();
        } else {
            // logcat -d dumps the existing buffer and exits, and -f writes it to log.txt at the
            // storage root; exec starts the process without waiting for it to finish.
            String cmd = "logcat -d -f " + file.toString() + "/log.txt";
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Copies localPath to localTempDir/localFilename, creating the directory with mkdir (one level
     * only) and replacing any existing target. Nothing happens if the source file is missing.
     */
    public static void copyDatabaseFile(Context context, String localPath, String localFilename, String localTempDir) {
        Logger.logDebug(TAG, "--------------------------------copyDatabaseFile-");
        File fromFile = new File(localPath);
        File toFileDir = new File(localTempDir);

        if (fromFile.exists()) {
            if (!toFileDir.exists()) {
                toFileDir.mkdir();
            }
            File toFile = new File(toFileDir, localFilename);

            try {
                if (toFile.exists()) {
                    toFile.delete();
                }
                toFile.createNewFile();

                FileInputStream fileInputStream = new FileInputStream(fromFile);
                // The whole file is held in one buffer sized by available() and filled by a single
                // read call before the target is written.
                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);

                fileInputStream.close();

                FileOutputStream fileOutputStream = new FileOutputStream(toFile);
                fileOutputStream.write(buffer);

                fileOutputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
