/*
 * Builds the analytics repository, with the application itself as the Context for string lookups.
 */
package e.i.a.c.di

import e.i.a.b.repository.ResourceAnalyticsRepository
import app.analytics2.AnalyticsRepository
import e.i.b.base.AppBaseComponent

class AnalyticsProvider(private val application: AppBaseComponent) {

  fun createAnalyticsRepository(): AnalyticsRepository = ResourceAnalyticsRepository(application)
}
