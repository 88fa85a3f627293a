// Stand-in for the Weibo SDK's share content base: the fields the text and webpage parts share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    private Bitmap mThumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        mThumbImage = thumbImage;
    }
}
