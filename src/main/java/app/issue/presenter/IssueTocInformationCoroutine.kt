package app.issue.presenter

/**
 * publicationId is held but never read here.
 */
internal class IssueTocInformationCoroutine(
    private val presenter: MagazineProfilePresenter,
    private val issueId: Int?,
    private val publicationId: Int
) : suspend () -> Any? {

    /**
     * issueId must be non-null when invoked, or !! throws.
     */
    override suspend fun invoke(): Any? =
        presenter.magazineProfileInteractor.getIssueTocInformationList(issueId!!)
}
