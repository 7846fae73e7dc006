/*
 * Stores non-blank text as the AI track's text in the controller's trackTexts map and, when notify
 * is set, selects the AI track with a true flag. It runs as a coroutine body: invoke builds a
 * fresh copy through create and runs invokeSuspend once. That body has no suspension point, so the
 * work finishes before invoke returns.
 */
package app.audio;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class AiTextSaveAction extends SuspendLambda implements Function2 {
    public final String text;
    public final AudioPlayerController viewModel;
    public final boolean notify;

    public AiTextSaveAction(String text, AudioPlayerController viewModel, boolean notify, Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.viewModel = viewModel;
        this.notify = notify;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AiTextSaveAction(this.text, this.viewModel, this.notify, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each launch gets a new instance that keeps the captured text, controller and flag but
        // has its own continuation.
        AiTextSaveAction k = (AiTextSaveAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        k.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        String text = this.text;
        // Blank or whitespace-only text is ignored outright, so an existing AI entry is never
        // overwritten with blank text and no track gets selected.
        if (!StringsKt.isBlank(text)) {
            CompareTrack track = CompareTrack.AI;
            AudioPlayerController viewModel = this.viewModel;
            if (!StringsKt.isBlank(text)) {
                viewModel.trackTexts.put(track, text);
            }
            if (this.notify) {
                viewModel.selectTrack(track, true);
            }
        }

        return Unit.INSTANCE;
    }
}
