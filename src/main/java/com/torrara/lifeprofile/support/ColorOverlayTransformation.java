/*
 * Draws the source bitmap into a pooled bitmap of the same size and then fills it with one colour.
 * Glide's caches are keyed on that colour, so overlays of different colours are cached apart.
 */
package com.torrara.lifeprofile.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that paints one colour (usually translucent) over the image, so text laid
 * on top of it stays readable.
 */
public class ColorOverlayTransformation extends BitmapTransformation {

    private static final String ID = "com.torrara.lifeprofile.support.ColorOverlayTransformation";

    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // getConfig can return null, and ARGB_8888 is then used so that the pool receives a valid
        // config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // Same size as the input: outWidth and outHeight are ignored, so no resizing happens here.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        // drawColor blends with the default source-over mode, so a translucent colour tints the
        // image and an opaque one covers it.
        canvas.drawColor(color);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID followed by the colour's int value, so different colours produce different
        // disk-cache keys.
        messageDigest.update((ID + color).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both depend only on color, as Glide requires for keys of its memory
        // cache.
        return o instanceof ColorOverlayTransformation && ((ColorOverlayTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + color;
    }
}
