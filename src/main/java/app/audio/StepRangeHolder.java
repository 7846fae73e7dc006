/*
 * Holds one shared IntRange, 5 through 15 inclusive, so eleven values.
 */
package app.audio;

public abstract class StepRangeHolder {
    public static final kotlin.ranges.IntRange stepRange = new kotlin.ranges.IntRange(5, 15);
}
