package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * The address of an uploaded image.
 */
public class UploadImageUri implements Serializable {

    private static final long serialVersionUID = 1L;

    public String img_path;
}
