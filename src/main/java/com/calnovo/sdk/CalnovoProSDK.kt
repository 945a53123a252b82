/*
 * Exposes auth, content, preferences, reader and engine access through one object.
 */
package com.calnovo.sdk

interface CalnovoProSDK {

    val auth: CalnovoProAuth

    val content: CalnovoProContent

    val preferences: CalnovoProPreferences

    val reader: CalnovoProReader

    val engine: CalnovoProEngine
}
