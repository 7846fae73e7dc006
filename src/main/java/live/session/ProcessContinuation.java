/*
 * Suspension frame for MessageProcessor.processMessage that keeps the processor and message across
 * a suspension. On resume it saves the result and re-enters processMessage with a null message
 * argument and this frame.
 */
package live.session;

import app.coroutines.impl.ContinuationFrame;
import app.voice.LiveMessage;

public final class ProcessContinuation extends ContinuationFrame {
    public MessageProcessor processor;
    public LiveMessage message;
    public Object state;
    /**
     * Doubles as the resume marker, since its sign bit is set on each resume.
     */
    public int type;
    public final MessageProcessor owner;

    public ProcessContinuation(MessageProcessor messageProcessor, ContinuationFrame completion) {
        super(completion);
        this.owner = messageProcessor;
    }

    // Stores the result and flags the frame as resumed before re-entering the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.type |= 0x80000000;
        return MessageProcessor.processMessage(this.owner, null, this);
    }
}
