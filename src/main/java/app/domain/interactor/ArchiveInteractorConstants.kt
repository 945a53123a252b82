package app.domain.interactor

/**
 * TAG takes the simple name of ArchiveInteractorImpl, not of this object.
 */
internal object ArchiveInteractorConstants {
    internal val TAG: String = ArchiveInteractorImpl::class.java.getSimpleName()
    /**
     * Private and unused inside this object, so nothing else can read these values.
     */
    private const val BULK_DELAY: Long = 5000
    private const val SYNC_PAGE_SIZE: Int = 1000

}
