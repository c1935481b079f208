// Stand-in for the MP3Recorder library (com.kubility.demo), which can't be had here: the file a recording goes to, with its channel count and sample rate.
package com.kubility.demo;

import java.io.File;

public class RecordFile {

    private final File file;
    private final boolean append;
    private int channelCount = 1;
    private int sampleRate = 8000;

    private RecordFile(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    /** The file name in dir (made when missing); with append, each recording continues the file. */
    public static RecordFile create(File dir, String name, boolean append) {
        dir.mkdirs();
        return new RecordFile(new File(dir, name), append);
    }

    public File getFile() {
        return file;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    int getChannelCount() {
        return channelCount;
    }

    int getSampleRate() {
        return sampleRate;
    }

    boolean isAppend() {
        return append;
    }
}
