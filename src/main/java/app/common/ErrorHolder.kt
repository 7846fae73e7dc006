package app.common

/**
 * What the floating window hands each panel controller it builds for reporting errors; the
 * panel keeps none of its own.
 */
class ErrorHolder
