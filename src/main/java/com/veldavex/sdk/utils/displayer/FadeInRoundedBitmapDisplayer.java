/*
 * Image loader displayer that first hands the bitmap to a rounded-corner displayer, which sets it
 * on the view, then starts a fade-in animation on that same view.
 */
package com.veldavex.sdk.utils.displayer;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows an image with rounded corners and fades it in. Needs an ImageViewAware.
 */
public class FadeInRoundedBitmapDisplayer implements BitmapDisplayer {

    private final int durationMillis;
    private final RoundedBitmapDisplayer rounded;

    /**
     * The corner radius is in pixels, so convert from dp first, for example with SizeUtility, when
     * it should look the same across densities.
     */
    public FadeInRoundedBitmapDisplayer(int durationMillis, int cornerRadiusPixels) {
        this.durationMillis = durationMillis;
        this.rounded = new RoundedBitmapDisplayer(cornerRadiusPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        rounded.display(bitmap, imageAware, loadedFrom);
        // Runs after rounding, so the fade animates the image that is already set.
        FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), durationMillis);
    }
}
