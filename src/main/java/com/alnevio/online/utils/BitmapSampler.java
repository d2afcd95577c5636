/*
 * Picks a BitmapFactory inSampleSize from the bounds already decoded into options. The size keeps
 * a decode under a pixel budget or near a minimum side length, and -1 turns either limit off.
 */
package com.alnevio.online.utils;

import android.graphics.BitmapFactory;

public class BitmapSampler {
    public BitmapSampler() {
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        byte step = 8;
        int roundedSize;
        // Round up to a power of two for small sizes, otherwise to a multiple of 8
        if (initialSize <= step) {
            // Example: an initial size of 5 doubles through 1, 2, 4 and 8, giving 8. An initial
            // size of 11 takes the other branch and gives (11 + 7) / 8 * 8 = 16.
            for (roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1) {
            }
        } else {
            roundedSize = (initialSize + 7) / step * step;
        }

        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = (double) options.outWidth;
        double height = (double) options.outHeight;
        int lowerBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            // This is the smallest factor that brings the pixel count under the budget. For
            // example, 4000x3000 with a budget of 3,000,000 gives ceil(sqrt(4)) = 2.
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / (double) maxNumOfPixels));
        }

        int upperBound;
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(width / (double) minSideLength), Math.floor(height / (double) minSideLength));
        }

        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            if (maxNumOfPixels == -1 && minSideLength == -1) {
                lowerBound = 1;
            } else if (minSideLength != -1) {
                lowerBound = upperBound;
            }

            return lowerBound;
        }
    }
}
