package app.chain;

import U3.c_2;

/**
 * Continuation that stores the resumed result and re-enters {@link SuspendChain#run}.
 */
public final class SuspendContinuation extends c_2 {
    public SuspendChain state;

    public Object result;

    public int label;

    public final SuspendChain service;

    public SuspendContinuation(SuspendChain service, c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit (0x80000000) of label before re-entering run(), leaving the low bits
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return service.run(this);
    }
}
