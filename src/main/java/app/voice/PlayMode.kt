package app.voice

/** The play mode of a live config, under the name the setup and session code import. */
typealias PlayMode = com.gartavo.ealive.core.model.PlayMode
