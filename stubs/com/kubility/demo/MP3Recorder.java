// Stand-in for the MP3Recorder library (com.kubility.demo), which can't be had here: records the microphone through AudioRecord into the record file (16-bit PCM in a WAV container, as no MP3 encoder can be had) and tells the handler: 1 started, 2 stopped, 5 with the measured amplitude.
package com.kubility.demo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * start runs one recording at a time on its own thread, and stop only clears the flag, so the loop
 * ends after the current read and the stop message follows once the file is closed. Being WAV
 * rather than MP3, the file begins with 44 reserved bytes whose sizes are filled in only after a
 * normal stop; after a failure the header is not rewritten. With append, new samples follow the
 * old ones and the rewritten header counts them all, using the current rate and channels.
 */
public class MP3Recorder {

    public static final int MSG_REC_STARTED = 1;
    public static final int MSG_REC_STOPPED = 2;
    public static final int MSG_AMPLITUDE = 5;

    private static final int WAV_HEADER = 44;
    private static MP3Recorder instance;

    private RecordFile recordFile;
    private Handler handler;
    private volatile boolean recording;
    private Thread thread;

    private MP3Recorder() {
    }

    public static synchronized MP3Recorder getInstance() {
        if (instance == null) {
            instance = new MP3Recorder();
        }
        return instance;
    }

    public void setRecordFile(RecordFile recordFile) {
        this.recordFile = recordFile;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void start() {
        if (recording || recordFile == null) {
            return;
        }
        recording = true;
        final RecordFile target = recordFile;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(target);
            }
        }, "MP3Recorder");
        thread.start();
    }

    /** Stops the recording; the handler hears 2 once the file is complete. */
    public synchronized void stop() {
        recording = false;
    }

    private void record(RecordFile target) {
        int channelConfig = target.getChannelCount() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBuffer = AudioRecord.getMinBufferSize(target.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, target.getSampleRate() * target.getChannelCount() / 5);
        AudioRecord audioRecord = null;
        RandomAccessFile out = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, target.getSampleRate(), channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("AudioRecord could not be initialized");
            }
            File file = target.getFile();
            out = new RandomAccessFile(file, "rw");
            if (target.isAppend() && out.length() >= WAV_HEADER) {
                out.seek(out.length());
            } else {
                out.setLength(0);
                out.write(new byte[WAV_HEADER]);
            }
            audioRecord.startRecording();
            send(MSG_REC_STARTED, null);
            short[] buffer = new short[bufferSize];
            byte[] bytes = new byte[bufferSize * 2];
            long started = System.nanoTime();
            long samples = 0;
            while (recording) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("AudioRecord read error " + n);
                }
                int peak = 0;
                for (int i = 0; i < n; i++) {
                    short s = buffer[i];
                    bytes[2 * i] = (byte) s;
                    bytes[2 * i + 1] = (byte) (s >> 8);
                    peak = Math.max(peak, Math.abs((int) s));
                }
                out.write(bytes, 0, n * 2);
                send(MSG_AMPLITUDE, Integer.valueOf(Math.min(peak, Short.MAX_VALUE)));
                // a source that answers faster than real time (no device) is held to the sample rate
                samples += n;
                long aheadMs = samples * 1000L / ((long) target.getSampleRate() * target.getChannelCount())
                        - (System.nanoTime() - started) / 1000000L;
                if (aheadMs > 0) {
                    try {
                        Thread.sleep(aheadMs);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            audioRecord.stop();
            writeHeader(out, target);
        } catch (IOException | RuntimeException e) {
            Log.e("MP3Recorder", "recording failed", e);
        } finally {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            send(MSG_REC_STOPPED, null);
        }
    }

    private static void writeHeader(RandomAccessFile out, RecordFile target) throws IOException {
        long dataLength = out.length() - WAV_HEADER;
        int channels = target.getChannelCount();
        int rate = target.getSampleRate();
        out.seek(0);
        out.writeBytes("RIFF");
        writeIntLE(out, (int) (dataLength + 36));
        out.writeBytes("WAVEfmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, channels);
        writeIntLE(out, rate);
        writeIntLE(out, rate * channels * 2);
        writeShortLE(out, channels * 2);
        writeShortLE(out, 16);
        out.writeBytes("data");
        writeIntLE(out, (int) dataLength);
    }

    private static void writeIntLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShortLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, obj).sendToTarget();
        }
    }
}
