/*
 * Exposes readable and writable user state: the access token with its type and expiry, project and
 * user ids, and reader display defaults.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

interface UserRepository {

    var accessToken: String
    var tokenType: String
    var tokenExpiresAt: Long
    var projectId: Int
    var cydenexId: Int
    var userId: Long
    var readerScreenBrightness: Int
    var readerFontSize: Float
    var readerTheme: Int
    var defaultReaderMode: Int
    var defaultAutoDeleteMode: AutoDeleteMode
}
