/*
 * Finds the file for a story ad in two steps. It first looks up the ad row in the database, then
 * resolves that row's landscape file under the publication and issue. A failure at either step
 * raises ContentError.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType.ContentError
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import java.io.File

class StoryAdViewInteractorImpl(
        private val databaseRepository: DatabaseRepository,
        private val fileSystemRepository: FileSystemRepository,
        private val userRepository: UserRepository
) : StoryAdViewInteractor {

    override suspend fun getAdFile(item: StoryAdViewItem): File {
        // A missing database row stops the lookup here, before any file path is built.
        val adsTable = databaseRepository.getAdById(item.dbAdId)
            ?: throw ContentError("Unable to get ad: ${item.dbAdId}")
        val adFile = fileSystemRepository.getAdsFile(item.publicationId, item.issueId, adsTable.landscapeFile)
        // The existence check means callers get a ContentError that names the path, rather than a
        // File that points nowhere.
        if (adFile.exists()) {
            return adFile
        } else {
            throw ContentError("Unable to get file: ${adFile.absolutePath}")
        }
    }

    override val modeFromPreferences: Int
        get() = userRepository.readerTheme
}
