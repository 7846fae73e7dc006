package app.live.command

import app.audio2.ConfigRepository
import live.session.ExecuteWebCommand
import live.session.LiveSessionManager

/**
 * One poll of the server's web commands: a command found is handed to the live page (the page
 * host runs its script and reports the result through [submitResult]). Returns whether the
 * server still wants polling; a failed request throws, so the poll timer can count failures.
 */
class WebCommandService(
    private val configRepository: ConfigRepository,
    private val sessionManager: LiveSessionManager,
) {
    suspend operator fun invoke(): Boolean {
        val response = configRepository.pollWebCommand().getOrThrow()
        val command = response.command
        if (command != null) {
            sessionManager.switchChannel.emit(ExecuteWebCommand(command.id, command.js))
        }
        return response.enabled
    }

    suspend fun submitResult(id: Int, result: String) {
        configRepository.submitWebCommandResult(id, result)
    }
}
