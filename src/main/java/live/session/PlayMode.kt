package live.session

/** The order in which [AudioPlayer] picks playlist items: by sequence number or at random. */
enum class PlayMode {
    SEQUENTIAL,
    RANDOM,
}

/** The same order under the name the session manager uses. */
typealias PlayOrder = PlayMode
