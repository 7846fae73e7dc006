package talent.ui

import util.CloseableUtils

/**
 * Data-class equality compares only index and content.
 */
data class RefEdit(val index: Int, val content: String) : CloseableUtils()
