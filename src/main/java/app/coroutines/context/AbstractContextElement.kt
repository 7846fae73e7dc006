package app.coroutines.context

import kotlin.coroutines.CoroutineContext

/**
 * Base for context elements that are identified by [key].
 */
abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
