/*
 * Reports on downloaded issues and deletes them, combining rows held by DatabaseRepository with
 * directories managed by FileSystemRepository. An issue counts as present only when its database
 * row and its issue directory both exist, and the delete and status methods check this first.
 * createFromIssueTable turns a row into IssueInformation, using pending page and story counts to
 * report whether metadata is complete. Every delete, and the full wipe in removeAllData, runs
 * inside databaseRepository.callInTransaction.
 */
package com.calnovo.sdk.domain.interactor;

import android.util.Log;

import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.data.database.entity.IssuesTable;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SdkContentProviderImpl implements SdkContentProvider {
    /**
     * Status codes returned by getIssueStatus: NOT_EXISTS when the row or the directory is
     * missing, DOWNLOADING while the database marks the issue as downloading, COMPLETED otherwise.
     */
    public static final int COMPLETED = 2;
    public static final int DOWNLOADING = 1;
    public static final int NOT_EXISTS = 0;
    private static final String TAG = SdkContentProviderImpl.class.getSimpleName();
    private final DatabaseRepository databaseRepository;
    private final FileSystemRepository fileSystemRepository;
    private final ReaderSearchRepository searchRepository;

    @Inject
    public SdkContentProviderImpl(final DatabaseRepository databaseRepository,
                                  final FileSystemRepository fileSystemRepository,
                                  final ReaderSearchRepository searchRepository) {
        this.databaseRepository = databaseRepository;
        this.fileSystemRepository = fileSystemRepository;
        this.searchRepository = searchRepository;
    }

    /**
     * Create a simple object from the database IssueTable object
     *
     * @param issueTable the issue object from the database
     * @return an IssueInformation object
     * @throws SQLException if something wrong happens in the database
     */
    private IssueInformation createFromIssueTable(final IssuesTable issueTable)
            throws SQLException {
        // The publication id is read through the row's publication, so a row with no publication
        // makes this line throw a NullPointerException.
        final int publicationId = issueTable.getPublication().getPublicationId();
        final int issueId = issueTable.getIssueId();
        // Pages and stories still waiting for metadata; a count of zero later becomes true for the
        // light (pages) and rich (stories) completeness flags.
        final long lightMetadataPending = databaseRepository.getPendingPagesCount(publicationId, issueId);
        final long richMetadataPending = databaseRepository.getPendingStoriesCount(publicationId, issueId);
        final int ownerType = initOwnerType(issueTable);

        // Stories plus the ads attached to each story
        int storiesCount = 0;
        // For three stories carrying 2, 0 and 1 ads, storiesCount ends at 3 + 3 = 6; a null story
        // list gives 0 and a story with a null ad list adds nothing.
        if (issueTable.getStories() != null) {
            storiesCount = issueTable.getStories().size() + storiesCount;
            for (final StoriesTable storyTable : issueTable.getStories()) {
                if (storyTable.getAds() != null) {
                    storiesCount += storyTable.getAds().size();
                }
            }
        }

        // Arguments are positional, so their order must match the IssueInformation constructor;
        // note the rich flag (stories) comes before the light flag (pages), and the Boolean.FALSE
        // argument is the same for every issue built here.
        return new IssueInformation(publicationId,
                issueId,
                issueTable.getIssueLegacyId(),
                issueTable.getPages() != null ? issueTable.getPages().size() : 0,
                storiesCount,
                issueTable.getPublication().getName(),
                issueTable.getPublishDate(),
                issueTable.getName(),
                issueTable.getCoverImage(),
                richMetadataPending == 0,
                lightMetadataPending == 0,
                isAllowHtml(issueTable),
                isAllowPdf(issueTable),
                issueTable.getLastReadPosition(),
                Boolean.FALSE,
                issueTable.getLastReaderMode(),
                issueTable.getIssueDir(),
                issueTable.isRightToLeft(),
                ownerType,
                issueTable.getOwnerId());
    }

    /**
     * Maps the stored owner auth type to 0 for a USER value, 1 for a GUEST value and -1 for any
     * other value.
     */
    private int initOwnerType(IssuesTable issueTable) {

        if (issueTable.getOwnerAuthType() == UserRepositoryImpl.SdkUserAuthType.USER.getValue()) {
            return 0;
        } else if (issueTable.getOwnerAuthType() == UserRepositoryImpl.SdkUserAuthType.GUEST.getValue()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Delete all the information related to the issue, including bookmarks if the extra bool
     * is true
     *
     * @param issueId           Issue id
     * @param publicationId Publication id
     * @param deleteBookmarks   if true, the story and PDF bookmarks are deleted too
     */
    private void deleteIssueContent(int publicationId, int issueId, boolean deleteBookmarks) {
        // Database errors are logged and rethrown unchecked, so the surrounding transaction does
        // not commit a partial delete.
        try {
            // The row is fetched first because deleteIssue takes the entity rather than its ids.
            final IssuesTable issuesTable = databaseRepository.getIssue(issueId);
            if (deleteBookmarks) {
                databaseRepository.deleteStoryBookmarks(publicationId, issueId);
                databaseRepository.deletePdfBookmarks(publicationId, issueId);
            }
            databaseRepository.deleteIssue(issuesTable);
            // Counting after the delete decides the file cleanup: when the publication has 0
            // issues left, its whole folder and row are removed; with 1 or more left, only this
            // issue's folder is deleted.
            final long issuesCount = databaseRepository.getIssuesCountByPublication(publicationId);
            if (issuesCount == 0) {
                fileSystemRepository.deletePublication(publicationId);
                databaseRepository.deletePublication(publicationId);
            } else {
                fileSystemRepository.deleteIssue(publicationId, issueId);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Delete the metadata associated to the issue
     *
     * @param issueId               the issue id
     * @param publicationId         the publication id
     * @throws SQLException if something wrong happens in the database
     */
    private void deleteIssueMetadata(int publicationId, int issueId) throws SQLException {
        databaseRepository.deleteIssueMetadata(publicationId, issueId);
    }

    /**
     * Remove an issue from the priority downloader queue
     *
     * @param issueId     the issue id to remove
     * @param publicationId the publication id to remove
     * @throws SQLException if something wrong happens in the database
     */
    private void deleteIssuePriorityItem(int publicationId, int issueId) throws SQLException {
        databaseRepository.deletePriorityDownload(publicationId, issueId);
    }

    /**
     * Check if the issue allows and has HTML content
     *
     * @param issueTable the issue object from the database
     * @return true if available
     */
    private Boolean isAllowHtml(final IssuesTable issueTable) {
        return issueTable.allowXML() && issueTable.hasXML();
    }

    /**
     * Check if the issue allows and has PDF content
     *
     * @param issueTable the issue object from the database
     * @return true if available
     */
    private Boolean isAllowPdf(final IssuesTable issueTable) {
        return issueTable.allowPDF() && issueTable.isHasPDF();
    }

    /**
     * Throws ContentError when the row or directory is missing and InternalError while the issue
     * is downloading; SQL failures from the checks become InternalError with the exception
     * message.
     */
    @Override
    public void deleteIssue(int publicationId, int issueId, boolean deleteBookmarks)
            throws CalnovoErrorType.InternalError, CalnovoErrorType.ContentError {
        try {
            if (!existsIssue(publicationId, issueId)) {
                throw new CalnovoErrorType.ContentError("Issue not exists");
            }

            if (!databaseRepository.isIssueDownloading(publicationId, issueId)) {
                // Only content, and bookmarks on request, are removed here; the priority queue
                // entry and issue metadata stay, unlike in deleteIssueAndMetadata.
                databaseRepository.callInTransaction(() -> {
                    deleteIssueContent(publicationId, issueId, deleteBookmarks);
                    return null;
                });
            } else {
                throw new CalnovoErrorType.InternalError("Issue is being downloaded");
            }
        } catch (SQLException e) {
            throw new CalnovoErrorType.InternalError(e.getMessage());
        }
    }

    /**
     * Unlike deleteIssue, this skips the downloading check and, in one transaction, removes the
     * priority queue entry, then the metadata, then the content.
     */
    @Override
    public void deleteIssueAndMetadata(int publicationId, int issueId, final boolean deleteBookmarks)
            throws CalnovoErrorType.ContentError, CalnovoErrorType.InternalError {
        try {
            if (!existsIssue(publicationId, issueId)) {
                throw new CalnovoErrorType.ContentError("Issue not exists");
            }
            databaseRepository.callInTransaction(() -> {
                deleteIssuePriorityItem(publicationId, issueId);
                deleteIssueMetadata(publicationId, issueId);
                deleteIssueContent(publicationId, issueId, deleteBookmarks);
                return null;
            });
        } catch (SQLException e) {
            // SQL failures are reported as InternalError with the fixed text "Issue not exists"
            // rather than the exception message.
            throw new CalnovoErrorType.InternalError("Issue not exists");
        }
    }

    @Override
    public boolean existsIssue(int publicationId, int issueId) throws SQLException {
        // The directory check runs only when the row exists; a row whose directory is gone from
        // disk, or a directory with no row, both count as missing.
        final boolean existIssueDatabase = databaseRepository.existsIssue(publicationId, issueId);
        return existIssueDatabase && fileSystemRepository.getIssueDir(publicationId, issueId).exists();
    }

    @Override
    public Integer getDownloadStatus(int issueId) throws SQLException {
        // Looks the row up by issue id alone and returns null when none matches, so callers must
        // handle a null status.
        final IssuesTable issueTable = databaseRepository.getIssue(issueId);
        Integer downloadStatus = null;
        if (issueTable != null) {
            downloadStatus = issueTable.getDownloadStatus();
        }
        return downloadStatus;
    }

    @Override
    public IssueInformation getIssueInformation(int issueId) {
        // SQL errors are logged and end as a null result, the same as an unknown id.
        IssueInformation issueInformation = null;
        try {
            final IssuesTable issueTable = databaseRepository.getIssue(issueId);
            if (issueTable != null) {
                issueInformation = createFromIssueTable(issueTable);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return issueInformation;
    }

    @Override
    public int getIssueStatus(int publicationId, int issueId) throws SQLException {
        // An existing idle issue gives 2 and an existing downloading one gives 1; a missing row or
        // directory gives 0 without asking about downloads.
        int issueStatus = NOT_EXISTS;
        if (existsIssue(publicationId, issueId)) {
            if (databaseRepository.isIssueDownloading(publicationId, issueId)) {
                issueStatus = DOWNLOADING;
            } else {
                issueStatus = COMPLETED;
            }
        }
        return issueStatus;
    }

    @Override
    public List<IssueInformation> getIssuesInformation() {
        // The list is never null: it stays empty when getIssues returns null or the query fails,
        // and a failure midway keeps the issues already converted.
        final List<IssueInformation> issueInformationList = new ArrayList<>();
        try {
            final List<IssuesTable> issuesTable = databaseRepository.getIssues();
            if (issuesTable != null) {
                for (final IssuesTable issueTable : issuesTable) {
                    final IssueInformation issueInformation = createFromIssueTable(issueTable);
                    issueInformationList.add(issueInformation);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return issueInformationList;
    }

    @Override
    public void removeAllData() throws CalnovoErrorType.InternalError {
        try {
            // Tables are cleared before the files within the one transaction call; SQL failures
            // surface as InternalError with the exception message.
            databaseRepository.callInTransaction(() -> {
                databaseRepository.deleteTables();
                fileSystemRepository.deleteDirectoryFiles();
                return null;
            });
        } catch (SQLException e) {
            throw new CalnovoErrorType.InternalError(e.getMessage());
        }
    }

    @Override
    public void updateLastTimeOpened(int issueId) throws SQLException {
        // Stamps the current time as the last opened date and saves the row; an unknown id is
        // ignored without error.
        IssuesTable issueTable = databaseRepository.getIssue(issueId);

        if (issueTable != null) {
            issueTable.setLastOpenedDate(new Date());
            databaseRepository.createOrUpdateIssue(issueTable);
        }
    }
}
