package navigation

/**
 * The same concept as [topbar.Titled], under the name the clone and developer keys use.
 */
typealias TitledNavKey = topbar.Titled
