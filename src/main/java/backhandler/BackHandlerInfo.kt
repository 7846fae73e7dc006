/*
 * Value key for a back handler. Two instances are equal when both owner and compositeKey match,
 * and hashCode mixes the same two fields, so hashed collections agree with equals.
 */
package backhandler

import navinfo.PageInfo

/**
 * Information about a back handler, identified by its owner and composite key.
 */

public class BackHandlerInfo(public val compositeKey: Long, public val owner: Any) : PageInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackHandlerInfo) return false

        return owner == other.owner && compositeKey == other.compositeKey
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + compositeKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
    }
}
