/*
 * Single-method contract that maps an unformatted id string to a formatted one.
 */
package app.domain.interactor

interface IdFormatter {
    fun format(unformattedId: String): String
}
