/*
 * Returns every id exactly as given, with no formatting applied.
 */
package e.i.b.d.a.identifier

import app.entitlement.repository.TextFormatter

class PassThroughIdFormatter : TextFormatter {
    override fun format(unformattedId: String): String = unformattedId
}
