/*
 * Draws the items as equal pie slices inside the largest centred circle, going clockwise from the
 * top, with each label rotated to point outward. LuckyWheelView's target angle depends on this
 * layout. The class also holds public static tag strings that drawing does not use.
 */
package com.galtevel.spinwin.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The pie of the spin wheel: the items drawn as slices, the first one centred at the top. */
public class PielView extends View {

    /** Tag prefixes of the tasks that the server credits, one word each. */
    public static String daily1 = "daily";
    public static String fb2 = "facebook";
    public static String whatsupshare3 = "whatsapp";
    public static String ratingdone4 = "rating";
    public static String yout5 = "youtube";
    public static String emozi17 = "emoji";
    public static String word21 = "wordpuzzle";
    public static String jackpot22 = "jackpot";

    /**
     * setData keeps the caller's list, not a copy, so later changes to it appear on the next draw.
     */
    private List<LuckyItem> items = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PielView(Context context) {
        this(context, null);
    }

    public PielView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setShadowLayer(4, 0, 0, Color.BLACK);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    /** The angle of one slice, in degrees. */
    public float sweep() {
        // Math.max stops an empty list from dividing by zero; 0 items gives 360.
        return 360f / Math.max(1, items.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 400×300 view gives radius 150 and centre (200, 150).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The text size scales with the wheel; radius 150 gives 18.75 px.
        textPaint.setTextSize(radius / 8);
        float sweep = sweep();
        for (int i = 0; i < items.size(); i++) {
            // Canvas angles run clockwise from three o'clock, so -90 is the top. With 4 items the
            // sweep is 90, and item 1 is centred at 0, the right side.
            float middle = -90 + i * sweep;
            slicePaint.setColor(items.get(i).color);
            // The arc starts half a sweep before the middle so the slice is centred on it;
            // useCenter true draws a wedge, not a bare arc.
            canvas.drawArc(bounds, middle - sweep / 2, sweep, true, slicePaint);
            canvas.save();
            // Rotating by middle + 90 turns straight up onto the slice's middle. save and restore
            // keep these rotations from adding up across items.
            canvas.rotate(middle + 90, cx, cy);
            // The label sits on the slice's centre line, 70% of the radius out from the centre.
            canvas.drawText(items.get(i).text, cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
    }
}
