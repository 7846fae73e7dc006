/*
 * Immutable holder for the time of the last user message. equals and hashCode compare only that
 * long, so two instances with the same time count as equal in sets, maps and equality checks.
 */
package live.session;

public final class TimerState {
    public final long lastUserMessageTime;

    public TimerState(long lastUserMessageTime) {
        this.lastUserMessageTime = lastUserMessageTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerState)) {
            return false;
        }
        TimerState otherState = (TimerState) other;
        return this.lastUserMessageTime == otherState.lastUserMessageTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.lastUserMessageTime);
    }

    @Override
    public final String toString() {
        return "TimerObservableState(lastUserMessageTime=" + this.lastUserMessageTime + ")";
    }
}
