/*
 * Maps a stored issue row to an IssueView for the downloader screen, taking the publication id and
 * name from the issue's linked publication, which must be non-null.
 */
package com.calnovo.sdk.presentation.download.view.model.mapper;

import com.calnovo.sdk.data.database.entity.IssuesTable;
import com.calnovo.sdk.presentation.download.view.model.IssueView;

public class DownloaderViewConverter {

    public static IssueView convertIssue(IssuesTable issuesTable) {
        return new IssueView(issuesTable.getIssueId(),
                issuesTable.getIssueLegacyId(),
                issuesTable.getPublication().getPublicationId(),
                issuesTable.getName(),
                issuesTable.getPublication().getName(),
                issuesTable.getCoverImage());
    }
}
