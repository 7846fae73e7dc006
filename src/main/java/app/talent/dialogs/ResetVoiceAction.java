/*
 * Handles two dialog confirms for a voice character: mode 0 stores the character id in the
 * talent's voiceCharacterId field, and any other mode flags the edit state as busy and launches a
 * CacheClearJob for that id. Both paths call onDone as their last step.
 */
package app.talent.dialogs;

import androidx.lifecycle.ViewModelKt;

import talent.ui.TalentEditUiState;
import talent.ui.CacheClearJob;
import talent.ui.TalentViewModel2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetVoiceAction implements Function0 {
    public final int mode;
    /**
     * Used as the new value in mode 0 and as the job's argument otherwise.
     */
    public final int characterId;
    public final Function0 onDone;
    public final TalentViewModel2 viewModel;

    public ResetVoiceAction(TalentViewModel2 viewModel, int characterId, Function0 onDone, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.characterId = characterId;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Integer num = this.characterId;
                // The -1 is the index argument of updateField; the id is boxed as the value.
                this.viewModel.updateField("voiceCharacterId", "set", -1, num);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                // Marks the UI state as busy, then starts the job in the view model's scope.
                TalentViewModel2 talentViewModel2 = this.viewModel;
                MutableStateFlow<TalentEditUiState> mutableStateFlow = talentViewModel2.getState();
                TalentEditUiState talentEditUiState = mutableStateFlow.getValue();
                // The second copy argument becomes true and the first and third are set to null;
                // the remaining seven are carried over from the current value.
                mutableStateFlow.setValue(talentEditUiState.copy(null, true, null, talentEditUiState.getTalent(), talentEditUiState.getSegments(), talentEditUiState.getCachedVariants(), talentEditUiState.getVoiceCharacters(), talentEditUiState.getAudioSyncProgress(), talentEditUiState.getLocalAudioPaths(), talentEditUiState.getDialogState()));
                BuildersKt.launch(ViewModelKt.getViewModelScope(talentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheClearJob(talentViewModel2, this.characterId));
                // launch returns at once, so onDone runs before the job has finished.
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
