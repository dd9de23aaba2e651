package com.ixterel.taimusic.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the placeholder, then the image at url once Glide has loaded it.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }
}
