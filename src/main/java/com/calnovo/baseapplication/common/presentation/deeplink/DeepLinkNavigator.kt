/*
 * Declares a suspending call that opens the screen for a deep-link URI and returns a
 * DeepLinkResponse.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri

interface DeepLinkNavigator {

    suspend fun openScreenWith(navigationData: Uri): DeepLinkResponse
}
