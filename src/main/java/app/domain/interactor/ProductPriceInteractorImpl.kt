/*
 * Looks up a product's price for the current cydenex from the catalog API and maps the first
 * returned price to a PriceView. Both public methods follow the same path: read the current
 * cydenex from the library DAO, resolve its currency code, replace that currency with the one
 * associated with a country code, then query the catalog API with the cydenex id. The free-trial
 * path derives the country from the user's locale and fills the state code itself. The other path
 * takes those request arguments from the caller and can return null.
 */
package app.domain.interactor

import app.content.model.Project
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.entitlements.mapper.PriceMapper
import app.issue.detail.PriceView
import app.user.repository.UserManagerRepository

class ProductPriceInteractorImpl(
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val newsstandsApiRepository: CatalogApi,
    private val userManagerRepository: UserManagerRepository,
    private val priceMapper: PriceMapper
) : ProductPriceInteractor {

    /**
     * Carries a cydenex and the currency chosen for it between lookup steps.
     */
    data class CydenexAndCurrency(
        val cydenexInfo: Project,
        val currencyCode: String
    )

    /**
     * Keeps the cydenex and replaces only the currency with the one associated to the given
     * country.
     */
    private suspend fun getAssociatedCountryCurrencyCode(
        countryCode: String,
        cydenexAndCurrency: CydenexAndCurrency
    ): CydenexAndCurrency {
        /**
         * The lookup takes the country and the cydenex's current currency, while the cydenex
         * itself is carried through unchanged.
         */
        val associatedCurrency = countryCurrencyInteractor.getAssociatedCountryCurrency(
            countryCode,
            cydenexAndCurrency.currencyCode
        )

        return CydenexAndCurrency(cydenexAndCurrency.cydenexInfo, associatedCurrency)
    }

    /**
     * Pairs the cydenex with the currency resolved from its own currency code.
     */
    private suspend fun getCurrencyCode(cydenex: Project): CydenexAndCurrency {
        val currencyCode = countryCurrencyInteractor.getCurrencyCode(cydenex.currencyCode)
        return CydenexAndCurrency(cydenex, currencyCode)
    }

    override suspend fun getFreeTrialProductPrice(productId: Long): PriceView {
        val countryCode =
            countryCurrencyInteractor.getCountryCode(userManagerRepository.getLocale())

        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()

        // Currency must be resolved before the country association step, since that step takes
        // this currency as its input.
        val cydenexAndCurrency = getCurrencyCode(cydenex)

        val associated = getAssociatedCountryCurrencyCode(countryCode, cydenexAndCurrency)

        // Country code and state code fill the third and fourth arguments, and the last argument
        // is passed as an empty string.
        val productPrice = newsstandsApiRepository.getProductPrice(
            associated.cydenexInfo.id,
            productId,
            countryCode,
            userManagerRepository.getPaymentProfileStateCode().orEmpty(),
            associated.currencyCode,
            ""
        )

        // Only the first price entry is mapped; any further entries are ignored.
        val priceDto = productPrice.priceDtos[0]
        return priceMapper.mapToPriceView(priceDto)
    }

    override suspend fun getProductPrice(
        productId: Long,
        customArg1: String,
        currencyCode: String,
        customArg2: String
    ): PriceView? {
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        val cydenexAndCurrency = getCurrencyCode(cydenex)
        // Unlike the free-trial path, the country code here is obtained without passing the user's
        // locale.
        val countryCode = countryCurrencyInteractor.getCountryCode()

        val associated = getAssociatedCountryCurrencyCode(countryCode, cydenexAndCurrency)

        // The caller's currencyCode goes in the fourth position, while the associated currency
        // still fills the fifth.
        val productPrice = newsstandsApiRepository.getProductPrice(
            associated.cydenexInfo.id,
            productId,
            customArg1,
            currencyCode,
            associated.currencyCode,
            customArg2
        )

        // Returns null when priceDtos is null or empty, instead of mapping a price.
        val priceDto = productPrice.priceDtos?.firstOrNull() ?: return null
        return priceMapper.mapToPriceView(priceDto)
    }
}
