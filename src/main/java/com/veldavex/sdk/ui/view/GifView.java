/*
 * Shows an animated GIF downloaded from a URL, scaled to a given width and height. init starts a
 * background thread that downloads the GIF and decodes it into a Movie, then asks the activity's
 * UI thread to relayout and redraw. Until decoding succeeds the view measures as zero by zero and
 * draws nothing. Afterwards it measures as the size passed to init, and onDraw keeps invalidating
 * itself so frames advance with the clock. The context given to init has to be a VideoActivity,
 * because the hop back to the UI thread casts to it.
 */
package com.veldavex.sdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.veldavex.sdk.ui.activity.VideoActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GifView extends View {

    private Movie gifMovie;
    private int movieWidth, movieHeight;
    private long movieDuration;
    private long mMovieStart;
    private InputStream gifInputStream;
    private int viewWidth;
    private int viewHeight;
    private int gifW;
    private int gifH;

    private static final boolean DECODE_STREAM = true;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(final Context context, final String url, final int width, final int height) {
        setFocusable(true);

        // This is the target draw size; the scale ratios in onDraw divide these by the GIF's own
        // pixel size.
        viewWidth = width;
        viewHeight = height;

        // Clearing the old movie and sizes means a second init blanks the view and measures it as
        // zero until the new download decodes.
        gifMovie = null;
        movieWidth = 0;
        movieHeight = 0;
        movieDuration = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL gifUrl = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) gifUrl.openConnection();
                    gifInputStream = con.getInputStream();
                    try {
                        // Decoding starts only three seconds after the connection's stream has
                        // been opened.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    gifMovie = Movie.decodeStream(gifInputStream);
                    gifInputStream.close();
                    con.disconnect();
                    // Data that is not a GIF, or a download cut short, decodes to null: nothing is shown.
                    if (gifMovie == null) {
                        return;
                    }

                    gifW = gifMovie.width();
                    gifH = gifMovie.height();
                    // The measured size is the requested size, not the GIF's own; the GIF's pixel
                    // size is kept in gifW and gifH for scaling.
                    movieWidth = width;
                    movieHeight = height;
                    movieDuration = gifMovie.duration();

                    ((VideoActivity) context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            invalidate();
                            requestLayout();
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static byte[] streamToBytes(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) >= 0) {
                os.write(buffer, 0, len);
            }
        } catch (java.io.IOException e) {
        }
        return os.toByteArray();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's measure specs are ignored: the view is 0 by 0 before a GIF is decoded, then
        // the size given to init.
        setMeasuredDimension(movieWidth, movieHeight);

    }

    public int getMovieWidth() {
        return movieWidth;
    }

    public int getMovieHeight() {
        return movieHeight;
    }

    public long getMovieDuration() {
        return movieDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = android.os.SystemClock.uptimeMillis();
        // The start time is fixed at the first draw, even if no movie has loaded yet, so animation
        // time counts from that draw.
        if (mMovieStart == 0) { // first time
            mMovieStart = now;
        }
        if (gifMovie != null) {

            int dur = gifMovie.duration();
            // A duration of 0 is treated as a one-second loop, so the modulo below never divides
            // by zero.
            if (dur == 0) {
                dur = 1000;
            }
            // For example, 2500 ms since the start with a dur of 1000 gives frame time 500.
            int relTime = (int) ((now - mMovieStart) % dur);
            gifMovie.setTime(relTime);
            // For example, a viewWidth of 300 and a GIF width of 100 give a ratio of 3, so drawing
            // at 0,0 fills the target width.
            float ratioW = viewWidth / (gifW * 1.0f);
            float ratioH = viewHeight / (gifH * 1.0f);
            canvas.scale(ratioW, ratioH);
            gifMovie.draw(canvas, 0, 0);
            // Asks for the next frame at once, so the animation keeps redrawing for as long as the
            // view is drawn.
            this.invalidate();
        }
    }
}
