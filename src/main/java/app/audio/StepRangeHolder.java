package app.audio;

/**
 * Built once when the class loads and shared by all callers.
 */
public abstract class StepRangeHolder {
    public static final g4.e_2 stepRange = new g4.e_2(5, 15, 1);
}
