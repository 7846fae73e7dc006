/*
 * Builds body converters for requests and responses, each backed by a serializer that the JSON
 * module held in config looks up for the requested reflected Type, with config passed along to the
 * converter.
 */
package app.serialization

import app.network.RequestBuilder
import app.core.LayoutChildManager
import app.converter.BodyConverter
import app.converter.ResponseBodyConverter
import app.converter.RetrofitConverterFactory
import app.http.FloatingInflater
import app.http.MediaType
import app.json.JsonHolder
import java.lang.reflect.Type
import kotlinx.serialization.serializer

class SerializationConverterFactory(
    val contentType: MediaType,
    val config: FloatingInflater
) : RetrofitConverterFactory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<out Annotation>, retrofit: RequestBuilder
    ): BodyConverter<*, *>? {
        // Only the request side receives contentType; casting config.holder to JsonHolder throws
        // ClassCastException for any other holder.
        return LayoutChildManager<Any>(
            contentType = contentType,
            saver = (config.holder as JsonHolder).module.serializer(type),
            config
        )
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: RequestBuilder
    ): BodyConverter<*, *>? {
        return ResponseBodyConverter<Any>((config.holder as JsonHolder).module.serializer(type), config)
    }
}
