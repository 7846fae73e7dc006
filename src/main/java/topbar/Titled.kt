package topbar

/**
 * A navigation key with a fixed title; the top bar shows it.
 */
interface Titled {
    val title: String
}
