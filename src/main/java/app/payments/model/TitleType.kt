/*
 * Pairs a title with an integer type; as a plain class rather than a data class, its equality
 * compares references.
 */
package app.payments.model

class TitleType(val title: String, val type: Int)
