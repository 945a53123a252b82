package e.i.b.d.a.identifier

import app.entitlement.repository.TextFormatter

/**
 * Strips only a leading "auth0|"; ids with that text elsewhere or without it are returned as
 * given.
 */
class Auth0IdFormatter : TextFormatter {
    // Drops the "auth0|" prefix from ids that carry it; other ids pass through unchanged.
    override fun format(unformattedId: String) =
        unformattedId.takeIf { it.startsWith("auth0|") }?.substringAfter("auth0|") ?: unformattedId
}
