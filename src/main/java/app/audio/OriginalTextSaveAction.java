/*
 * Stores non-blank text as the ORIGINAL track's text in the controller's trackTexts map, then
 * selects the ORIGINAL track, always with a false flag. invoke creates a fresh copy through create
 * and runs invokeSuspend once. That body has no suspension point, so it completes before invoke
 * returns.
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

public final class OriginalTextSaveAction extends SuspendLambda implements Function2 {
    public final String text;
    public final AudioPlayerController viewModel;

    public OriginalTextSaveAction(String text, AudioPlayerController viewModel, Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OriginalTextSaveAction(this.text, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OriginalTextSaveAction j = (OriginalTextSaveAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        j.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        String text = this.text;
        // Blank text skips both the store and the selection, leaving any earlier ORIGINAL text and
        // the current selection unchanged.
        if (!StringsKt.isBlank(text)) {
            CompareTrack track = CompareTrack.ORIGINAL;
            AudioPlayerController viewModel = this.viewModel;
            if (!StringsKt.isBlank(text)) {
                viewModel.trackTexts.put(track, text);
            }
            // Unlike the AI save, this selection has no notify switch and always happens for
            // non-blank text.
            viewModel.selectTrack(track, false);
        }

        return Unit.INSTANCE;
    }
}
