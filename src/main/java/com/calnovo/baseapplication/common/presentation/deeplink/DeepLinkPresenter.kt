/*
 * Declares a presenter, cancellable as a TaskCanceller, that checks a deep-link URI for
 * navigation.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.task.base.TaskCanceller

interface DeepLinkPresenter : TaskCanceller {

    fun checkDeepLinkNavigation(deepLink: Uri)
}
