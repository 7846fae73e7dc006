package live.session

import app.logging.AppLogger
import com.gartavo.ealive.core.model.TalentSlot

class TalentActivator2(private val manager: LiveSessionManager) {

    suspend fun activate(slot: TalentSlot) {
        // Only a failure is logged; a successful result is discarded here.
        manager.talentRepository.activateTalent(slot.talentId).onFailure { e ->
            AppLogger.i("activateTalent 失败: ${e.message}")
        }
    }
}
