package app.di.factory

/**
 * Shared log tag named after ApplicationModule2. The Crashlytics fallback message in this package
 * uses it.
 */
internal val TAG: String = ApplicationModule2::class.java.simpleName
