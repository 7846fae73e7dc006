/*
 * Holds one segment's data; only delay may be null, and every other field is required.
 */
package app.voice

data class Segment(
    val id: Int,
    val talentId: Int,
    val content: String,
    val audioSrc: String,
    val status: Int,
    val goodsIndex: Int,
    val sequence: Int,
    val delay: Int?,
    val isCached: Boolean
)
