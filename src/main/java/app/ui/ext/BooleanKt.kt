/*
 * Converts a Boolean to an Int: true gives 1, false 0.
 */
package app.ui.ext

fun Boolean.toInt() = if (this) 1 else 0
