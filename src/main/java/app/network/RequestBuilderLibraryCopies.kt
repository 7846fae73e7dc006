package app.network

import java.io.Serializable
import java.lang.reflect.Type
import java.util.Collections
import java.util.Objects

// Library roles once merged into RequestBuilder (OkHttp Request.Builder, Retrofit's converter and
// call-adapter lookups, a SavedStateHandle-style tag map). The app uses the real OkHttp and
// Retrofit; this copy stays out of the build (minified and internal names).
class RequestBuilderLibraryCopies {
    @JvmField
    var tags: Serializable? = null

    @JvmField
    var method: Any? = null

    @JvmField
    var headers: Any? = null

    @JvmField
    var url: Any? = null

    @JvmField
    var body: Any? = null

    /**
     * The maps in method and headers are looked up by key in setTag.
     */
    constructor(initialState: Map<String, Any?>) {
        tags = LinkedHashMap(initialState)
        url = LinkedHashMap<Any?, Any?>()
        method = LinkedHashMap<Any?, Any?>()
        headers = LinkedHashMap<Any?, Any?>()
        body = StateSnapshotProvider(this, 0)
    }

    /**
     * url stays null here, so build throws until setUrl is called.
     */
    constructor() {
        tags = LinkedHashMap<Any?, Any?>()
        method = "GET"
        headers = B4.q_2(0)
    }

    fun addAdapter(adapter: C1.a_2<*, *>, valueType: Class<*>) {
        (url as ArrayList<Any?>).add(Pair(adapter, valueType))
    }

    fun addFactory(adapter: z1.f_2<*>, valueType: Class<*>) {
        (headers as ArrayList<Any?>).add(Pair(adapter, valueType))
    }

    fun build(): E3.n_2 {
        val httpUrl = url as B4.t? ?: throw IllegalStateException("url == null")
        val method = this.method as String
        val headers = (this.headers as B4.q_2).d()
        val body = this.body as B4.D_2?
        val tags = this.tags as LinkedHashMap<Class<*>, Any>
        // Tags are copied, so later changes to this builder do not reach the built request.
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return E3.n_2(
            httpUrl,
            method,
            headers,
            body,
            immutableTags
        )
    }

    fun setCacheControl(cacheControl: B4.c_2) {
        val value = cacheControl.toString()
        // An empty value removes the header instead of sending it empty.
        if (value.isEmpty()) {
            (headers as B4.q_2).f("Cache-Control")
        } else {
            addHeader("Cache-Control", value)
        }
    }

    fun getCallAdapter(returnType: Type?, annotations: Array<Annotation>?): q5.e_2<*, *> {
        Objects.requireNonNull(returnType, "returnType == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val callAdapterFactories = body as List<*>
        // Factories up to and including the first null entry are skipped, e.g. [a, null, b] starts
        // at 2 and tries only b; with no null, indexOf gives -1 and the search starts at 0.
        val start = callAdapterFactories.indexOf(null) + 1
        for (i in start until callAdapterFactories.size) {
            val callAdapter = (callAdapterFactories[i] as q5.d_2).a(returnType, annotations)
            if (callAdapter != null) {
                return callAdapter
            }
        }
        val stringBuilder = StringBuilder("Could not locate call adapter for ")
        stringBuilder.append(returnType)
        stringBuilder.append(".\n  Tried:")
        // Lists the same range that was tried.
        for (i2 in start until callAdapterFactories.size) {
            stringBuilder.append("\n   * ")
            stringBuilder.append((callAdapterFactories[i2] as q5.d_2).javaClass.name)
        }
        throw IllegalArgumentException(stringBuilder.toString())
    }

    fun addHeader(name: String, value: String) {
        val builder = headers as B4.q_2
        // Name and value are checked before the builder changes, so a bad header leaves existing
        // headers as they were.
        J4.d_2.e(name)
        J4.d_2.g(value, name)
        // Removing first makes this replace any earlier values for the name instead of appending.
        builder.f(name)
        builder.b(name, value)
    }

    fun setMethod(method: String, body: B4.D_2?) {
        // Checked first, so an empty method fails with this message even when the body is null.
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
                method == "REPORT"
            ) {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!j.a_2.C(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        this.method = method
        this.body = body
    }

    fun requestBodyConverter(
        convType: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?
    ): q5.l_2<*, *> {
        Objects.requireNonNull(convType, "type == null")
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null")
        val converterFactories = headers as List<*>
        // Same skip rule as getCallAdapter.
        val start = converterFactories.indexOf(null) + 1
        for (i in start until converterFactories.size) {
            val converter = (converterFactories[i] as q5.k_2).a(
                convType,
                parameterAnnotations,
                methodAnnotations,
                this
            )
            if (converter != null) {
                return converter
            }
        }
        val stringBuilder = StringBuilder("Could not locate RequestBody converter for ")
        stringBuilder.append(convType)
        stringBuilder.append(".\n  Tried:")
        for (i2 in start until converterFactories.size) {
            stringBuilder.append("\n   * ")
            stringBuilder.append((converterFactories[i2] as q5.k_2).javaClass.name)
        }
        throw IllegalArgumentException(stringBuilder.toString())
    }

    fun responseBodyConverter(
        convType: Type?,
        parameterAnnotations: Array<Annotation>?
    ): q5.l_2<*, *> {
        Objects.requireNonNull(convType, "type == null")
        Objects.requireNonNull(parameterAnnotations, "annotations == null")
        val converterFactories = headers as List<*>
        val start = converterFactories.indexOf(null) + 1
        for (i in start until converterFactories.size) {
            val converter = (converterFactories[i] as q5.k_2).b(
                convType,
                parameterAnnotations,
                this
            )
            if (converter != null) {
                return converter
            }
        }
        val stringBuilder = StringBuilder("Could not locate ResponseBody converter for ")
        stringBuilder.append(convType)
        stringBuilder.append(".\n  Tried:")
        for (i2 in start until converterFactories.size) {
            stringBuilder.append("\n   * ")
            stringBuilder.append((converterFactories[i2] as q5.k_2).javaClass.name)
        }
        throw IllegalArgumentException(stringBuilder.toString())
    }

    fun setTag(key: String, tag: Any?) {
        (tags as LinkedHashMap<Any?, Any?>)[key] = tag
        // The tag is stored before any registered p4.N_2 for the key receives it.
        val stateFlow = (method as LinkedHashMap<Any?, Any?>)[key] as p4.N_2<*>?
        if (stateFlow != null) {
            (stateFlow as p4.e0_2<Any?>).j(tag)
        }
        val stateFlow2 = (headers as LinkedHashMap<Any?, Any?>)[key] as p4.N_2<*>?
        if (stateFlow2 != null) {
            (stateFlow2 as p4.e0_2<Any?>).j(tag)
        }
    }

    fun validateConverters(
        type: Type?,
        parameterAnnotations: Array<Annotation>?
    ) {
        Objects.requireNonNull(type, "type == null")
        val converterFactories = headers as List<*>
        // Starts at 0, unlike the lookups, so null entries are not skipped here.
        for (i in 0 until converterFactories.size) {
            // Fails on a null factory entry.
            converterFactories[i] as q5.k_2
        }
    }

    fun setTypedTag(type: Class<*>, tag: Any?) {
        // A null tag removes the entry instead of storing null.
        if (tag == null) {
            (tags as LinkedHashMap<Any?, Any?>).remove(type)
            return
        }
        // An empty map is swapped for a new one, so the insert below never writes into the
        // instance held before.
        if ((tags as LinkedHashMap<Any?, Any?>).isEmpty()) {
            tags = LinkedHashMap<Any?, Any?>()
        }
        val typedTags = tags as LinkedHashMap<Any?, Any?>
        // type.cast throws ClassCastException if tag is not an instance of type.
        val value = type.cast(tag)!!
        typedTags[type] = value
    }

    fun setUrl(url: String) {
        var resolved = url
        if (resolved.startsWith("ws:", ignoreCase = true)) {
            resolved = "http:" + resolved.substring(3)
        } else if (resolved.startsWith("wss:", ignoreCase = true)) {
            resolved = "https:" + resolved.substring(4)
        }
        val builder = B4.s_2(0)
        builder.n(null, resolved)
        this.url = builder.a()
    }
}
