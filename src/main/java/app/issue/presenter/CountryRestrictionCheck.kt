package app.issue.presenter

import java.util.concurrent.atomic.AtomicReference

/**
 * CountryRestrictionCheck class, checks if the publication for the given
 * publication ID is restricted or not based on the country code provided.
 */
internal class CountryRestrictionCheck(
    private val publicationId: AtomicReference<Int?>,
    private val presenter: PurchaseConfirmationPresenter,
    private val countryCode: String
) : suspend () -> Boolean {

    /**
     * Throws NullPointerException if publicationId has not been set before this check runs.
     */
    override suspend fun invoke(): Boolean =
        presenter.purchaseInteractor.isPublicationForPaymentCountryRestricted(publicationId.get()!!, countryCode)
}
