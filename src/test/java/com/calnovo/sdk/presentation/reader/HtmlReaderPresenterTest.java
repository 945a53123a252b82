/*
 * Drives HtmlReaderPresenter directly under Robolectric, against a real database repository,
 * shared preferences and file system repository, with its view replaced by a recording proxy. Each
 * test builds a presenter through presenter(withStory), which seeds a publication, an issue and,
 * optionally, one story. It then calls presenter methods and checks either the recorded view
 * calls, through lastArg, or the rows and preferences the presenter wrote. All coroutine work is
 * given unconfined dispatchers, so it starts on the calling thread, and the assertions placed
 * right after each presenter call depend on that. Collaborators built with unused() answer false
 * or null to every call.
 */
package com.calnovo.sdk.presentation.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl;
import com.calnovo.sdk.data.database.entity.IssuesTable;
import com.calnovo.sdk.data.database.entity.PublicationsTable;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.filesystem.FileSystemRepositoryImpl;
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl;
import com.calnovo.sdk.domain.interactor.BookmarkInteractorImpl;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractorImpl;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem;
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem;
import com.calnovo.sdk.presentation.reader.model.StoryViewItem;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The HTML reader's presenter over the SDK's own database, preferences and bookmark store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlReaderPresenterTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The presenter, both interactors and the assertions all share these three repositories, so
   * anything the presenter stores can be read straight back from db or user.
   */
  private final DatabaseRepositoryImpl db = new DatabaseRepositoryImpl(new DatabaseHelper(app, 7));
  private final UserRepositoryImpl user =
      new UserRepositoryImpl(app.getSharedPreferences("sdk", Context.MODE_PRIVATE));
  private final FileSystemRepositoryImpl files = new FileSystemRepositoryImpl(app);
  /**
   * calls and args are parallel lists: args at position i holds the argument array of the call
   * named at position i, and lastArg depends on that pairing.
   */
  private final List<String> calls = new ArrayList<>();
  private final List<Object[]> args = new ArrayList<>();
  /**
   * The recording view returns this from getCurrentStoryIndex, so a test sets it to match the page
   * it is about to select.
   */
  private int currentIndex;

  /** The screen as the presenter sees it: every call is recorded. */
  private final HtmlReaderContract.View view = (HtmlReaderContract.View) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {HtmlReaderContract.View.class}, (p, m, a) -> {
        // The name and the argument array are appended together on every call, so the two lists
        // always have the same length.
        calls.add(m.getName());
        args.add(a);
        if (m.getName().equals("getCurrentStoryIndex")) return currentIndex;
        // A proxy that returns null from a method declared to return primitive boolean fails on
        // unboxing, so boolean methods answer false and every other method answers null.
        return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
      });

  /** Parts the presenter holds but these tests do not reach; bookmark sync is off (no network). */
  @SuppressWarnings("unchecked")
  private static <T> T unused(Class<T> type) {
    // Gives the same defaults as the view proxy but records nothing, so tests cannot observe or
    // rely on these collaborators doing any work.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
  }

  private HtmlReaderPresenter presenter(boolean withStory) throws Exception {
    // The user id goes into the same preferences the interactors read, before anything is built
    // from them.
    user.setUserId(4001);
    // Publication 10, issue 1001 and story 7 are the ids the first test later passes to
    // getStoryBookmark(10, 1001, 7).
    PublicationsTable publication = new PublicationsTable(10, "Weekly", true, true);
    db.createOrUpdatePublication(publication);
    IssuesTable issue = new IssuesTable();
    issue.setIssueId(1001);
    issue.setName("June");
    issue.setCoverImage("http://127.0.0.1:18080/covers/1001.jpg");
    issue.setPublication(publication);
    db.createOrUpdateIssue(issue);
    // With withStory false the issue has no story rows, which is how the second test reaches the
    // empty-list path.
    if (withStory) {
      StoriesTable story = new StoriesTable();
      story.setStoryId(7);
      story.setIndex(1);
      story.setTitle("Lead story");
      story.setIssue(issue);
      db.createOrUpdateStory(story);
    }
    // The information repeats publication 10 and issue 1001 so that the presenter's lookups land
    // on the rows seeded above, and it opens in ReadMode.TEXT.
    IssueInformation info = new IssueInformation(10, 1001, 1001, 0, 1, "Weekly", new Date(), "June",
        issue.getCoverImage(), true, true, true, false, null, false, ReadMode.TEXT, "", false);
    // All three dispatchers are unconfined, so coroutine work begins on the test thread rather
    // than being handed to another thread.
    CalnovoCoroutineDispatchers now = new CalnovoCoroutineDispatchers(
        Dispatchers.getUnconfined(), Dispatchers.getUnconfined(), Dispatchers.getUnconfined());
    // The network repository and the pro preferences given to the bookmark interactor are inert
    // proxies, so these tests check bookmarks only in the local database.
    BookmarkInteractorImpl bookmarks = new BookmarkInteractorImpl(user, db,
        unused(BookmarkNetworkRepository.class), files, unused(CalnovoProPreferences.class), 1);
    return new HtmlReaderPresenter(info, view,
        new HtmlReaderInteractorImpl(db, user, unused(ReaderConfigurationRepository.class)), bookmarks,
        unused(SdkNavigator.class), unused(CalnovoProEngine.class), false, 7,
        unused(AnalyticsRepository.class), user, new StoryViewItemCreator(files), now);
  }

  @SuppressWarnings("unchecked")
  private <T> T lastArg(String call, int index) {
    // Finds the latest call with this name by lastIndexOf and reads the same position in args; if
    // the call never happened, the index is -1 and args.get throws IndexOutOfBoundsException.
    return (T) args.get(calls.lastIndexOf(call))[index];
  }

  /** Open the issue on its story, make the text bigger, bookmark the story and take it off again. */
  @Test
  public void readStoryChangeTextSizeAndBookmarkIt() throws Exception {
    HtmlReaderPresenter presenter = presenter(true);
    presenter.loadStories();
    // The cover page is always first, so the seeded story sits at page 1 rather than page 0.
    List<BaseStoryViewItem> pages = lastArg("loadStories", 0);
    assertTrue(pages.get(0) instanceof CoverImageViewItem);
    assertEquals("Lead story", ((StoryViewItem) pages.get(1)).getStoryName());

    // The recording view must report page 1 as current before the selection, just as a real pager
    // would.
    currentIndex = 1;
    presenter.onStorySelected(1);
    // Selecting page 1 stores the story's id, 7, as the issue's last-read position, not the page
    // index 1.
    assertEquals(Integer.valueOf(7), db.getIssue(1001).getLastReadPosition());

    // The arguments are the old size and then the new one; the view is expected to apply S8, and
    // the preferences to hold S8's numeric value.
    presenter.onFontSizeChanged(ReaderFontSize.S4, ReaderFontSize.S8);
    assertEquals(ReaderFontSize.S8, lastArg("changeFontSize", 0));
    assertEquals(ReaderFontSize.S8.getValue(), user.getReaderFontSize(), 0f);

    // The first press bookmarks the story (menu true, status 1) and the second clears it (menu
    // false, status 0); the row is kept with status 0 rather than removed, which is why getStatus
    // can still be read.
    presenter.onBookmarkSelected();
    assertEquals(Boolean.TRUE, lastArg("toggleBookmarkMenu", 0));
    assertEquals(Integer.valueOf(1), db.getStoryBookmark(10, 1001, 7).getStatus());
    presenter.onBookmarkSelected();
    assertEquals(Boolean.FALSE, lastArg("toggleBookmarkMenu", 0));
    assertEquals(Integer.valueOf(0), db.getStoryBookmark(10, 1001, 7).getStatus());
  }

  /** An issue with no stories downloaded closes with an error; download faults show their notice. */
  @Test
  public void issueNotDownloadedClosesTheReader() throws Exception {
    HtmlReaderPresenter presenter = presenter(false);
    presenter.loadStories();
    // With no stories stored, the view receives an empty list, with no cover page either.
    assertTrue(((List<?>) lastArg("loadStories", 0)).isEmpty());
    // Story 7 was never stored in this test, so navigating to it is expected to show an error and
    // close the reader.
    presenter.navigateToStory(7);
    assertTrue(calls.contains("showUnexpectedError"));
    assertTrue(calls.contains("closeReader"));

    // The retry view is checked as absent before the next call because calls only ever grows, so
    // the later call would hide a wrong retry here.
    presenter.onDownloadError(new CalnovoErrorType.MobileDataDownloadNotAllowed());
    assertTrue(calls.contains("showForbiddenDownloadError"));
    assertFalse(calls.contains("showRetryView"));
    // Any error other than the mobile-data one is expected to lead to the retry view.
    presenter.onDownloadError(new RuntimeException("connection reset"));
    assertTrue(calls.contains("showRetryView"));
  }

  /** With PDF mode off in the reader settings, the issue's cover offers no switch to the PDF reader. */
  @Test
  public void coverOffersNoPdfSwitchWhenPdfModeIsOff() throws Exception {
    HtmlReaderPresenter presenter = presenter(true);
    presenter.loadStories();
    // Page 0 is the cover page that loadStories put first, and currentIndex is still 0 here.
    presenter.onStorySelected(0);
    assertFalse(calls.contains("showSwitchToPdfOption"));
  }
}
