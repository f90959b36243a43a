/*
 * Loads a URL into an ImageView through Picasso, scaled down to fit the given width and height.
 */
package com.evrotor.apphook.commons;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads network images through Picasso.
 */
public class ImageLoaderWrapper {

    public static void disPlayImageReSize(ImageView imageView, String url, int width, int height) {
        Picasso.with(imageView.getContext()).load(url).resize(width, height).centerInside().into(imageView);
    }
}
