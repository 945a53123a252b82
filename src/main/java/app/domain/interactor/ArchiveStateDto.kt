/*
 * Holds publication and issue ids, an archived flag and an optional checkout flag.
 */
package app.domain.interactor

data class ArchiveStateDto(
    val publicationId: Int,
    val issuedId: Int,
    val archived: Boolean,
    val isCheckout: Boolean? = null
)
