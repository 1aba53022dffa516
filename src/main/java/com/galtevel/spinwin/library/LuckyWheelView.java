/*
 * Stacks a PielView under a fixed dark pointer bar and spins the pie with a view rotation
 * animation. The target angle comes from the pie's current rotation, the round count and the slice
 * angle, so the chosen slice comes to rest at the top under the pointer. The listener is called
 * only when the animation ends.
 */
package com.galtevel.spinwin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.List;

/** The spin wheel: a pie of items under a pointer at the top; a spin turns the pie and stops on a slice. */
public class LuckyWheelView extends FrameLayout {

    public interface LuckyRoundItemSelectedListener {
        /** The slice the wheel stopped on, counted from 1. */
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 4000;

    private final PielView pielView;
    /**
     * Full turns added beyond the pie's current whole turns on each spin; 10 unless setRound
     * changes it.
     */
    private int round = 10;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View pointer = new View(context);
        pointer.setBackgroundColor(0xFF212121);
        float density = getResources().getDisplayMetrics().density;
        // The pointer is 8 by 32 dp, turned into pixels by the screen density.
        addView(pointer, new LayoutParams((int) (8 * density), (int) (32 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setData(List<LuckyItem> items) {
        pielView.setData(items);
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the set number of rounds and stops with the item at the index (from 0) under the pointer. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float current = pielView.getRotation();
        // Keeps the whole turns already made, adds round more, then adds the offset that brings
        // slice index to the top. Example: with 8 items the sweep is 45; current 0, round 10,
        // index 3 gives 3600 + (360 - 135) % 360 = 3825. Slice 3, centred 135° clockwise from the
        // top, then turns to 360°, which is the top. Index 0 adds 0 because of the % 360.
        float target = 360 * ((int) (current / 360) + round) + (360 - index * pielView.sweep()) % 360;
        // Slows to a stop over 4 s. Starting another rotation cancels this one, and a cancelled
        // animation does not run its end action.
        pielView.animate().rotation(target).setDuration(SPIN_MILLIS)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.LuckyRoundItemSelected(index + 1);
                        }
                    }
                });
    }
}
