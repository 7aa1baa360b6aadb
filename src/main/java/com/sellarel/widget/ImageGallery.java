/*
 * setImages rebuilds the row from scratch on every call. It adds one fixed-size, centre-cropped
 * ImageView per url and lets Glide fill each one.
 */
package com.sellarel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A row of thumbnails, one for each url of a comma separated list.
 */
public class ImageGallery extends LinearLayout {

    public ImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(String images) {
        // Clearing first means that null or empty input leaves the row empty instead of showing
        // the previous images.
        removeAllViews();
        if (TextUtils.isEmpty(images)) {
            return;
        }
        // 72 dp converted to pixels, for example 144 px at density 2.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (String url : images.split(",")) {
            // Blank entries are skipped, so "a,,b," gives two thumbnails; each url is trimmed
            // before it is loaded.
            if (!url.trim().isEmpty()) {
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(thumbnail, new LayoutParams(size, size));
                Glide.with(getContext()).load(url.trim()).into(thumbnail);
            }
        }
    }
}
