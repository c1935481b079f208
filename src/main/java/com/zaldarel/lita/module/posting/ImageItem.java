/*
 * Serializable record of one gallery image: thumbnail path, full image path, id and selection
 * state.
 */
package com.zaldarel.lita.module.posting;

import java.io.Serializable;

public class ImageItem implements Serializable{
    private static final long serialVersionUID = 1L;

    public String thumbnailPath;

    public String imagePath;

    public String imageId;

    public boolean isSelected = false;
}
