package live.session

/** What the session tells the floating panel: notices, the duration, talent switches. */
sealed class SessionEvent

/** What the session asks the live page to do: run a script, reload, inject the platform script. */
sealed class SessionCommand

/** The explanation-card click, under the name its emitter uses. */
typealias ModelStatus = ExecuteScript
