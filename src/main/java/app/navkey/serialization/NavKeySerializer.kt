/*
 * Writes any NavKey as a two-element structure: first its runtime class name, then the key encoded
 * by the serializer looked up for that class. It reads the key back in the same order. The class
 * name lets deserialize find the concrete serializer, so each key class must be loadable by name
 * and must have a serializer.
 */
package app.navkey.serialization

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

/**
 * Serializes a [NavKey] as its class name followed by the key itself, encoded with the
 * serializer looked up for that class.
 */
@OptIn(InternalSerializationApi::class)
internal class NavKeySerializer<T : NavKey> : KSerializer<T> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("androidx.navigation.runtime.NavKey") {
            element<String>("type")
            element<NavKey>("key")
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T =
        decoder.decodeStructure(descriptor) {
            // The type element must be decoded before the key, because its value selects the
            // serializer; a class that can't be found makes Class.forName throw.
            val type = decodeStringElement(descriptor, decodeElementIndex(descriptor))
            val serializer = Class.forName(type).kotlin.serializer()
            decodeSerializableElement(
                descriptor,
                decodeElementIndex(descriptor),
                serializer,
            ) as T
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: T,
    ) {
        encoder.encodeStructure(descriptor) {
            // Index 0 holds the class name and index 1 the key, matching the order of the
            // descriptor's elements.
            encodeStringElement(descriptor, 0, value.javaClass.name)
            encodeSerializableElement(
                descriptor,
                1,
                value.javaClass.kotlin.serializer() as KSerializer<T>,
                value,
            )
        }
    }
}
