/*
 * Declares suspending calls that sync archived items and apply batches of archive states.
 */
package app.domain.interactor

interface ArchiveSyncer {

    suspend fun syncArchived()

    suspend fun updateArchiveState(archiveStates: List<ArchiveStateDto>) : Boolean

}
