package com.sellarel.subscribe.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for bound image views.
 */
public class ImageBindingAdapter {

    public static void loadImage(ImageView view, String uri) {
        Glide.with(view.getContext()).load(uri).into(view);
    }
}
