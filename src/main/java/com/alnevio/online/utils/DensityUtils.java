/*
 * Converts density-independent values to pixels by multiplying by the display density and adding
 * 0.5 before truncating, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.alnevio.online.utils;

import android.content.Context;

public class DensityUtils {
	public static int scaleToPixels(float dpiValue, float scale) {
		return (int) (dpiValue * scale + 0.5F);
	}

	public static int dpToPixels(Context context, int dps) {
		float scale = context.getResources().getDisplayMetrics().density;
		return scaleToPixels(dps, scale);
	}

}
