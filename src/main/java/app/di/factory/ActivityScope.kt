package app.di.factory

import com.calnovo.sdk.presentation.dagger.PerActivity

/**
 * The app's modules name the activity scope ActivityScope; it is the same scope as the SDK's.
 */
typealias ActivityScope = PerActivity
