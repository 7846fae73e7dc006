/*
 * A click action that reads the captured Segment's id, content, goodsIndex and delay, in that
 * order, and passes them to a four-argument callback.
 */
package talent.ui;

import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction4;
import app.voice.Segment;

public final class FieldsInvokeAction implements ClickAction {
    public final int kind;
    public final ComposeFunction4 callback;
    public final Segment data;

    public FieldsInvokeAction(ComposeFunction4 callback, Segment data, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final java.lang.Object invoke() {
        Segment data = this.data;
        Integer segmentId = data.id;
        String text = data.content;
        Integer goodsId = data.goodsIndex;
        Integer duration = data.delay;
        // Only delay gets a default: a null delay is sent as 0, while a null id or goodsIndex is
        // passed on as null.
        Integer intValue = duration != null ? duration : 0;
        callback.invoke(segmentId, text, goodsId, intValue);
        return O3.F_2.a;
    }
}
