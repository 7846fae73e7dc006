package app.clone.ui

/**
 * contentType of a lazy `items(list)` call, as Compose builds it: reads list[index] and hands it to
 * the default content type, which is null for every kind used here.
 */
class IndexAccessLambda(val list: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
