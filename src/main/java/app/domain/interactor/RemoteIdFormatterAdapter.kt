/*
 * Adapts TextFormatter to IdFormatter by passing each id straight to its format call and returning
 * the result unchanged.
 */
package app.domain.interactor

import app.entitlement.repository.TextFormatter

class RemoteIdFormatterAdapter(private val remoteIdFormatter: TextFormatter) : IdFormatter {

    override fun format(unformattedId: String): String {
        return remoteIdFormatter.format(unformattedId)
    }
}
