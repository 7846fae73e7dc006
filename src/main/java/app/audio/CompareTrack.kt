package app.audio

/** The two tracks of the compare player: the user's recording and the AI preview. */
enum class CompareTrack { ORIGINAL, AI }
