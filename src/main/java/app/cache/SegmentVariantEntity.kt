/*
 * Cached row for one segment variant of a talent, stamped with the time it was cached.
 */
package app.cache

data class SegmentVariantEntity(
    val id: Int,
    val talentId: Int,
    val sequence: Int,
    val content: String,
    val audioSource: String,
    val goodsIndex: Int,
    val delay: Int?,
    val cachedAt: Long
)
