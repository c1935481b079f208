// Stand-in for the MP3Recorder library (com.kubility.demo), which can't be had here: what a finished recording left (its file).
package com.kubility.demo;

import java.io.File;

public class RecordInfo {

    private final File recordFile;

    public RecordInfo(File recordFile) {
        this.recordFile = recordFile;
    }

    public File getRecordFile() {
        return recordFile;
    }
}
