/*
 * Computes a crop size that keeps the source aspect ratio when only one crop side is given.
 */
package com.syrerix.pokedictlib.util;

public class ImageSizes {
    // Fills in the missing crop dimension from the source aspect ratio.
    public static int[] scaleDimensions(int siz_w, int siz_h, int crop_w, int crop_h) {
        if (crop_w <= 0 || crop_h != 0) {
            if (crop_w == 0 && crop_h > 0) {
                crop_w = Math.round((float) crop_h / siz_h * siz_w);
                crop_h = Math.round((float) crop_w / siz_w * siz_h);
            }
            return new int[]{crop_w, crop_h};
        }
        // E.g. a 400x300 source with crop width 100 gives height 75. The width is then recomputed
        // from that rounded height.
        crop_h = Math.round((float) crop_w / siz_w * siz_h);
        crop_w = Math.round((float) crop_h / siz_h * siz_w);
        return new int[]{crop_w, crop_h};
    }
}
