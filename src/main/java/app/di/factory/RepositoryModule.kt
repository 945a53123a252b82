/*
 * Supplies three resource-backed data sources, country data, third-party licenses and month/year
 * date options, each built from the injected Resources and marked @Singleton so one instance is
 * shared across the scoped component.
 */
package app.di.factory

import android.content.res.Resources
import app.locale.data.CountryData
import app.locale.data.DateOptions
import app.locale.data.ThirdPartyLicenses
import e.i.b.d.a.localization.MonthYearProvider
import e.i.b.d.a.localization.ResourcesLocationProvider
import e.i.b.d.a.localization.ThirdPartyLicenseProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoryModule {

	@Singleton
	@Provides
	internal fun providesCountriesRepository(resources: Resources): CountryData =
		ResourcesLocationProvider(resources)

	@Singleton
	@Provides
	internal fun providesThirdPartyLicenseRepository(resources: Resources): ThirdPartyLicenses =
			ThirdPartyLicenseProvider(resources)

	@Singleton
	@Provides
	internal fun providesTimesRepository(resources: Resources): DateOptions =
		MonthYearProvider(resources)
}
