package com.brarevia.app.util;

import android.graphics.drawable.Drawable;

import com.brarevia.app.InstallApplication;

import java.io.IOException;
import java.io.InputStream;

// The icons shipped in the assets.
public class IconLoader {

    public static Drawable loadGameIcon() {
        return load("icon.png");
    }

    public static Drawable loadAdIcon() {
        return load("ad_icon.png");
    }

    public static Drawable loadPmIcon() {
        return load("pm_icon.png");
    }

    /**
     * Returns null when the asset is missing or unreadable, so callers must handle a null
     * drawable.
     */
    private static Drawable load(String fileName) {
        try {
            InputStream in = InstallApplication.instance.getAssets().open(fileName);
            try {
                return Drawable.createFromStream(in, fileName);
            } finally {
                // The stream is closed after decoding, also when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
