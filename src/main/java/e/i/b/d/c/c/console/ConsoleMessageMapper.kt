/*
 * Turns one console message into an external auth response, or null.
 */
package e.i.b.d.c.c.console

import app.catalog.dto.ExternalAuthResponseDto

internal interface ConsoleMessageMapper {
    fun mapToExternalAuthResponse(consoleMessage: String): ExternalAuthResponseDto?
}
