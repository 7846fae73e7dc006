package app.live

// The kind once merged into CheckedChangeListener that belongs to a library: Material Chip passing
// a checked change on to its own listener (the minified private field Chip.j). The app uses the real
// library; this copy stays out of the build.

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

private fun checkedChangeListenerLibraryKind(target: Any, buttonView: CompoundButton, isChecked: Boolean) {
    (target as Chip).j?.onCheckedChanged(buttonView, isChecked)
}
