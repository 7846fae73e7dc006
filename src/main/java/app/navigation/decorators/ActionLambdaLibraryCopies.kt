package app.navigation.decorators

// Kinds once merged into ActionLambda that belong to libraries (Navigation 3, Compose, lifecycle,
// kotlinx-serialization, accompanist's system-bar controller) or that FloatingViewModel and
// FloatingWindowService now do themselves (7 to 9). The app uses the real libraries; this copy
// stays out of the build (minified and internal names).

import android.app.Activity
import android.app.DownloadManager
import android.os.Build
import android.view.ViewParent
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import app.audio.AudioPlayerController
import app.designsystem.component.AudioPlayer
import app.floating.FloatingViewManager
import app.live.FloatingPanelController
import app.preview.PreviewPlayer
import app.update.UpdateDownloader
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import kotlinx.coroutines.cancel
import kotlinx.serialization.descriptors.SerialDescriptor

class ActionLambdaLibraryCopies(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Creates a back stack from the captured keys.
        1 -> {
            val keys = payload as Array<G0.l_2>
            // The spread copies the keys into a new state list, so later changes do not write back
            // to the array.
            G0.h_2(mutableStateListOf(*keys))
        }

        2 -> ShaderBrushSpan.a(payload as ShaderBrushSpan)

        5 -> kotlin.jvm.internal.s_2.k(payload as Array<Any?>)

        // Registers the saved-state lifecycle observer.
        6 -> {
            val owner = payload as R0.g_2
            // Registers a new observer on every call.
            owner.lifecycle.a(R0.b_2(owner, 0))
            Unit
        }

        // Clears messages when the ball is shown, otherwise shows the ball.
        7 -> {
            val viewModel = (payload as FloatingViewManager).viewModel
            val uiState = viewModel.uiState
            // Repeated calls alternate: the first shows the ball, a later one clears messages.
            if (uiState.value.isBallVisible) {
                viewModel.clearMessages()
            } else {
                uiState.value = uiState.value.copy(isBallVisible = true)
            }
            Unit
        }

        // Cancels the service's coroutines and stops the service.
        8 -> {
            val service = payload as FloatingWindowService
            // The scope is cancelled before stopSelf so no service coroutine keeps running after
            // the stop.
            service.serviceScope.cancel(null)
            service.stopSelf()
            Unit
        }

        9 -> {
            val panelController = payload as FloatingPanelController
            (panelController.managerRef.value as FloatingViewManager).viewModel.clearMessages()
            Unit
        }

        11 -> LazyStaggeredGridItemProviderKt.a(payload as State<*>)

        12 -> TextAnnotatedStringNode.d(payload as TextAnnotatedStringNode)

        13 -> TextStringSimpleNode.a(payload as TextStringSimpleNode)

        14 -> SnapshotStateObserver.b(payload as SnapshotStateObserver)

        15 -> androidx.lifecycle.V_2.f(payload as androidx.lifecycle.h0)

        // Builds the polymorphic descriptor bound to the serializer's base class.
        18 -> {
            val serializer = payload as kotlinx.serialization.c_2
            val descriptor = E3.c_2.o(
                "kotlinx.serialization.Polymorphic",
                v4.c_2.k,
                arrayOf<SerialDescriptor>(),
                G0.m(serializer, 16),
            )
            val baseClass = serializer.a
            v4.b_2(descriptor, baseClass)
        }

        // Only the first element is used; an empty list throws IndexOutOfBoundsException.
        19 -> ((payload as ArrayList<*>)[0] as x4.L_2).b()

        23 -> {
            val descriptor = payload as v4.g_2
            x4.b0_2.e(descriptor, descriptor.k)
        }

        // Makes status and navigation bars transparent with light content.
        else -> {
            // Transparent has zero alpha, so both bar colours become 0.
            val transparent = Color.Transparent
            val systemUiController = payload as L1.a_2
            val insetsController = systemUiController.b
            // A missing insets controller or window skips only its own steps; the rest still run.
            if (insetsController != null) {
                (insetsController.a as E3.b_2).J(false)
            }
            val window = systemUiController.a
            if (window != null) {
                window.statusBarColor = transparent.toArgb()
            }
            if (insetsController != null) {
                (insetsController.a as E3.b_2).I(false)
            }
            // This call runs only on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29 && window != null) {
                androidx.core.view.l0_2.p(window)
            }
            if (window != null) {
                window.navigationBarColor = transparent.toArgb()
            }
            Unit
        }

    }
}
