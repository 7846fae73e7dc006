/*
 * An immutable linked list of coroutine context elements: each node holds one element and the
 * context to its left, and the innermost left is a bare element rather than an empty context. get
 * walks leftward until the key matches, and fold visits elements innermost first. minusKey
 * rebuilds only the nodes above the removed element. plus folds the added context in, replacing
 * elements with the same key and keeping any ContinuationInterceptor as the outermost node, so get
 * finds it on the first step. equals compares node counts first and then checks each element by
 * key.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context made of one [element] and the context to its [left].
 */
class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Both counts start at 2 because a CombinedContext always has its own element plus a left
        // end that is an element. For example, Combined(C, Combined(B, A)) counts to 3.
        var thisSize = 2
        var otherSize = 2
        var current: CoroutineContext? = other.left
        while (true) {
            if (current is CombinedContext) {
                ++otherSize
                current = current.left
            }else{
                break
            }
        }
        current = left
        while (true) {
            if (current is CombinedContext) {
                ++thisSize
                current = (current).left
            }else{
                break
            }
        }
        if (otherSize != thisSize) {
            return false
        } else {
            // every element of this context has to be found in the other one
            var node: CombinedContext = this
            while (true) {
                val e = node.element
                // Keys are unique within a context and the sizes already match, so finding every
                // element of this context in the other one proves that both hold the same set of
                // elements, in any order.
                if (other[e.key] != e) {
                    return false
                }
                val nodeLeft = node.left
                if (nodeLeft !is CombinedContext) {
                    // This cast relies on left never being EmptyCoroutineContext. minusKey and plus return
                    // a bare element instead of wrapping one with an empty left. The innermost
                    // element's match ends the comparison.
                    return other[(nodeLeft as CoroutineContext.Element).key] == nodeLeft
                }
                node = nodeLeft
            }
        }
    }

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R = operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current: CombinedContext = this
        do {
            // Element.get returns the element itself when its key equals key, and null otherwise.
            val e = current.element.get(key)
            if (e != null) {
                return e
            }
            val left = current.left
            if (left !is CombinedContext) {
                return left.get(key)
            }
            current = left
        } while (true)
    }

    override fun hashCode(): Int {
        val thisLeftHashCode: Int = left.hashCode();
        val thisElementHashCode: Int = element.hashCode();

        // The hash is the sum of all element hashes. The order of elements does not change it,
        // which agrees with equals ignoring order.
        return thisLeftHashCode + thisElementHashCode;
    }

    /**
     * For Combined(C, Combined(B, A)), removing B's key rebuilds the context as Combined(C, A).
     * Removing A's key from Combined(B, A) yields the bare element B, because the left becomes
     * empty.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = when {
        element[key] != null -> left
        else -> {
            val context = left.minusKey(key)
            when {
                // If nothing was removed further left, the same instance is returned, which lets
                // callers detect "no change" with ===.
                context === left -> this
                context === EmptyCoroutineContext -> element
                else -> CombinedContext(element, context)
            }
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) {
            this
        } else {
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(interceptor, element)
                        } else {
                            CombinedContext(
                                interceptor,
                                CombinedContext(element, left)
                            )
                        }
                    }
                }
            }
        }

    /**
     * Elements are joined with ", ", innermost first.
     */
    override fun toString(): String {
        return buildString {
            append("[")
            // fold recurses into left before applying the operation, so the first element appended
            // is the innermost one.
            append(fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            })
            append(']')
        }
    }
}
