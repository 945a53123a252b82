package app.domain.interactor

import app.data.dao.CountryConsentDao
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository

class CountryCurrencyInteractorImpl(
	private val newsstandsApiRepository: CatalogApi,
	private val userManagerRepository: UserManagerRepository,
	private val projectConfigurationRepository: CountryConsentDao
) : CountryCurrencyInteractor {

	override suspend fun getAssociatedCountryCurrency(issueId: String, orderType: String): String {
		val currencyCode = newsstandsApiRepository.getCydenexAssociatedCountry(issueId).currencyCode

		// When the catalog gives no currency code, orderType is returned.
		currencyCode?.let { return it }

		return orderType
	}

	override suspend fun getCurrencyCode(purchaseable: String?): String {
		val user = userManagerRepository.getUserCountry()
		// A logged-out user or one without a country gets purchaseable back unchanged.
		if (!userManagerRepository.isUserLogged() || user.isNullOrEmpty() ) return purchaseable.orEmpty()

		val userCountry = projectConfigurationRepository.getDefaultCurrencyForCountry(user)

		return userCountry.orEmpty()
	}

	override fun getCountryCode(orderType: String?): String {
		var user = userManagerRepository.getUserCountry()

		// A logged-in user's country is returned as is. Otherwise the second "_" part of the locale is
		// used, so "en_US" gives "US", and input without "_" gives "".
		if (userManagerRepository.isUserLogged() && !user.isNullOrEmpty()) return user

		user = (orderType ?: userManagerRepository.getLocale()).orEmpty()
		return if (user.contains("_")) {
			val parts: List<String> = user.split("_".toRegex())
			val cleaned = parts.dropLastWhile { it.isEmpty() }
			cleaned.toTypedArray()[1]
		} else ""
	}
}
