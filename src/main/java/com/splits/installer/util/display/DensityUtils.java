package com.splits.installer.util.display;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 48dp at density 2.625 gives 126.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
