/*
 * Asks the talent repository to activate the current slot's talent; a failed Result is only logged
 * as a warning.
 */
package live.session

import app.logging.AppLogger

/**
 * 为当前槽位发送 activateTalent 请求，失败时仅记录警告日志。
 */
internal class TalentActivator(private val manager: LiveSessionManager) {
    suspend fun run() {
        manager.talentRepository.activateTalent(talentId = manager.currentSlotId())
            .onFailure { e ->
                AppLogger.warn("activateTalent 失败（非致命）: ${e.message}")
            }
    }
}
