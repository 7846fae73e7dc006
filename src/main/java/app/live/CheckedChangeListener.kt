package app.live

import android.widget.CompoundButton

/**
 * Kinds 0 and 1 pass isChecked to a Boolean callback. The rest were Material Chip forwarding the
 * event to its own listener; that code stands in CheckedChangeListenerLibraryCopies.kt, out of the
 * build, and those kinds throw.
 */
class CheckedChangeListener(private val target: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (target as kotlin.jvm.functions.Function1<Boolean, Unit>).invoke(isChecked)
            1 -> @Suppress("UNCHECKED_CAST") (target as kotlin.jvm.functions.Function1<Boolean, Unit>).invoke(isChecked)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
