/*
 * Loads an image from a URL into an ImageView through xUtils' image loader.
 */
package com.renrivel.logistice.logistice.utils;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.x;

public class HttpLoadImg {

    public static void loadImg(Context mContext, String url, ImageView imageView) {
        x.image().bind(imageView, url);
    }
}
