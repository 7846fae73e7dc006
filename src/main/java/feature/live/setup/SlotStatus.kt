package feature.live.setup

/** Audio readiness of a chosen talent on the setup screen. */
enum class SlotStatus {
    Idle,
    Syncing,
    Ready,
    MissingAudio,
    NotCached,
}
