/*
 * Checks that the debug screen's dump_db button copies the app's lita.db byte for byte to the root
 * of external storage.
 */
package com.zaldarel.lita.module.debug;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.os.Environment;

import com.zaldarel.lita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugActivityTest {

    @Test
    public void dumpDbCopiesTheDatabaseToExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        // The databases dir sits beside the files dir: the files path minus "/files", plus
        // "/databases/lita.db".
        File db = new File(activity.getFilesDir().getPath().replace("/files", "") + "/databases/lita.db");
        db.getParentFile().mkdirs();
        // Four known bytes make any difference in the copy show up in the array compare.
        byte[] content = {1, 2, 3, 4};
        Files.write(db.toPath(), content);

        activity.findViewById(R.id.dump_db).performClick();

        File copy = new File(Environment.getExternalStorageDirectory(), "lita.db");
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
    }
}
