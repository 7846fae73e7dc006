/*
 * Value key for a predictive back handler, equal only by type, owner and compositeKey. It is never
 * equal to a BackHandlerInfo with the same fields, because each class's equals checks its own
 * type.
 */
package backhandler

import navinfo.PageInfo

/**
 * Information about a predictive back handler, identified by its owner and composite key.
 */

public class PredictiveBackHandlerInfo(public val compositeKey: Long, public val owner: Any) :
    PageInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredictiveBackHandlerInfo) return false

        return owner == other.owner && compositeKey == other.compositeKey
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + compositeKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
    }
}
