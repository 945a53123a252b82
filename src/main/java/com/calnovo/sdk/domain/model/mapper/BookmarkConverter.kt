/*
 * Converts bookmarks between database rows, network DTOs and the domain objects handed to callers.
 * The two convert methods build domain objects through the row mappers below, then replace each
 * thumbnail with a local file path when FileSystemRepository points at a file that already exists.
 * The table mappers go back from domain objects to rows, and the DTO mappers go one way into
 * domain objects. The object holds no state, so its methods can be called in any order.
 */
package com.calnovo.sdk.domain.model.mapper

import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

object BookmarkConverter {

    /**
     * Builds a new list and leaves the input rows unchanged, so an empty input gives an empty
     * list. The thumb file is found from the bookmark's publication, issue and page index; when no
     * such file exists, the stored thumbnail value stays.
     */
    @Throws(MalformedURLException::class)
    fun convertPdfBookmarks(
        pdfBookmarkTables: List<BookmarkPdfTable>,
        fileSystemRepository: FileSystemRepository
    ): List<PdfBookmark> {

        val pdfList = ArrayList<PdfBookmark>()

        for (pdfBookmarkTable in pdfBookmarkTables) {

            val pdfBookmark = mapToPdfBookmark(pdfBookmarkTable)

            val thumbFile = fileSystemRepository.getPdfThumbFile(
                pdfBookmark.publicationId,
                pdfBookmark.issueId,
                pdfBookmark.pdfIndex
            )

            pdfBookmark.pdfThumbnail =
                if (thumbFile.exists()) thumbFile.path else pdfBookmark.pdfThumbnail

            pdfList.add(pdfBookmark)
        }

        return pdfList

    }

    /**
     * Same pass as convertPdfBookmarks, except that the local file name is derived from the
     * thumbnail URL itself.
     */
    @Throws(MalformedURLException::class)
    fun convertStoryBookmarks(
        storyBookmarkTables: List<BookmarkStoryTable>,
        fileSystemRepository: FileSystemRepository
    ): List<StoryBookmark> {

        val storyList = ArrayList<StoryBookmark>()

        for (storyBookmarkTable in storyBookmarkTables) {

            val storyBookmark = mapToStoryBookmark(storyBookmarkTable)

            var thumbFile: File? = null

            val storyThumbnailUrlString = storyBookmark.storyThumbnail

            // A null or empty thumbnail skips the lookup and leaves thumbFile null, so the stored
            // value is kept.
            if (!storyThumbnailUrlString.isNullOrEmpty()) {
                // A thumbnail that is not a well-formed URL, such as one with no protocol, makes
                // URL() throw MalformedURLException, which ends the whole conversion rather than
                // skipping this bookmark.
                val storyThumbnailUrl = URL(storyThumbnailUrlString)

                val thumbName =
                    fileSystemRepository.getFileNameFromUrl(storyThumbnailUrl)

                thumbFile = fileSystemRepository.getStoryFile(
                    storyBookmark.publicationId,
                    storyBookmark.issueId,
                    storyBookmark.storyId,
                    thumbName
                )
            }
            // Only an existing file replaces the URL string with its local path; otherwise the
            // string is kept as it was.
            storyBookmark.storyThumbnail =
                if (thumbFile?.exists() == true) thumbFile.path else storyBookmark.storyThumbnail

            storyList.add(storyBookmark)
        }

        return storyList
    }

    /**
     * Copies a row field by field into the constructor. The boolean slot is true only when status
     * is 0; null or any other value gives false. The DTO mapper fills this same slot with
     * isDeleted.
     */
    fun mapToPdfBookmark(bookmarkPdfTable: BookmarkPdfTable): PdfBookmark = PdfBookmark(
        bookmarkPdfTable.id,
        bookmarkPdfTable.publicationId,
        bookmarkPdfTable.issueId,
        bookmarkPdfTable.pdfIndex,
        bookmarkPdfTable.publicationName,
        bookmarkPdfTable.issueName,
        bookmarkPdfTable.issueCover,
        bookmarkPdfTable.pdfThumbnail,
        bookmarkPdfTable.folioNumber,
        bookmarkPdfTable.modificationDate,
        bookmarkPdfTable.createdAt,
        bookmarkPdfTable.publishDate,
        bookmarkPdfTable.status != null && bookmarkPdfTable.status == 0,
        bookmarkPdfTable.ownerId,
        bookmarkPdfTable.fingerprint
    )

    /**
     * Identity and display fields go to the constructor. The fingerprint default, the id and both
     * dates are applied afterwards in also, so the id and dates override whatever the constructor
     * set.
     */
    fun mapToPdfBookmarkTable(pdfBookmark: PdfBookmark, defaultFingerprint: Int): BookmarkPdfTable =
        BookmarkPdfTable(
            pdfBookmark.publicationId,
            pdfBookmark.issueId,
            pdfBookmark.pdfIndex,
            pdfBookmark.publicationName,
            pdfBookmark.issueName,
            pdfBookmark.issueCover,
            pdfBookmark.pdfThumbnail,
            pdfBookmark.folioNumber,
            pdfBookmark.publishDate,
            pdfBookmark.ownerId,
            null
        ).also {
            it.setFingerprintByDefault(defaultFingerprint)
            // This follows the same id rule as the story mapper below.
            if (pdfBookmark.pdfBookmarkId > 0) it.id = pdfBookmark.pdfBookmarkId
            it.createdAt = pdfBookmark.createdAt
            it.modificationDate = pdfBookmark.updatedAt
        }

    fun mapToStoryBookmark(bookmarkStoryTable: BookmarkStoryTable): StoryBookmark =
        StoryBookmark(
            bookmarkStoryTable.id,
            bookmarkStoryTable.publicationId,
            bookmarkStoryTable.issueId,
            bookmarkStoryTable.storyId,
            bookmarkStoryTable.storyTitle,
            bookmarkStoryTable.storyThumbnail,
            bookmarkStoryTable.publicationName,
            bookmarkStoryTable.issueName,
            bookmarkStoryTable.issueCover,
            bookmarkStoryTable.modificationDate,
            bookmarkStoryTable.createdAt,
            bookmarkStoryTable.publishDate,
            bookmarkStoryTable.status != null && bookmarkStoryTable.status == 0,
            bookmarkStoryTable.ownerId,
            bookmarkStoryTable.fingerprint
        )

    /**
     * Mirrors mapToPdfBookmarkTable for stories, with storyId and storyTitle in place of the page
     * fields.
     */
    fun mapToStoryBookmarkTable(storyBookmark: StoryBookmark, defaultFingerprint: Int): BookmarkStoryTable =
        BookmarkStoryTable(
            storyBookmark.publicationId,
            storyBookmark.issueId,
            storyBookmark.storyId,
            storyBookmark.storyTitle,
            storyBookmark.storyThumbnail,
            storyBookmark.publicationName,
            storyBookmark.issueName,
            storyBookmark.issueCover,
            null,
            null,
            storyBookmark.publishDate,
            storyBookmark.ownerId,
            null
        ).also {
            it.setFingerprintByDefault(defaultFingerprint)
            // A bookmark read from its row keeps that row's id, so saving it updates the row; a
            // new one (id -1) is inserted.
            if (storyBookmark.bookmarkId > 0) it.id = storyBookmark.bookmarkId
            it.createdAt = storyBookmark.createdAt
            it.modificationDate = storyBookmark.updatedAt
        }

    /**
     * Builds a domain bookmark from a server record. Its id is -1 because no local row exists yet,
     * so mapToPdfBookmarkTable leaves the row id unset. The page becomes pdfIndex, and uuid fills
     * the slot that row mapping fills with fingerprint.
     */
    fun mapToPdfBookmark(bookmarkDto: BookmarkDto): PdfBookmark =
        PdfBookmark(
            -1,
            bookmarkDto.publicationId.toInt(),
            bookmarkDto.issueId.toInt(),
            bookmarkDto.page.toInt(),
            bookmarkDto.publicationName,
            bookmarkDto.issueName,
            bookmarkDto.issueCover,
            bookmarkDto.thumbnail,
            bookmarkDto.folioNumber,
            bookmarkDto.updatedAt,
            bookmarkDto.createdAt,
            bookmarkDto.publishDate,
            bookmarkDto.isDeleted,
            bookmarkDto.userId.toLong(),
            bookmarkDto.uuid
        )

    /**
     * Works like the PDF variant, with articleId and articleTitle taking the story id and title
     * slots.
     */
    fun mapToStoryBookmark(bookmarkDto: BookmarkDto): StoryBookmark =
        StoryBookmark(
            -1,
            bookmarkDto.publicationId.toInt(),
            bookmarkDto.issueId.toInt(),
            bookmarkDto.articleId.toInt(),
            bookmarkDto.articleTitle,
            bookmarkDto.thumbnail,
            bookmarkDto.publicationName,
            bookmarkDto.issueName,
            bookmarkDto.issueCover,
            bookmarkDto.updatedAt,
            bookmarkDto.createdAt,
            bookmarkDto.publishDate,
            bookmarkDto.isDeleted,
            bookmarkDto.userId.toLong(),
            bookmarkDto.uuid
        )
}
