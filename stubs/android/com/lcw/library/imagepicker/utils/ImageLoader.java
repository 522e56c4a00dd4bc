// Stand-in for the ImageLoader interface of lcw ImagePicker (not served by any registry): how the
// app loads an image file into a view for the picker.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}
