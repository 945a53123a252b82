/*
 * Global holder for the application component; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.calnovo.sdk.presentation.dagger

import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent

object ApplicationComponentSingleton {
    internal lateinit var applicationComponent: ApplicationComponent
}
