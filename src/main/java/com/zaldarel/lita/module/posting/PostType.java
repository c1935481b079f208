/*
 * Lists the four kinds of post: text, image, sound and video.
 */
package com.zaldarel.lita.module.posting;

enum PostType {
    TEXT, IMAGE, SOUND, VIDEO
}
