// Stand-in for the Weibo SDK's image part of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap mImage;

    public void setImageObject(Bitmap image) {
        mImage = image;
    }
}
