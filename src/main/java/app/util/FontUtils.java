/*
 * Loads typefaces from assets/fonts by file name and keeps each one in a static map, so every
 * later call for the same name returns the same Typeface object.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts by file name, once each.
 */
public final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    public static synchronized Typeface getTypeface(String name, Context context) {
        Typeface typeface = CACHE.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            CACHE.put(name, typeface);
        }
        return typeface;
    }
}
