package com.jalviro.utils;

import android.content.Context;

/**
 * Density conversions.
 */
public class DisplayUtils
{
    public static int dpToPx(Context context, int dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dip)
    {
        return dpToPx(context, dip);
    }
}
