/*
 * Plain data for one picker folder: its display name, image count and images.
 */
package com.zaldarel.lita.module.posting;

import java.util.List;

public class ImageFolder {

    public String name;

    public int count = 0;

    public List<ImageItem> images;

}
