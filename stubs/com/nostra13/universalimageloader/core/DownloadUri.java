// Stand-in for the app's changed copy of Universal-Image-Loader, which can't be had here: tells IoUtils which image a download copy belongs to.
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.utils.IoUtils;

public final class DownloadUri {

    private DownloadUri() {
    }

    /** The image uri that a loading task copies, or null when the copy is not a loading task's. */
    public static String of(IoUtils.CopyListener listener) {
        return listener instanceof LoadAndDisplayImageTask ? ((LoadAndDisplayImageTask) listener).uri : null;
    }
}
