/*
 * Loads the font at most once per process and applies it to each view passed in.
 */
package com.ml.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives the hw screens' texts the font the app ships as assets/fonts/hw_font.ttf. Without that
 * file the texts keep the system font.
 */
public class FontsUtil {
    private static final String FONT_PATH = "fonts/hw_font.ttf";
    private static Typeface typeface;
    private static boolean loaded;

    public static void setFonts(Context context, TextView view) {
        if (!loaded) {
            // Set before the attempt, so a missing asset is tried only once.
            loaded = true;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
