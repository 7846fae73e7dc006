/*
 * Row model linking a talent to one local audio path, ordered by sortOrder.
 */
package app.cache

data class LocalAudioPathEntity(
    val id: Int,
    val talentId: Int,
    val path: String,
    val sortOrder: Int
)
