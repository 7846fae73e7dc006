package feature.talent.components

/** The batch rest-interval choice as the sheet hands it on: every Nth line, min and max seconds. */
typealias ColorValue = Triple<Int, Int, Int>
