/*
 * Returns whatever IndexedThreadLocal(2) holds, cast to java.util.Random on each call.
 */
package random

import java.util.Random
import threads.IndexedThreadLocal

class PerThreadRandomSource : PlatformRandom() {
    private val randomHolder = IndexedThreadLocal(2)

    override fun random(): Random = randomHolder.get() as Random
}
