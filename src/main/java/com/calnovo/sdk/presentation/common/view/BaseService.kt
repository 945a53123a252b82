/*
 * Empty common parent for the SDK's Android services.
 */
package com.calnovo.sdk.presentation.common.view

import android.app.Service

abstract class BaseService : Service()
