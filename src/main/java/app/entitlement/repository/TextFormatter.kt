/*
 * Declares one synchronous mapping from an input string to another.
 */
package app.entitlement.repository

interface TextFormatter {

    fun format(input: String): String
}
