/*
 * Wraps a given element serializer in a WrappedValueSerializer; holds no state.
 */
package serialization

import kotlinx.serialization.KSerializer

class GenericSerializerFactory {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<*> {
        return WrappedValueSerializer(typeSerial0)
    }
}
