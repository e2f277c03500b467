package com.example.ygwy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads images with Glide: as the home banner's image loader, and through the static helpers for
 * single images (avatars and ID card photos).
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Called by the banner for each page; path is the image URL.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The front of the ID card.
     */
    public static void displayPositiveImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }

    /**
     * The back of the ID card.
     */
    public static void displayNegativeImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }
}
