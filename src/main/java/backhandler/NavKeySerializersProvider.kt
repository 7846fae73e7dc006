/*
 * Maps an integer kind to one value, so that a single class can act as many different
 * zero-argument factories. Most kinds return navigation entry info or serializer descriptors. Two
 * kinds throw instead of returning, and every unlisted kind falls through to the PlayMode enum
 * serializer.
 */
package backhandler

import app.navkey.serialization.NavEntryInfo
import app.voice.PlayMode
import app.serialization.NamedEnumSerializer
import com.gartavo.ealive.feature.pages.api.navigation.AboutNavKey
import com.gartavo.ealive.feature.pages.api.navigation.ComputingPowerNavKey
import com.gartavo.ealive.feature.pages.api.navigation.FeedbackNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentIndexNavKey
import com.gartavo.ealive.feature.user.api.navigation.ChangePwdNavKey
import com.gartavo.ealive.feature.user.api.navigation.RechargeNavKey
import com.gartavo.ealive.feature.user.api.navigation.ScoreRecordsNavKey
import com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey
import jsonelement.ArrayElementSerializer
import jsonelement.LiteralElementSerializer
import jsonelement.NullElementSerializer
import jsonelement.ObjectElementSerializer
import jsonelement.PrimitiveElementSerializer
import random.BaseRandom

class NavKeySerializersProvider(
    private val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Kind 0 yields null, and OnBackPressedDispatcherLocal uses this as its default factory,
        // so that composition local defaults to null.
        0 -> null
        // Each NavEntryInfo pairs a key's fully qualified class name with its object instance and
        // an empty array.
        1 -> NavEntryInfo("com.gartavo.ealive.feature.pages.api.navigation.AboutNavKey", AboutNavKey, emptyArray())
        2 -> NavEntryInfo("com.gartavo.ealive.feature.pages.api.navigation.ComputingPowerNavKey", ComputingPowerNavKey, emptyArray())
        3 -> NavEntryInfo("com.gartavo.ealive.feature.pages.api.navigation.FeedbackNavKey", FeedbackNavKey, emptyArray())
        // With a bound-exclusive nextInt, the sum lies in 65536..2147483647, so it ends exactly at
        // Int.MAX_VALUE and cannot overflow.
        4 -> BaseRandom.Default.nextInt(2147418112) + 65536
        5 -> NavEntryInfo("com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey", TalentCreateNavKey, emptyArray())
        6 -> NavEntryInfo("com.gartavo.ealive.feature.talent.api.navigation.TalentIndexNavKey", TalentIndexNavKey, emptyArray())
        // Kinds 7 and 17 never return a value; both throw, and kind 17 throws
        // IllegalStateException through error.
        7 -> throw kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
        8 -> NavEntryInfo("com.gartavo.ealive.feature.user.api.navigation.ChangePwdNavKey", ChangePwdNavKey, emptyArray())
        9 -> NavEntryInfo("com.gartavo.ealive.feature.user.api.navigation.RechargeNavKey", RechargeNavKey, emptyArray())
        10 -> NavEntryInfo("com.gartavo.ealive.feature.user.api.navigation.ScoreRecordsNavKey", ScoreRecordsNavKey, emptyArray())
        11 -> NavEntryInfo("com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey", UserTabNavKey, emptyArray())
        // Kinds 12 to 16 return the descriptor of the matching jsonelement serializer object.
        12 -> PrimitiveElementSerializer.descriptor
        13 -> NullElementSerializer.descriptor
        14 -> LiteralElementSerializer.descriptor
        15 -> ObjectElementSerializer.descriptor
        16 -> ArrayElementSerializer.descriptor
        // Every other kind, including negatives and values above 17, builds a new
        // NamedEnumSerializer over all PlayMode values.
        17 -> error("CompositionLocal LocalLifecycleOwner not present")
        else -> NamedEnumSerializer("com.gartavo.ealive.core.model.PlayMode", PlayMode.values())
    }
}
