// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker): one picked or shown picture, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;

    public ImageItem() {
    }
}
