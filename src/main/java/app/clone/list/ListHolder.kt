package app.clone.list

/** A list whose current items StateActions kind 2 compares against the rows on screen. */
interface ListHolder {
    fun items(): List<*>
}
