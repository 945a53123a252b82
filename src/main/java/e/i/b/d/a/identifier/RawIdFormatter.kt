/*
 * Formats an id by returning it exactly as received, without changes.
 */
package e.i.b.d.a.identifier

import app.entitlement.repository.TextFormatter

/**
 * @see app.entitlement.repository.TextFormatter
 */
class RawIdFormatter : TextFormatter {
    override fun format(unformattedId: String): String = unformattedId
}
