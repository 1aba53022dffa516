/*
 * Converts dp to pixels with the display density and truncates: 1.5 dp at density 1.5 is 2.25,
 * giving 2.
 */
package com.veldavex.sdk.utils;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtility {

    public static int dipToPixels(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
