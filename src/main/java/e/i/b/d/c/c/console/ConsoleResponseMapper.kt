/*
 * Pulls an external auth response out of a console message: the text after SUCCESS_RESPONSE_KEY is
 * parsed as JSON shaped like {"data": {...}}.
 */
package e.i.b.d.c.c.console

import android.util.Log
import app.catalog.dto.ExternalAuthResponseDto
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

internal class ConsoleResponseMapper : ConsoleMessageMapper {

    override fun mapToExternalAuthResponse(consoleMessage: String): ExternalAuthResponseDto? {
        // The JSON payload follows the success key in the console message
        return if (consoleMessage.contains(SUCCESS_RESPONSE_KEY)) {
            // Takes the segment after the first marker. For "x FH_LOGIN: {...}" this is "{...}".
            // If the marker appears twice, the text after the second occurrence is dropped.
            parseResponse(consoleMessage.split(SUCCESS_RESPONSE_KEY)[1])
        } else {
            null
        }
    }

    /**
     * Only JsonSyntaxException is caught and logged; other exceptions from parsing propagate to
     * the caller.
     */
    private fun parseResponse(value: String): ExternalAuthResponseDto? {
        try {
            val jsonElement = JsonParser().parse(value)
            val response = Gson().fromJson(jsonElement, FhResponse::class.java)
            // Gson fills fields reflectively, so data can still be null here when the JSON has no
            // data field.
            return response?.data
        } catch (exception: JsonSyntaxException) {
            Log.w(TAG, "Error while trying to parse console messgae response: $value\nexception: $exception")
        }
        return null
    }

    data class FhResponse(
        val data: ExternalAuthResponseDto
    )
}
