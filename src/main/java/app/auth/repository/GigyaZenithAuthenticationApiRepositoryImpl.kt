/*
 * Signs a user in against the Zenith authentication API with Gigya identity values. The request
 * body is built with the directory id given at construction, and the validated user is returned.
 */
package app.auth.repository

import app.catalog.dto.User
import app.dto.UserIdentity
import app.entitlement.repository.ExtendedSignInApi
import app.network.zenith.ZenithApiClient
import com.calnovo.baseapplication.common.data.webservice.configuration.api.GigyaAuthenticationApi
import com.calnovo.common.data.webservice.model.validate
import javax.inject.Inject

class GigyaZenithAuthenticationApiRepositoryImpl @Inject constructor(
    retrofitAdapter: ZenithApiClient,
    private val directoryId: Int
) : ExtendedSignInApi {

    /**
     * The Retrofit service is created once per repository from the Zenith Retrofit instance.
     */
    private val authenticationApiInterface = retrofitAdapter.getRetrofitZenith().create(GigyaAuthenticationApi::class.java)

    /**
     * Email, password and captcha token are accepted to satisfy the interface but are not sent.
     * Only uid, signature and timestamp go into the identity.
     */
    override suspend fun signIn(
        uid: String,
        uidSignature: String,
        signatureTimestamp: String,
        email: String,
        password: String,
        captchaToken: String,
    ): User = authenticationApiInterface.signIn(UserIdentity(
        // The Java constructor takes (directory, uid, timestamp, signature, first name, last name);
        // the identity carries no names at sign-in.
        directoryId, uid, signatureTimestamp, uidSignature, null, null)
    ).validate()
}
