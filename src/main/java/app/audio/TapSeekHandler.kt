/*
 * Installs tap detection on a seek bar when enabled. Each tap goes to a SliderStepCallback built
 * from the progress state, the width in pixels and onTap.
 */
package app.audio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapSeekHandler(
    val enabled: Boolean,
    val progress: MutableFloatState,
    val widthPx: Int,
    val onTap: (Int) -> Unit,
    val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When disabled, no gesture detector starts, so taps pass through unhandled.
        if (!enabled) return
        // Kind 0 passes 0 to SliderStepCallback and every other kind passes 1.
        detectTapGestures(onTap = SliderStepCallback(progress, widthPx, onTap, if (kind == 0) 0 else 1))
    }
}
