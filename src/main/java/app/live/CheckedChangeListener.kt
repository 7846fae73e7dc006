package app.live

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * Kinds 0 and 1 pass isChecked to a Boolean callback. Others forward the event to the chip's
 * listener, if set.
 */
class CheckedChangeListener(private val target: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (target as kotlin.jvm.functions.Function1<Boolean, Unit>).invoke(isChecked)
            1 -> @Suppress("UNCHECKED_CAST") (target as kotlin.jvm.functions.Function1<Boolean, Unit>).invoke(isChecked)
            else -> (target as Chip).j?.onCheckedChanged(buttonView, isChecked)
        }
    }
}
