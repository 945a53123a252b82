package app.di.factory

/**
 * Shared log tag named after ApplicationModule. The Crashlytics fallback message in this package
 * uses it.
 */
internal val TAG: String = ApplicationModule::class.java.simpleName
