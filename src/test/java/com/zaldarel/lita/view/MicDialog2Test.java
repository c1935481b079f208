/*
 * Drives MicDialog2 under Robolectric through one hold-to-talk cycle: it starts recording, lets
 * about 2.3 seconds of real time pass, cancels, then pumps the main looper until the dialog's
 * handler has received a message. It then checks that exactly one message, with what 22, arrived,
 * that the dialog is idle again, that 2 seconds were counted and that the record file grew past
 * the size shown below.
 */
package com.zaldarel.lita.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kubility.demo.RecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicDialog2Test {

    @Test
    public void holdToTalkRecordsAFileAndItsLengthThenSends22() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<Integer> got = new ArrayList<Integer>();
        MicDialog2 dialog = new MicDialog2(activity, 2);
        dialog.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        });
        dialog.setMaxRecordTime(60);
        dialog.prepare();
        dialog.setFilePath("");
        // The record info is fetched before recording starts; the file it names is the one
        // measured at the end.
        RecordInfo info = dialog.getRecordInfo();

        dialog.startRecording();
        assertFalse(dialog.isIdle());
        Thread.sleep(2300);
        dialog.cancel();
        // Messages posted to the main looper run only when it is idled here, so the loop idles and
        // sleeps 10 ms per round, stopping at the first message or after 300 rounds, so a missing
        // message fails the assert instead of hanging.
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(List.of(22), got);
        assertTrue(dialog.isIdle());
        assertEquals(2, dialog.getRecordedSeconds());
        File file = info.getRecordFile();
        // 8000 Hz, 2 channels, 16 bit: more than a second and a half of samples after the header
        assertTrue(file.length() > 44 + 8000 * 2 * 2 * 3 / 2);
    }
}
