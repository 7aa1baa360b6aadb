/*
 * Static helpers that load an image URL into an ImageView through Glide; the three-argument form
 * also shows the given drawable while the image loads and when loading fails.
 */
package com.sellarel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void load(String url, ImageView imageView) {
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** What displayImage shows while an image loads and when it fails: a drawable resource. */
    public static int displayOptions;

    public static void init() {
        displayOptions = android.R.color.darker_gray;
    }

    public static void displayImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
