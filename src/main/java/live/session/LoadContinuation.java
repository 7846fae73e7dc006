package live.session;

import app.coroutines.impl.ContinuationFrame;

public final class LoadContinuation extends ContinuationFrame {

    public final LiveSessionManager controller;

    public String url;

    public int index;

    public Object payload;

    public LoadContinuation(LiveSessionManager controller, ContinuationFrame completion) {
        super(completion);
        this.controller = controller;
    }

    // Stores the result and flags the frame as resumed before re-entering the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.payload = result;
        // Sets the sign bit and keeps the low bits of index intact.
        this.index |= 0x80000000;

        // The url argument is null on resume; the frame already holds its progress.
        return LiveSessionManager.fetchVoiceWithTimeout(controller, null, this);
    }
}
