package app.voice

/** Direction of a credit record's change: [ScoreRecord.score] above, below or at zero. */
enum class ScoreChange {
    EARNED,
    SPENT,
    NEUTRAL,
}
