/*
 * Converts library issues between catalog dtos, stored database rows, display views, bookmark
 * models and archive requests, all as top-level function values. A catalog LibraryIssueItemDto
 * becomes a LibraryIssueTable row through mapLibraryIssueItemDto, and rows become
 * MyLibraryIssueView through mapLibraryIssueTable, which the bookmark mappers also reuse to attach
 * an issue view when a row is given. The archive mappers build an ArchiveEntry from a row's access
 * type, and an ArchiveStateDto from a view or from an issue identifier. Missing dates fall back to
 * the epoch, Date(0), and missing ids fall back to 0.
 */
package com.calnovo.baseapplication.common.data.database.mapper.mapping

import app.catalog.dto.AccessLevel
import app.catalog.dto.ArchiveEntry
import app.catalog.dto.LibraryIssueItemDto
import app.domain.interactor.ArchiveStateDto
import app.library.model.Bookmark
import app.library.model.MyLibraryIssueView
import app.library.model.ParcelableChoice
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.util.Date

/**
 * Maps into Library dtos
 * @param List<LibraryIssueTable>
 * @return List<MyLibraryIssueView>
 */
val mapLibraryIssueTables: (List<LibraryIssueTable>) -> List<MyLibraryIssueView> =
  {
    it.map(mapLibraryIssueTable)
  }

/**
 * Maps into Library dto
 * @param LibraryIssueTable
 * @return MyLibraryIssueView
 */
val mapLibraryIssueTable: (LibraryIssueTable) -> MyLibraryIssueView =
  {
    MyLibraryIssueView(
      id = it.id,
      issueId = it.issueId,
      publicationId = it.publicationId,
      issueLegacyId = it.legacyIssueId,
      name = it.name,
      publicationName = it.publicationName,
      coverImage = it.coverImage.orEmpty(),
      date = it.publishDate ?: Date(0),
      entitledAt = it.addedAt ?: Date(0),
      isHasPdf = it.isHasPdf,
      isHasXml = it.isHasXml,
      isAllowXml = it.isAllowXml,
      isAllowPdf = it.isAllowPdf,
      isExpired = !it.isAllow,
      accessType = if (it.accessType == 2) {
        // Only access type 2 counts as present; every other value, including the 0 stored when the
        // catalog dto had none, maps to ParcelableAbsent.
        ParcelableChoice.ParcelablePresent
      } else {
        ParcelableChoice.ParcelableAbsent
      },
      progress = 0f,
      isRightToLeft = it.isRightToLeft,
      isArchived = it.isArchived
    )
  }

/**
 * Builds a new row from a catalog dto. A missing publication, entitlement or checkout gives 0 ids
 * and status. Integer flags are true only when exactly 1, so a null or 2 gives false. The cover
 * image stays nullable here and is only turned into an empty string in mapLibraryIssueTable.
 */
val mapLibraryIssueItemDto: (LibraryIssueItemDto) -> LibraryIssueTable =
  {
    val table = LibraryIssueTable()
    table.issueId = it.id
    table.publicationId = it.publication?.id ?: 0
    table.legacyIssueId = it.legacyIssueId
    table.entitlementId = it.entitlement?.id ?: 0
    table.checkoutId = it.checkout?.id ?: 0
    table.publicationName = it.publication?.name.orEmpty()
    table.name = it.name.orEmpty()
    table.isAllow = it.isAllow ?: false
    table.coverImage = it.coverImage
    table.coverDate = it.coverDate ?: Date(0)
    table.addedAt = it.addedAt ?: Date(0)
    table.publishDate = it.publishDate ?: Date(0)
    table.isHasXml = it.hasXml == 1
    table.isHasPdf = it.hasPdf == 1
    table.isAllowXml = it.publication?.allowXml == 1
    table.isAllowPdf = it.publication?.allowPdf == 1
    table.isRightToLeft = it.binding == 1
    table.accessType = it.accessType ?: 0
    table.status = it.status
    table.entitlementStatus = it.entitlement?.status ?: 0
    table.isArchived = if (it.accessType != 1) {
      // Any access type other than 1, null included, takes the archived flag from the checkout,
      // and a missing checkout yields false.
      it.checkout?.archived == 1
    } else {
      // Access type 1 takes the archived flag from the entitlement instead.
      it.entitlement?.archived == 1
    }
    table
    }

/**
 * Builds a PDF bookmark with its story fields set to null and createdAt taken from updatedAt. The
 * list id is negated, so PDF bookmark 7 gets list id -7.
 */
val mapPdfBookmark: (PdfBookmark, LibraryIssueTable?) -> Bookmark =
  { pdfBookmark: PdfBookmark, table: LibraryIssueTable? ->
    Bookmark(
      id = pdfBookmark.pdfBookmarkId,
      myLibraryIssueView = table?.let { mapLibraryIssueTable(table) },
      publicationId = pdfBookmark.publicationId,
      issueId = pdfBookmark.issueId,
      storyId = null,
      pdfIndex = pdfBookmark.pdfIndex,
      publicationName = pdfBookmark.publicationName,
      issueName = pdfBookmark.issueName,
      storyTitle = null,
      storyThumbnail = null,
      pdfThumbNail = pdfBookmark.pdfThumbnail,
      issueCover = pdfBookmark.issueCover,
      folioNumber = pdfBookmark.folioNumber,
      createdAt = pdfBookmark.updatedAt,
      publishDate = pdfBookmark.publishDate,
      isPdf = true,
      listId = getListId(pdfBookmark.pdfBookmarkId, isPdf = true),
      ownerId = pdfBookmark.ownerId.toLong(),
      fingerprint = pdfBookmark.fingerprint
    )
  }

/**
 * Mirrors mapPdfBookmark for stories: the PDF fields are null, folioNumber is an empty string and
 * the list id keeps the bookmark id's sign, so story bookmark 7 stays 7 and does not clash with
 * PDF bookmark 7's -7.
 */
val mapStoryBookmark: (StoryBookmark, LibraryIssueTable?) -> Bookmark =
  { storyBookmark: StoryBookmark, table: LibraryIssueTable? ->
    Bookmark(
      id = storyBookmark.bookmarkId,
      myLibraryIssueView = table?.let { mapLibraryIssueTable(table) },
      publicationId = storyBookmark.publicationId,
      issueId = storyBookmark.issueId,
      storyId = storyBookmark.storyId,
      pdfIndex = null,
      publicationName = storyBookmark.publicationName,
      issueName = storyBookmark.issueName,
      storyTitle = storyBookmark.storyTitle,
      storyThumbnail = storyBookmark.storyThumbnail,
      pdfThumbNail = null,
      issueCover = storyBookmark.issueCover,
      folioNumber = "",
      createdAt = storyBookmark.createdAt,
      publishDate = storyBookmark.publishDate,
      isPdf = false,
      listId = getListId(storyBookmark.bookmarkId, isPdf = false),
      ownerId = storyBookmark.ownerId.toLong(),
      fingerprint = storyBookmark.fingerprint
    )
  }

/**
 * Picks the archive target by matching the stored access type against AccessLevel ordinals. An
 * entitlement gives type 1 with the entitlement id, and a checkout gives type 2 with the checkout
 * id. Any other access type leaves both type and id at 0. safeInvalidated is 1 in every case.
 */
val mapArchiveIssueDto: (LibraryIssueTable, Long) -> ArchiveEntry = {
  libraryIssueTable: LibraryIssueTable, userId: Long ->

  var type = 0
  var id = 0

  if (libraryIssueTable.accessType == AccessLevel.ENTITLEMENT.ordinal) {
    type = 1
    id = libraryIssueTable.entitlementId
  } else if (libraryIssueTable.accessType == AccessLevel.CHECKOUT.ordinal) {
    type = 2
    id = libraryIssueTable.checkoutId
  }

  ArchiveEntry(
    archiveId = id, archiveType = type, safeUserId = userId,
    safeInvalidated = 1)
}
/**
 * Copies the publication, issue, archived state and checkout flag from a display view.
 */
val mapArchiveDto: (MyLibraryIssueView) -> ArchiveStateDto = {
  ArchiveStateDto(
    publicationId = it.publicationId,
    issuedId = it.issueId,
    archived = it.isArchived,
    isCheckout = it.isCheckout
  )
}

/**
 * Used when only an issue identifier and the desired archived state are known; isCheckout is not
 * passed here.
 */
val mapIssueIdentifierToArchiveDto: (CalnovoProPreferences.IssueViewIdentifier, Boolean) -> ArchiveStateDto =
  { identifier: CalnovoProPreferences.IssueViewIdentifier, isArchived: Boolean ->
    ArchiveStateDto(
      publicationId = identifier.publicationId, issuedId = identifier.issueId,
      archived = isArchived
    )
  }

/**
 * Story and PDF bookmarks are numbered in separate tables, so a PDF bookmark's row id is negated
 * to keep the two kinds apart in the list.
 */
private fun getListId(id: Int, isPdf: Boolean) = if (isPdf) -id else id
