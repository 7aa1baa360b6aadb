/*
 * Hands a bound image view and its uri to ImageLoader, which does the loading.
 */
package com.sellarel.subscribe.util;

import android.widget.ImageView;

import com.sellarel.ImageLoader;

/**
 * Image loading for bound image views.
 */
public class ImageBindingAdapter {

    public static void loadImage(ImageView view, String uri) {
        ImageLoader.load(uri, view);
    }
}
