/*
 * Stores a publication, an issue, its story, pages and download rows through the database
 * repository, then checks what the reader, the TOC mapper and the downloader's queries return at
 * each step, down to the deletion of the issue. A second pair of tests checks that PDF bookmarks
 * keep their deleted rows and move to a new owner, and that a bookmark mapped twice from the same
 * row is one set entry. The last test writes an issue's folders and a story's HTML through the
 * file-system repository, then removes them.
 */
package com.calnovo.sdk.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable;
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable;
import com.calnovo.sdk.data.database.entity.DownloadMetadataTable;
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable;
import com.calnovo.sdk.data.database.entity.IssuesTable;
import com.calnovo.sdk.data.database.entity.PdfTable;
import com.calnovo.sdk.data.database.entity.PublicationsTable;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.database.entity.StoryPdfTable;
import com.calnovo.sdk.data.database.mapper.TocMapper;
import com.calnovo.sdk.data.filesystem.FileSystemRepositoryImpl;
import com.calnovo.sdk.data.webservice.model.StoryDto;
import com.calnovo.sdk.data.webservice.model.TemplateDto;
import com.calnovo.sdk.domain.model.DownloadStatus;
import com.calnovo.sdk.domain.model.external.PdfBookmark;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.calnovo.sdk.domain.model.mapper.BookmarkConverter;
import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseRepositoryImplTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets its own repository built on
   * this application.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final DatabaseRepositoryImpl repository = new DatabaseRepositoryImpl(new DatabaseHelper(app, 7));

  /** An issue stored as the downloader stores it reads back as the reader and the TOC read it. */
  @Test
  public void storedIssueIsReadBackWithItsStoriesPagesAndDownloads() throws Exception {
    // Publication id 3 is the first argument of most of the lookups below, and issue 42 is the
    // second.
    PublicationsTable publication = new PublicationsTable(3, "Weekly", true, true);
    repository.createOrUpdatePublication(publication);
    IssuesTable issue = new IssuesTable();
    issue.setIssueId(42);
    issue.setName("June");
    issue.setPublication(publication);
    // Rows are stored parent first: each one holds a reference to the row before it.
    repository.createOrUpdateIssue(issue);
    StoriesTable story = new StoriesTable();
    story.setStoryId(9);
    story.setIndex(1);
    story.setIssue(issue);
    repository.createOrUpdateStory(story);
    // Page 2 is stored and linked before page 1, so the lookups below can't pass just by following
    // insertion order.
    for (int index : new int[] {2, 1}) {
      PdfTable page = new PdfTable(index, "p" + index, null, issue);
      repository.createOrUpdatePage(page);
      repository.createStoryPdfRelation(new StoryPdfTable(page, story));
    }

    assertTrue(repository.existsIssue(3, 42));
    assertEquals(9, repository.getIssueStories(42).get(0).getStoryId());
    assertEquals("p1", repository.getPageByIndex(42, 1).getFolioNumber());
    // The story's first page must come out as 1, the lower index, even though page 2 was linked to
    // the story first.
    assertEquals(Integer.valueOf(1),
        new TocMapper().mapToTocStory(story, repository.getPagesPerStory(story)).getFirstPage());
    assertEquals(9, repository.getStoryById(3, 9).getStoryId());

    // A single queue row, so the most urgent download asked for below can only be issue 42.
    repository.createOrUpdatePriority(new DownloadPriorityTable(3, 42, 1L));
    // Only the CSS row carries 9, the story id, and the PDF row has none, so each pending count
    // below reads 1: one page file and one story file.
    repository.createDownloadMetadataTable(new DownloadMetadataTable(3, 42, "http://127.0.0.1/1.pdf",
        "1.pdf", null, null, 1, DownloadMetadataTable.PDF));
    repository.createDownloadMetadataTable(new DownloadMetadataTable(3, 42, "http://127.0.0.1/a.css",
        "a.css", 9, null, 1, DownloadMetadataTable.CSS));
    assertTrue(repository.isIssueDownloading(3, 42));
    assertEquals(1L, repository.getPendingPagesCount(3, 42));
    assertEquals(1L, repository.getPendingStoriesCount(3, 42));
    // Story 9 can't count as completed while its CSS row is still listed.
    assertTrue(repository.getDownloadCompletedStories(42).isEmpty());
    assertEquals(42, repository.getMostPriorityDownload().getIssueId());

    repository.updateDownloadStatus(42, DownloadStatus.DOWNLOADED);
    // The status is read back as the enum's ordinal.
    assertEquals(DownloadStatus.DOWNLOADED.ordinal(), repository.getIssue(42).getDownloadStatus());
    repository.deletePriorityDownload(3, 42);
    // The count of download rows removed: the PDF row and the CSS row stored above.
    assertEquals(2, repository.removeDownloads(3, 42));
    assertFalse(repository.isIssueDownloading(3, 42));
    // Once its pending row is gone, story 9 counts as completed.
    assertEquals(1, repository.getDownloadCompletedStories(42).size());

    repository.deleteIssue(issue);
    assertEquals(0L, repository.getIssuesCountByPublication(3));
  }

  /** Deleted bookmarks stay for the sync to upload but leave the active list; owners move together. */
  @Test
  public void bookmarksKeepDeletedRowsForSyncAndChangeOwner() throws Exception {
    // Page 0 gets status 1 - 0 = 1 and page 1 gets 1 - 1 = 0, so one row is active and one is
    // deleted.
    for (int page = 0; page < 2; page++) {
      BookmarkPdfTable bookmark = new BookmarkPdfTable();
      bookmark.setPublicationId(3);
      bookmark.setIssueId(42);
      bookmark.setPdfIndex(page);
      bookmark.setStatus(1 - page);
      bookmark.setOwnerId(5L);
      repository.createOrUpdateBookmarkPdf(bookmark);
    }
    // With true only the status-1 row, page 0, is listed; with false the deleted row is listed as
    // well, making two.
    assertEquals(Integer.valueOf(0), repository.getPdfBookmarks(true).get(0).getPdfIndex());
    assertEquals(1, repository.getPdfBookmarks(true).size());
    assertEquals(2, repository.getPdfBookmarks(false).size());
    // Neither row was given a date here, yet the latest sync date must be past the epoch.
    assertTrue(repository.getLatestBookmarkSyncDate().getTime() > 0);

    // Both rows, including the deleted one, must move from owner 5 to owner 8.
    repository.updateBookmarksOwner(8L);
    for (BookmarkPdfTable bookmark : repository.getBookmarksPdfByIssue(3, 42)) {
      assertEquals(Long.valueOf(8L), bookmark.getOwnerId());
    }
  }

  /** A page or story bookmark read again after its row's date changed is still one entry of a set. */
  @Test
  public void aBookmarkReadAgainAfterAnUpdateStaysOneSetEntry() {
    BookmarkPdfTable page = new BookmarkPdfTable();
    page.setId(7);
    page.setPublicationId(3);
    page.setIssueId(42);
    page.setPdfIndex(1);
    Set<PdfBookmark> pages = new HashSet<>();
    // The same row mapped at 1000 ms and again at 2000 ms stays one set entry only if the two
    // bookmarks are equal and hash alike.
    page.setModificationDate(new Date(1_000L));
    pages.add(BookmarkConverter.INSTANCE.mapToPdfBookmark(page));
    page.setModificationDate(new Date(2_000L));
    pages.add(BookmarkConverter.INSTANCE.mapToPdfBookmark(page));
    assertEquals(1, pages.size());

    BookmarkStoryTable story = new BookmarkStoryTable();
    story.setId(8);
    story.setPublicationId(3);
    story.setIssueId(42);
    story.setStoryId(9);
    Set<StoryBookmark> stories = new HashSet<>();
    story.setModificationDate(new Date(1_000L));
    stories.add(BookmarkConverter.INSTANCE.mapToStoryBookmark(story));
    story.setModificationDate(new Date(2_000L));
    stories.add(BookmarkConverter.INSTANCE.mapToStoryBookmark(story));
    assertEquals(1, stories.size());
  }

  /** The issue folders the downloader fills, the story page it writes and their removal. */
  @Test
  public void issueFilesAreLaidOutUnderTheFilesDirAndRemoved() throws Exception {
    FileSystemRepositoryImpl files = new FileSystemRepositoryImpl(app);
    // The template lists one stylesheet URL, and the written page must link to it by its bare file
    // name, story.css.
    StoryDto story = new StoryDto(9, "Cover", "<p>Text</p>", 1, "1", "1-2", "", null,
        new TemplateDto(Collections.singletonList("http://127.0.0.1/css/story.css"),
            Collections.emptyList(), Collections.emptyList()));
    // Creates the folders for issue 42 of publication 3, one for each listed story.
    assertTrue(files.createIssueStructure(3, 42, Collections.singletonList(story)));
    files.createStoryHtmlFile(3, 42, story);

    File html = files.getStoryFile(3, 42, 9, "story.html");
    // Reads the page as UTF-8 to check the stylesheet link and the story body.
    String text = new String(java.nio.file.Files.readAllBytes(html.toPath()), "UTF-8");
    assertTrue(text.contains("href=\"story.css\"") && text.contains("<p>Text</p>"));
    assertTrue(html.getPath().startsWith(app.getFilesDir().getPath()));
    // Taking the base directory back from the issue directory must give the same path as asking
    // for it directly.
    assertEquals(files.getBaseDir(), files.getBaseDirFromIssueDir(files.getIssueDir(3, 42)));
    // Deleting publication 3 removes the whole tree below it, the story page included.
    assertTrue(files.deletePublication(3));
    assertFalse(html.exists());
  }
}
