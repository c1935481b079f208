// Stand-in for the app's changed copy of Universal-Image-Loader, which can't be had here: the receiver of failed image downloads.
package com.nostra13.universalimageloader.utils;

public interface DownloadImageErrorReport {
    void error(String imageUri, Throwable cause);
}
