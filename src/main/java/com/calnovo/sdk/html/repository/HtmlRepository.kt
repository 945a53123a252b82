/*
 * Converts an HTML string to plain text; each implementation chooses how.
 */
package com.calnovo.sdk.html.repository

interface HtmlRepository {
    fun cleanHtml(content: String): String
 }
