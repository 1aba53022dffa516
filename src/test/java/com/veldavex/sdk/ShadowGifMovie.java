/*
 * Decoding runs once, in decodeStream: each GIF frame is read into an ARGB int array and its delay
 * is added to a running total, so frames and ends stay index-aligned. width() and height() give
 * the size of the last frame read, and duration() gives the last running total. draw() picks the
 * frame for the time last passed to setTime() and paints it as a new bitmap.
 */
package com.veldavex.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Stands in for Android's native GIF decoder behind android.graphics.Movie, which Robolectric
 * lacks: the frames and their delays are read with the JDK's GIF reader and drawn as bitmaps.
 */
@Implements(Movie.class)
public class ShadowGifMovie {

    private final List<int[]> frames = new ArrayList<>();
    /**
     * These are cumulative end times in ms: delays of 50 and 50 hundredths give [500, 1000].
     */
    private final List<Integer> ends = new ArrayList<>();
    private int width;
    private int height;
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(is));
            Movie movie = ReflectionHelpers.callConstructor(Movie.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 1L));
            ShadowGifMovie shadow = Shadow.extract(movie);
            int end = 0;
            for (int i = 0; i < reader.getNumImages(true); i++) {
                BufferedImage image = reader.read(i);
                shadow.width = image.getWidth();
                shadow.height = image.getHeight();
                shadow.frames.add(image.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width));
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                // GIF delays count hundredths of a second, hence the factor 10. A frame without a
                // GraphicControlExtension makes item(0) null, and the exception is caught below,
                // so no movie is returned.
                end += 10 * Integer.parseInt(((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension")
                        .item(0)).getAttribute("delayTime"));
                shadow.ends.add(end);
            }
            // as Android's decoder, data without a frame gives no movie
            return shadow.frames.isEmpty() ? null : movie;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        // decodeStream returns a movie only when it has at least one frame, so ends is not empty
        // for such a movie.
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        time = relativeMilliseconds;
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        int frame = 0;
        // This picks the first frame whose end lies past time, clamped to the last frame: with
        // ends [500, 1000], time 0 gives frame 0, 700 gives frame 1, and 1500 still gives frame 1.
        while (frame < ends.size() - 1 && time >= ends.get(frame)) {
            frame++;
        }
        canvas.drawBitmap(Bitmap.createBitmap(frames.get(frame), width, height, Bitmap.Config.ARGB_8888), x, y, null);
    }

    @Implementation
    protected static void nativeDestructor(long nativeMovie) {
    }
}
