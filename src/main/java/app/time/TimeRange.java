package app.time;

/**
 * Both bounds are stored exactly as given; nothing checks that rangeStart is not after rangeEnd.
 */
public final class TimeRange {
    public final long rangeStart;
    public final long rangeEnd;

    // The trailing int is accepted but not used.
    public TimeRange(long rangeStart, long rangeEnd, int flags) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}
