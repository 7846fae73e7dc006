/*
 * Suspension frame for LiveSessionManager.loadTalentVoices that keeps its locals (manager, list,
 * session, count) across a suspension. On resume it stores the result in state, marks next, and
 * calls the suspend function again with itself as the frame.
 */
package live.session;

import app.coroutines.impl.ContinuationFrame;

import java.util.List;

public final class ControllerContinuation extends ContinuationFrame {
    public LiveSessionManager manager;
    public List list;
    public LiveSessionManager session;
    public int count;
    public Object state;
    public int next;
    public final LiveSessionManager owner;

    public ControllerContinuation(LiveSessionManager controller, ContinuationFrame completion) {
        super(completion);
        this.owner = controller;
    }

    // Stores the result and flags the frame as resumed before re-entering the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.next |= 0x80000000;

        return LiveSessionManager.loadTalentVoices(owner, 0, this);
    }
}
