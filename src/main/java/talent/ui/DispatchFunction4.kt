/*
 * A four-argument function object whose behaviour is fixed by the target and kind given at
 * construction. Kinds 0, 1 and 2 cast target to TalentViewModel2 and pass it a segment dialog
 * event built from the arguments, while any other kind forwards all four arguments to
 * AndroidParagraphIntrinsics.a. An argument of the wrong type fails with ClassCastException at its
 * cast.
 */
package talent.ui

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics

class DispatchFunction4(
    private val target: Any,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?= when (kind) {
        // The string p2 goes last in each event, so invoke(7, "hi", 2, 0) builds
        // SegmentContentEdit(7, 2, 0, "hi").
        0 -> {
            (target as TalentViewModel2).emitEvent(
                SegmentContentEdit(
                    p1 as Int,
                    p3 as Int,
                    p4 as Int,
                    p2 as String
                )
            )
        }
        1 -> {
            (target as TalentViewModel2).emitEvent(
                SegmentContentAdd(
                    p1 as Int,
                    p3 as Int,
                    p4 as Int,
                    p2 as String
                )
            )
        }
        2 -> {
            (target as TalentViewModel2).emitEvent(
                SegmentDelayEdit(
                    p1 as Int,
                    p3 as Int,
                    p4 as Int,
                    p2 as String
                )
            )
        }
        else -> AndroidParagraphIntrinsics.a(
            target as AndroidParagraphIntrinsics,
            p1 as FontFamily?,
            p2 as FontWeight,
            p3 as FontStyle,
            p4 as FontSynthesis
        )
    }
}
