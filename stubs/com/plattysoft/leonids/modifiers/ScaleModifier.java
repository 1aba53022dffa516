// Stand-in for the Leonids particle library's ScaleModifier (not served): scales a particle from one
// value to another between two times of its life.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier {

    public final float initialValue;
    public final float finalValue;
    public final long startMillis;
    public final long endMillis;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public float scaleAt(long millis) {
        if (millis <= startMillis) {
            return initialValue;
        }
        if (millis >= endMillis) {
            return finalValue;
        }
        return initialValue + (finalValue - initialValue) * (millis - startMillis) / (endMillis - startMillis);
    }
}
