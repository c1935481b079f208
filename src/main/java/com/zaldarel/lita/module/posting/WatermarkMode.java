/*
 * The four modes that WatermarkCropTask dispatches on after compressing a picked image.
 */
package com.zaldarel.lita.module.posting;

enum WatermarkMode {
    ADD_WATERMARK_AND_CROP,
    ONLY_ADD_WATERMARK,
    ONLY_CROP,
    DO_NOTHING
}
