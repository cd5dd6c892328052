/*
 * Linear interpolation between two ARGB colors, one channel at a time.
 */
package com.dalsazo.core.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * Mixes each channel: ratio 0 gives color1, 1 gives color2.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // Each channel is truncated toward zero: blending 0 and 255 at ratio 0.5 gives 127.5,
        // stored as 127.
        float inverse = 1f - ratio;
        return Color.argb(
                (int) (Color.alpha(color1) * inverse + Color.alpha(color2) * ratio),
                (int) (Color.red(color1) * inverse + Color.red(color2) * ratio),
                (int) (Color.green(color1) * inverse + Color.green(color2) * ratio),
                (int) (Color.blue(color1) * inverse + Color.blue(color2) * ratio));
    }
}
