/*
 * Resumes a suspended FlowEmitter.emit call: it keeps the resume value and calls emit again,
 * passing itself as the continuation.
 */
package talent.ui;

import app.dispatch.FlowEmitter;

/**
 * Continuation of a suspended emit call.
 */
public final class EmitContinuation extends U3.c_2 {
    public java.lang.Object result;
    public int label;
    public final app.dispatch.FlowEmitter emitter;

    public EmitContinuation(app.dispatch.FlowEmitter $emitter, S3.c_2 $completion) {
        super($completion);
        emitter = $emitter;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
       // The sign bit marks the label, so emit treats the call as a resumption of this
       // continuation rather than a fresh call.
       label |= (0x80000000);
        return emitter.emit(null, this);
    }
}
