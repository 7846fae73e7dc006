/*
 * Holds a named, timestamped message; create always sets the type to "action", so the message
 * passes isValid whenever content is non-empty and timestamp is positive.
 */
package app.voice

data class LiveMessage(
    val name: String,
    val content: String,
    val type: String,
    val timestamp: Long
) {
    /**
     * 验证消息是否有效
     */
    fun isValid(): Boolean {
        // Name is not checked, so an empty name still counts as valid.
        return content.isNotEmpty() && type.isNotEmpty() && timestamp > 0
    }

    companion object {
        /**
         * 创建 action 类型的消息
         */
        fun create(timestamp: Long, name: String, content: String): LiveMessage {
            return LiveMessage(
                name = name,
                timestamp = timestamp,
                content = content,
                type = "action"
            )
        }
    }
}
