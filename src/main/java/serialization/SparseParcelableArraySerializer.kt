/*
 * Serializes a SparseArray of Parcelable values, but only through bundle-backed encoders and
 * decoders. The array is stored directly under the key the BundleInput or BundleOutput carries.
 * Any other encoder or decoder gets an IllegalArgumentException. Reading uses the class-checked
 * getter on API 34 and later, and the untyped getter below that. A null result in either branch
 * goes to ObserveStateHelper.throwKeyNotFound.
 */
package serialization

import android.os.Build
import android.os.Parcelable
import android.util.SparseArray
import app.platform.BundleApi34
import builders.FlowBuilders
import bundle.BundleInput
import bundle.BundleOutput
import errors.ObserveStateHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import messages.StreamUtils

object SparseParcelableArraySerializer : KSerializer<SparseArray<Parcelable>> {
    override val descriptor: SerialDescriptor =
        FlowBuilders.buildDescriptor("android.util.SparseArray<android.os.Parcelable>")

    override fun deserialize(decoder: Decoder): SparseArray<Parcelable> {
        if (decoder !is BundleInput) {
            throw IllegalArgumentException(StreamUtils.decoderMismatchMessage(descriptor.serialName, decoder))
        }

        val bundle = decoder.bundle
        val key: String = decoder.key
        // On API 34 and later, the lookup passes Parcelable::class.java so the platform can check
        // element types.
        if (Build.VERSION.SDK_INT >= 34) {
            val array: SparseArray<Parcelable>? =
                BundleApi34.getSparseParcelableArray(bundle, key, Parcelable::class.java)
            // Bundle getters return null when the key is absent or holds another type; both cases
            // count as missing here.
            if (array !== null) {
                return array
            } else {
                // No return follows this call, so the function compiles only because
                // throwKeyNotFound is typed never to return.
                ObserveStateHelper.throwKeyNotFound(key)
            }
        } else {
            val array: SparseArray<Parcelable>? = bundle.getSparseParcelableArray(key)
            if (array !== null) {
                return array
            } else {
                ObserveStateHelper.throwKeyNotFound(key)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) {
        this.encode(encoder, value)
    }

    fun encode(encoder: Encoder, value: SparseArray<Parcelable>) {
        if (encoder !is BundleOutput) {
            throw IllegalArgumentException(StreamUtils.encoderMismatchMessage(descriptor.serialName, encoder))
        }

        // This overwrites whatever the bundle already holds under this key.
        encoder.bundle.putSparseParcelableArray(encoder.key, value)
    }
}
