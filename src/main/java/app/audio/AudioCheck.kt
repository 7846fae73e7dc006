package app.audio

/**
 * Outcome of checking a recorded or picked audio file (size, then 5..15 s duration);
 * [toMessage] turns it into an [AudioResult].
 */
enum class LiveSetupViewModel {
    Ok, TooBig, TooShort;

    // The names AudioImporter uses for the same outcomes
    companion object {
        val VALID = Ok
        val TOO_LARGE = TooBig
        val BAD_DURATION = TooShort
    }
}

/** Accepted recording length in whole seconds. */
val allowedDurationSeconds: IntRange = StepRangeHolder.stepRange
