package app.logupload

/** Outcome of one pending-log upload run: how many files went up and how many failed. */
data class SegmentRunner(val successCount: Int, val failureCount: Int)
