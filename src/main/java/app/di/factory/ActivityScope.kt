package app.di.factory

import javax.inject.Scope

/**
 * Scope of the bindings that live as long as one activity's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
