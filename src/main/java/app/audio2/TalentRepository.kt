package app.audio2

/** The talent/segment repository under the name the live session uses. */
typealias TalentRepository = AudioRepository
