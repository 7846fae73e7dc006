package app.dispatch

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleOut
import app.voice.LiveMessage
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/** 按 [id] 选择要执行的双参数函数 */
class SwitchFunction2(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Every branch casts its arguments unchecked, so wrong argument types for this id throw
     * ClassCastException. Ids 3 and up were library lambdas (stdlib context plus, Compose Savers);
     * they stand in SwitchFunction2LibraryCopies.kt, out of the build, and any other id throws.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        // A damping ratio of 1 gives a fade-in with no overshoot, while the outgoing content
        // shrinks to 70% of its size.
        0 -> ContentTransform(
            fadeIn(spring(dampingRatio = 1f, stiffness = 1600f)),
            scaleOut(targetScale = 0.7f)
        )
        1 -> {
            val message = first as LiveMessage
            val error = second as String
            // message.timestamp is read as epoch milliseconds and formatted in the device's default
            // locale and time zone.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(message.timestamp))
            // An empty name is logged as a fixed placeholder instead of a blank field.
            val name = message.name
            Timber.i(
                "\u6d88\u606f\u5904\u7406\u5931\u8d25 time=%s type=%s name=%s content=%s \u9519\u8bef: %s",
                time,
                message.type,
                if (name.isEmpty()) "(\u7cfb\u7edf)" else name,
                message.content,
                error
            )
            // Returns Unit so this branch still yields a value like the others.
            Unit
        }
        // Fold step that joins elements into one string, with no separator before the first, e.g.
        // "" then A gives "A", then B gives "A, B".
        2 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> throw IllegalArgumentException("id $id")
    }
}
