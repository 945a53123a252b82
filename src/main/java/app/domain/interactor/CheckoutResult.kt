/*
 * Carries an issue id, its publication id and a checkout flag as a value.
 */
package app.domain.interactor

data class CheckoutResult(
    val issueId: Int,
    val publicationId: Int,
    val checkout: Boolean,
    val issueExists: Boolean = false
) {
    override fun toString(): String {
        // The label reads CheckoutResponse rather than the class name, so logs show that name.
        return "CheckoutResponse(issueId=$issueId, publicationId=$publicationId, checkout=$checkout, issueExists=$issueExists)"
    }
}
