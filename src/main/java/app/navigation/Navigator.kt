package app.navigation

/**
 * The one navigator class, under the name most callers import.
 */
typealias Navigator = navigation.Navigator
