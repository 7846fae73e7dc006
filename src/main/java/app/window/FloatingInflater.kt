package app.window

import android.content.Context

/** The context the floating window's views are inflated with (the floating service). */
class FloatingInflater(val context: Context)
