/*
 * Coroutine body that starts every load for one talent in the view model's scope and returns
 * without waiting for any of them. Before each of the three loaders is launched, the state flow is
 * marked as loading. For a non-zero id, it then replaces any running audio sync job with a new one
 * and stores that job on the view model so the next call can cancel it.
 */
package talent.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The body never suspends; it only launches children, so it finishes in a single invokeSuspend
 * call.
 */
public final class LoadTalentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalentViewModel2 viewModel;
    public final int talentId;

    public LoadTalentCoroutine(TalentViewModel2 viewModel, int talentId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.talentId = talentId;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new LoadTalentCoroutine(this.viewModel, this.talentId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadTalentCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int talentId = this.talentId;
        TalentViewModel2 talentViewModel2 = this.viewModel;
        MutableStateFlow<TalentEditUiState> mutableStateFlow = talentViewModel2.getState();
        // Each load first marks the state as loading, then starts its job
        mutableStateFlow.setValue(loading(mutableStateFlow.getValue()));
        // Each launch uses the default start and the view model's scope. These jobs outlive this
        // coroutine and are cancelled along with the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(talentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TalentKnowledgeLoader(talentViewModel2, talentId));
        // The current value is read again before each update, so any change a loader has already
        // made is kept, apart from the fields that loading resets.
        mutableStateFlow.setValue(loading(mutableStateFlow.getValue()));
        BuildersKt.launch(ViewModelKt.getViewModelScope(talentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TalentDetailLoader(talentViewModel2, talentId));
        mutableStateFlow.setValue(loading(mutableStateFlow.getValue()));
        BuildersKt.launch(ViewModelKt.getViewModelScope(talentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadVoicesCoroutine(talentViewModel2));
        // An id of 0 still runs the three loaders above but starts no audio sync, and any earlier
        // sync job is left running.
        if (talentId != 0) {
            Job job = talentViewModel2.getLoadJob();
            if (job != null) {
                // Cancelling before launching keeps at most one sync job stored. Repeated loads of
                // ids 5 then 6 leave only the job for 6 in loadJob.
                job.cancel(null);
            }
            talentViewModel2.setLoadJob(BuildersKt.launch(ViewModelKt.getViewModelScope(talentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncAudioCoroutine(talentViewModel2, talentId)));
        }
        return Unit.INSTANCE;
    }

    /** The state with loading set and the message and error cleared. */
    private static TalentEditUiState loading(TalentEditUiState s) {
        return s.copy(null, true, null, s.getTalent(), s.getSegments(), s.getCachedVariants(), s.getVoiceCharacters(), s.getAudioSyncProgress(), s.getLocalAudioPaths(), s.getDialogState());
    }
}
