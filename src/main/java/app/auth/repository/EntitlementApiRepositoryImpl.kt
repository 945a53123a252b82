/*
 * Implements CheckoutApi by building requests for the EntitlementApi from the ZenithApiClient and
 * returning each response after validate(). The constructor's projectId is added to checkout and
 * verification requests, while access validation sends only the user id.
 */
package app.auth.repository

import app.catalog.dto.AccessValidationsDto
import app.catalog.dto.CheckoutBodyDto as CheckoutBody
import app.catalog.dto.EntitlementVerificationDto
import app.entitlement.repository.CheckoutApi
import app.network.zenith.ZenithApiClient
import com.calnovo.baseapplication.common.data.webservice.configuration.api.EntitlementApi
import com.calnovo.common.data.webservice.model.validate

class EntitlementApiRepositoryImpl(
    retrofitAdapter: ZenithApiClient,
    private val projectId: Int
) : CheckoutApi {

    private val entitlementApi: EntitlementApi = retrofitAdapter.getEntitlementService()

    override suspend fun accessValidation(userId: Long): List<AccessValidationsDto> {
            return entitlementApi.accessValidation(userId).validate()
    }


    /**
     * The API takes the publication id as a string and the status as 1 (check out) or 0 (return).
     */
    override suspend fun checkout(userId: Long, countryId: Int, terminationTerms: Int, hpcLimit: Boolean): CheckoutBody {
        // countryId is sent as the publication id and terminationTerms as the issue id. For
        // example, countryId 42 with hpcLimit true gives publicationId "42" and status 1.
        val body = CheckoutBody(
            projectId = projectId,
            userId = userId,
            publicationId = countryId.toString(),
            issueId = terminationTerms,
            status = if (hpcLimit) 1 else 0
        )
        return entitlementApi.checkout(body).validate()
    }

    override suspend fun verification(userId: Long?, productId: Int): EntitlementVerificationDto? {
        // Only positive user ids can be verified
        return if (userId != null && userId > 0) {
            entitlementApi.userVerification(userId, productId, projectId).validate()
        } else {
            // A null, zero or negative id, such as -1, returns null without calling the API.
            null
        }
    }
}
