package app.talent.dialogs;

import androidx.lifecycle.ViewModelKt;

import talent.ui.TalentEditUiState;
import talent.ui.CacheClearJob;
import talent.ui.TalentViewModel2;

import coroutines.CoroutineLauncher;

import flow.StateStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 stores characterId as the voiceCharacterId value. Any other mode marks the state busy and
 * launches CacheClearJob for that id.
 */
public final class ResetVoiceAction implements Function0 {
    public final int mode;
    public final int characterId;
    public final Function0 onDone;
    public final TalentViewModel2 state;

    /**
     * Arguments come in the order view model, character id, callback, then mode.
     */
    public ResetVoiceAction(TalentViewModel2 talentViewModel2, int i, Function0 clickAction, int i2) {
        this.mode = i2;
        this.state = talentViewModel2;
        this.characterId = i;
        this.onDone = clickAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Integer num = this.characterId;
                this.state.updateField("voiceCharacterId", "set", -1, num);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                // Marks the UI state as busy, then starts the job in the view model's scope.
                TalentViewModel2 talentViewModel2 = this.state;
                StateStore mutableStateFlow = talentViewModel2.state;
                TalentEditUiState talentEditUiState = (TalentEditUiState) mutableStateFlow.getValue();
                // The busy flag is written before the launch, so the UI shows it before the job
                // can change state.
                mutableStateFlow.updateState(null, TalentEditUiState.copy(talentEditUiState, null, true, null, null, null, null, null, 0, null, null, 1016));
                // launch returns at once, so onDone runs before the job finishes.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(talentViewModel2), null, null, new CacheClearJob(talentViewModel2, this.characterId, null), 3);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
