package com.renrivel.logistice.logistice.utils;

import android.graphics.Bitmap;

public class FatoryUtils {

    private static final int MAX_SIDE = 800;

    /**
     * The bitmap scaled down, keeping its proportions, so that no side is longer than MAX_SIDE.
     */
    public static Bitmap imageZoom(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        int longest = Math.max(bm.getWidth(), bm.getHeight());
        if (longest <= MAX_SIDE) {
            // The same bitmap comes back, not a copy.
            return bm;
        }
        // For example, 1600×1200 gives a scale of 0.5 and a result of 800×600.
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale), Math.round(bm.getHeight() * scale), true);
    }
}
