/*
 * Builds the ordered list of settings items from configuration flags, fetching each item from the
 * resources wrapper by numeric id. Items 1, 3, 4, 5, 6 and 10 always appear, one of 11 or 12 and
 * one of 7 or 14 is always chosen, and 15, 2, 13 and 9 are optional, so the list holds 8 to 12
 * items.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository
import app.payments.model.ResourcesWrapper
import app.payments.model.SettingsItem

class SettingsItemsProviderImpl(
    private val factory: ResourcesWrapper,
    private val configurationRepository: ConfigurationRepository
) : SettingItemsProvider {

    /**
     * True only when login is required and neither Braintree nor PayPal is supported. It decides
     * both the first item and the choice between 14 and 7.
     */
    private fun isOnlyGoogleIapSupported() =
        configurationRepository.isLoginRequired() &&
            !configurationRepository.isBraintreeSupported() &&
            !configurationRepository.isPaypalSupported()

    override fun getSettingItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        if (configurationRepository.hasAuth0() || isOnlyGoogleIapSupported() || configurationRepository.hasGigya()) {
            items.add(factory.getSettingsItem(12))
        } else {
            items.add(factory.getSettingsItem(11))
        }
        items.add(factory.getSettingsItem(1))

        if (configurationRepository.hasExternalUrl()) {
            items.add(factory.getSettingsItem(15))
        }

        if (configurationRepository.hasFaqs()) {
            items.add(factory.getSettingsItem(2))
        }

        // Item 13 appears when either a contact URL or a contact e-mail exists.
        if (configurationRepository.hasContactUsUrl() || configurationRepository.hasContactUsEmail()) {
            items.add(factory.getSettingsItem(13))
        }

        items.add(factory.getSettingsItem(3))
        items.add(factory.getSettingsItem(4))
        items.add(factory.getSettingsItem(5))
        items.add(factory.getSettingsItem(6))

        if (isOnlyGoogleIapSupported()) {
            items.add(factory.getSettingsItem(14))
        } else {
            items.add(factory.getSettingsItem(7))
        }

        if (configurationRepository.hasMultiCydenex()) {
            items.add(factory.getSettingsItem(9))
        }

        // Item 10 is always last. With every flag false, the result is 11, 1, 3, 4, 5, 6, 7, 10.
        items.add(factory.getSettingsItem(10))
        return items
    }
}
