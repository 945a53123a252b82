/*
 * Drives the PDF reader screen. It reacts to each page change by updating reading progress, the
 * page counter, bookmark state and story-dependent controls, and it routes user actions to the
 * interactors, the navigator and analytics. The first page or text-mode query builds a cache that
 * maps stories to pages, keyed by page index plus one, and later queries reuse it. In landscape, a
 * page and the one after it are treated as a spread, so story lookups and bookmark state cover
 * both pages. Page bookmarks are toggled through the inherited BookmarksPresenter helpers, and
 * deletion is kept as a flag so that a removed bookmark can be restored.
 */
package com.calnovo.sdk.presentation.reader;

import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;

import app.analytics2.AnalyticsRepository;
import app.analytics.AnalyticsTracker;
import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.R;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.data.database.entity.PdfTable;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.database.entity.StoryPdfTable;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.model.external.PdfBookmark;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem;
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;
import com.calnovo.sdk.utils.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * isPdfBookmark, getPdfBookmark, createPdfBookmark, removePdfBookmark and isStoryBookmark are
 * inherited, and this class calls them with the current issue's publication and issue ids.
 */
public class PdfReaderPresenter extends BookmarksPresenter
    implements PdfReaderContract.ViewActions {

  /**
   * Scale factor that turns the page fraction in getReadingProgress into a percentage.
   */
  private static final int TOTAL_READING_PROGRESS = 100;
  private static final String TAG = PdfReaderPresenter.class.getSimpleName();

  private final PdfReaderContract.View view;
  private final PdfReaderInteractor interactor;
  private final SdkNavigator sdkNavigator;
  private final ReaderCustomizationInteractor readerCustomizationInteractor;
  private final UserRepository userRepository;
  /**
   * Not final, because setUpdatedIssueInformation replaces it and later calls read the new value.
   * Replacing it does not rebuild storiesByPage.
   */
  private IssueInformation issueInformation;
  /**
   * Null until initializeStoriesByPage first runs. Keys are page index plus one, and each value is
   * a non-empty list of the stories on that page.
   */
  private SparseArray<List<StoriesAvailableOnPageViewItem>> storiesByPage;
  /**
   * Id of the first story on the most recent selected page that had stories. It stays -1 until
   * such a page is seen, and navigateToUrl sends it with hyperlink tracking.
   */
  private int lastStoryIdShown = -1;

  private final CalnovoProEngine engineManager;
  private final AnalyticsRepository calnovoAnalyticsRepository;
  /**
   * Last page index saved by onPageSelected. Starting at -1 makes the first selection always save
   * and update the counter.
   */
  private int lastPage = -1;

  @Inject
  public PdfReaderPresenter(IssueInformation issueInformation, PdfReaderContract.View view,
      PdfReaderInteractor interactor, BookmarkInteractor bookmarkInteractor,
      ReaderCustomizationInteractor readerCustomizationInteractor,
      SdkNavigator sdkNavigator, CalnovoProEngine engineManager,
      UserRepository userRepository, AnalyticsRepository calnovoAnalyticsRepository, CalnovoCoroutineDispatchers coroutineDispatchers) {
    super(bookmarkInteractor, coroutineDispatchers);
    this.view = view;
    this.interactor = interactor;
    this.issueInformation = issueInformation;
    this.sdkNavigator = sdkNavigator;
    this.engineManager = engineManager;
    this.readerCustomizationInteractor = readerCustomizationInteractor;
    this.userRepository = userRepository;
    this.calnovoAnalyticsRepository = calnovoAnalyticsRepository;
  }

  /**
   * Themes are checked in the fixed order light, sepia, grey, dark, and the first match wins; if
   * none reports selected, no dialog is shown. checkCurrentThemeToShowSelectStoryDialog and
   * checkCurrentThemeToShowSwitchToTextModeDialog follow the same pattern.
   */
  @Override public void checkCurrentThemeToShowPdfBookmarksDialog() {
    if (readerCustomizationInteractor.isReaderLightThemeSelected()) {
      view.showPdfBookmarkDialogInLightTheme();
    } else if (readerCustomizationInteractor.isReaderSepiaThemeSelected()) {
      view.showPdfBookmarkDialogInSepiaTheme();
    } else if (readerCustomizationInteractor.isReaderGreyThemeSelected()) {
      view.showPdfBookmarkDialogInGreyTheme();
    } else if (readerCustomizationInteractor.isReaderDarkThemeSelected()) {
      view.showPdfBookmarkDialogInDarkTheme();
    }
  }

  @Override public void checkCurrentThemeToShowSelectStoryDialog() {
    if (readerCustomizationInteractor.isReaderLightThemeSelected()) {
      view.showSelectStoryDialogInLightTheme();
    } else if (readerCustomizationInteractor.isReaderSepiaThemeSelected()) {
      view.showSelectStoryDialogInSepiaTheme();
    } else if (readerCustomizationInteractor.isReaderGreyThemeSelected()) {
      view.showSelectStoryDialogInGreyTheme();
    } else if (readerCustomizationInteractor.isReaderDarkThemeSelected()) {
      view.showSelectStoryDialogInDarkTheme();
    }
  }

  @Override public String getFolioNumberFromPageIndex(int pageIndex, int pageOffset) {
    return interactor.getFolioNumberFromPageIndex(pageIndex, pageOffset);
  }

  /**
   * Receives a 0-based page index. Stories and bookmark state are evaluated on every call, but
   * saving and the counter update happen only when the page actually changed.
   */
  @Override public void onPageSelected(int currentPage) {
    List<StoriesAvailableOnPageViewItem> storyViewItems = getStoriesInPageOrSpread(currentPage);

    view.setReadingProgress(getReadingProgress(currentPage));

    if (pageHasStories(storyViewItems)) {
      int firstStoryId = storyViewItems.get(0).getStoryId();
      if (lastStoryIdShown != firstStoryId) {
        lastStoryIdShown = firstStoryId;
      }

      // Story-dependent features are toggled only when the issue allows HTML; otherwise their
      // state is left as it was.
      if (issueInformation.isAllowHtml()) view.toggleStoryDependentFeatures(true);
    } else {
      if (issueInformation.isAllowHtml()) view.toggleStoryDependentFeatures(false);
    }

    if (lastPage != currentPage) {
      try {
        // lastPage is updated before the save, so if the save throws, a later call for the same
        // page will not retry it.
        lastPage = currentPage;
        interactor.saveCurrentPageAndMode(lastPage);
        int totalPages = issueInformation.getNumPdfPages();
        int currentPageToShow = lastPage + 1;
        if (view.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
          // Landscape shows spreads, so both numbers are halved with integer division and then
          // increased by one. For example, page index 3 gives 4/2+1 = 3, and 10 pages give a total
          // of 10/2+1 = 6.
          currentPageToShow = currentPageToShow / 2 + 1;
          totalPages = totalPages / 2 + 1;
        }
        view.showPage(currentPageToShow, totalPages);
      } catch (SQLException exception) {
        view.showError(exception);
      }
    }

    int publicationId = issueInformation.getPublicationId();
    int issueId = issueInformation.getIssueId();
    // By this point lastPage always equals currentPage. In landscape, the bookmark icon is lit
    // when either page of the spread is bookmarked.
    if (view.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
      boolean isLeftPageFavorite = isPdfBookmark(publicationId, issueId, lastPage);
      boolean isRightPageFavorite = isPdfBookmark(publicationId, issueId, lastPage + 1);

      if (isLeftPageFavorite || isRightPageFavorite) {
        view.toggleBookmarks(true);
      } else {
        view.toggleBookmarks(false);
      }
    } else {
      view.toggleBookmarks(isPdfBookmark(publicationId, issueId, lastPage));
    }
  }

  @Override public void loadPreferences() {
    ReaderTheme themeSelected = interactor.getReaderThemeFromPreferences();
    int brightnessSelected = interactor.getReaderScreenBrightnessFromPreferences();
    view.loadTextToolsPreferences(themeSelected, brightnessSelected);
  }

  @Override public void onReaderThemeChanged(ReaderTheme fromReaderTheme, ReaderTheme toReaderTheme) {
    interactor.saveReaderThemeOnPreferences(toReaderTheme);
  }

  @Override public void setScreenBrightness(int screenBrightness) {
    interactor.saveScreenBrightnessOnPreferences(screenBrightness);
  }

  @Override public void onTextToolsClicked() {
    view.showTextTools();
    view.trackOnTextToolsClicked();
  }

  @Override public void setUpdatedIssueInformation(IssueInformation issueInformation) {
    this.issueInformation = issueInformation;
  }

  /**
   * Builds up to two bookmark candidates around currentPage: the row at index currentPage-1
   * labelled currentPage, and the row at index currentPage labelled currentPage+1, so the labels
   * are 1-based. For currentPage 4 this yields indices 3 and 4 labelled 4 and 5, with bookmark
   * state looked up at 4 and 5. Pages missing from the issue are left out, so currentPage 0 gives
   * at most one item.
   */
  @Override public ArrayList<PdfToBookmarkViewItem> getPdfThumbnailToBookmark(int currentPage) {
    ArrayList<PdfToBookmarkViewItem> pdfItemsToBookmark = new ArrayList<>();
    Collection<PdfTable> pdfTables = interactor.getIssuePages(issueInformation.getIssueId());

    // Rows are keyed by their own page index, so lookups do not depend on the collection's order.
    // If two rows share an index, the last one wins.
    SparseArray<PdfTable> pageMap = new SparseArray<>();
    for (PdfTable pdfPage : pdfTables) {
      pageMap.put(pdfPage.getIndex(), pdfPage);
    }

    PdfToBookmarkViewItem previousPdfBookmark;
    PdfToBookmarkViewItem currentPdfBookmark;
    PdfTable previousPdfTable = pageMap.get(currentPage - 1);
    int publicationId = issueInformation.getPublicationId();
    int issueId = issueInformation.getIssueId();
    boolean isPreviousDefaultPdfBookmark = isPdfBookmark(publicationId, issueId, currentPage);
    if (previousPdfTable != null) {
      File pathFilePreviousThumbnail = interactor.getPageThumbnail(publicationId, issueId, currentPage - 1);
      previousPdfBookmark = new PdfToBookmarkViewItem(currentPage, String.valueOf(previousPdfTable.getIndex()),
          previousPdfTable.getThumbnail(), previousPdfTable.getFolioNumber(), pathFilePreviousThumbnail,
          isPreviousDefaultPdfBookmark);
      pdfItemsToBookmark.add(previousPdfBookmark);
    }

    PdfTable currentPdfTable = pageMap.get(currentPage);
    if (currentPdfTable != null) {
      File pathFileCurrentThumbnail = interactor.getPageThumbnail(publicationId, issueId, currentPage);
      boolean isCurrentDefaultPdfBookmark = isPdfBookmark(publicationId, issueId, currentPage + 1);
      currentPdfBookmark = new PdfToBookmarkViewItem(currentPage + 1, String.valueOf(currentPdfTable.getIndex()),
          currentPdfTable.getThumbnail(), currentPdfTable.getFolioNumber(), pathFileCurrentThumbnail,
          isCurrentDefaultPdfBookmark);
      pdfItemsToBookmark.add(currentPdfBookmark);
    }

    return pdfItemsToBookmark;
  }

  /**
   * If no bookmark exists for the page, one is created from it. A bookmark flagged as deleted is
   * restored by clearing the flag, and an active one is flagged and removed, so repeated selection
   * toggles the bookmark.
   */
  @Override public void onBookmarkItemSelected(int pageIndex) {
    int publicationId = issueInformation.getPublicationId();
    int issueId = issueInformation.getIssueId();
    PdfBookmark pdfBookmark = getPdfBookmark(publicationId, issueId, pageIndex);
    if (pdfBookmark == null) {
      addBookmark(pageIndex);
    } else if (pdfBookmark.getIsDeleted()) {
      addBookmark(pdfBookmark);
    } else {
      removeBookmark(pdfBookmark);
    }
  }

  @Override public void sendEmailToRecipients(String recipientEmail) {
    sdkNavigator.sendEmailToRecipients(recipientEmail);
  }

  /**
   * Only the mobile-data restriction gets its own error view; any other failure offers a retry.
   */
  @Override public void onDownloadError(Exception exception) {
    if (exception instanceof CalnovoErrorType.MobileDataDownloadNotAllowed) {
      view.showForbiddenDownloadError((CalnovoErrorType.MobileDataDownloadNotAllowed) exception);
    } else {
      view.showRetryView();
    }
  }

  /**
   * The callback ignores the mobile-data flag it receives and returns null.
   */
  @Override public void startDownloader() {
    engineManager.startDownloader(mobileDataDownloadNotAllowed -> null);
  }

  @Override public void trackClickHyperlink(SparseArray<String> hyperlinkParameters) {
    calnovoAnalyticsRepository.trackEvent(R.string.zsdk_an_action_click_reader_hyperlink, hyperlinkParameters);
  }

  @Override public ArrayList<ThumbnailItem> getThumbnails() {
    return createThumbnailItems();
  }

  /**
   * When the page or spread has stories, a single story opens directly in the HTML reader and
   * several show a picker. When it has none, the nearest story pages before and after are gathered
   * and handled the same way under a different title. If there are no stories anywhere, nothing
   * happens.
   */
  @Override public void onTextModeClicked(final int currentPage) {
    List<StoriesAvailableOnPageViewItem> storiesInPageOrSpread = getStoriesInPageOrSpread(currentPage);
    if (storiesInPageOrSpread.size() == 0) {
      // Relies on storiesByPage having been built by the call above.
      List<StoriesAvailableOnPageViewItem> foundStoriesNearPage = findAvailableStories(currentPage);
      if (foundStoriesNearPage.size() > 1) {
        view.showStoriesAtThisPageDialog(foundStoriesNearPage, R.string.zsdk_available_articles);
      } else if (foundStoriesNearPage.size() > 0) {
        int firstStoryId = foundStoriesNearPage.get(0).getStoryId();
        navigateToHtmlReader(firstStoryId);
      }
    } else {
      if (storiesInPageOrSpread.size() > 1) {
        view.showStoriesAtThisPageDialog(storiesInPageOrSpread, R.string.zsdk_articles_at_this_page);
      } else {
        int firstStoryId = storiesInPageOrSpread.get(0).getStoryId();
        navigateToHtmlReader(firstStoryId);
      }
    }
  }

  @Override public void checkCurrentThemeToShowSwitchToTextModeDialog() {
    if (readerCustomizationInteractor.isReaderLightThemeSelected()) {
      view.showSWitchToTextModeDialogInLightTheme();
    } else if (readerCustomizationInteractor.isReaderSepiaThemeSelected()) {
      view.showSWitchToTextModeDialogInSepiaTheme();
    } else if (readerCustomizationInteractor.isReaderGreyThemeSelected()) {
      view.showSWitchToTextModeDialogInGreyTheme();
    } else if (readerCustomizationInteractor.isReaderDarkThemeSelected()) {
      view.showSwitchToTextModeDialogInDarkTheme();
    }
  }

  /**
   * Builds the cache if needed, then returns the stories keyed at currentPage and, in landscape,
   * also at currentPage+1. The two lists are merged through a LinkedHashSet, so a story listed on
   * both pages appears once and the left page's order comes first. If neither key has stories, the
   * result is an empty list rather than null.
   */
  public List<StoriesAvailableOnPageViewItem> getStoriesInPageOrSpread(int currentPage) {
    initializeStoriesByPage();
    List<StoriesAvailableOnPageViewItem> storiesFound = new ArrayList<>();
    if (storiesByPage != null) {
      LinkedHashSet<StoriesAvailableOnPageViewItem> uniqueStories = new LinkedHashSet<>();
      List<StoriesAvailableOnPageViewItem> storiesLeftPage;
      List<StoriesAvailableOnPageViewItem> storiesRightPage;
      if (view.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
        storiesLeftPage = storiesByPage.get(currentPage);
        storiesRightPage = storiesByPage.get(currentPage + 1);
      } else {
        storiesLeftPage = storiesByPage.get(currentPage);
        storiesRightPage = null;
      }
      if (storiesLeftPage != null)
        uniqueStories.addAll(storiesLeftPage);
      if (storiesRightPage != null)
        uniqueStories.addAll(storiesRightPage);
      storiesFound.addAll(uniqueStories);
    }
    return storiesFound;
  }

  @Override public void navigateToHowTo(String sourceScreen) {
    trackNavigateToHowTo(sourceScreen);
    sdkNavigator.navigateToHowTo();
  }

  @Override public void isTextModeEnable() {
    if (interactor.isTextModeEnable()) {
      view.enableSwitchToTextOption();
    } else {
      view.disableSwitchToTextOption();
    }
  }

  /**
   * The view is closed first, and its error flag is read after closing and passed to the
   * navigator.
   */
  @Override public void navigateToHtmlReader(int storyId) {
    view.close();
    sdkNavigator.navigateToHtmlReader(storyId, issueInformation, view.isShowingError());
  }

  /**
   * Only absolute URLs are tracked and opened; any other string is ignored. The story id sent is
   * lastStoryIdShown, which may still be -1.
   */
  @Override public void navigateToUrl(String url) {
    int storyIndex = view.getCurrentStoryIndex();
    if (StringUtils.isAbsoluteUrl(url)) {
      view.trackClickReaderHyperlink(issueInformation, storyIndex, lastStoryIdShown, url, ReadMode.PDF, null);
      sdkNavigator.navigateToUrl(url);
    }
  }

  /**
   * Restores a bookmark flagged as deleted by clearing the flag and saving it again through
   * createPdfBookmark.
   */
  private void addBookmark(PdfBookmark pdfBookmark) {
    pdfBookmark.setIsDeleted(false);
    createPdfBookmark(pdfBookmark);
    view.animateBookmarkSet(pdfBookmark.getPdfIndex());
    view.toggleBookmarks(true);
    view.trackAddPdfBookmark(pdfBookmark.getPdfIndex());
  }

  /**
   * Creates a new bookmark from the page number; mapPdfBookmarkFromCurrentPage converts it to an
   * index.
   */
  private void addBookmark(int pageIndex) {
    PdfBookmark pdfBookmark = mapPdfBookmarkFromCurrentPage(pageIndex);
    createPdfBookmark(pdfBookmark);
    view.animateBookmarkSet(pdfBookmark.getPdfIndex());
    view.toggleBookmarks(true);
    view.trackAddPdfBookmark(pdfBookmark.getPdfIndex());
  }

  /**
   * The deleted flag is set before the bookmark is handed to removePdfBookmark, so the object
   * passed on carries that flag.
   */
  private void removeBookmark(PdfBookmark pdfBookmark) {
    pdfBookmark.setIsDeleted(true);
    removePdfBookmark(pdfBookmark);
    view.toggleBookmarks(false);
    view.trackDeletePdfBookmark(pdfBookmark.getPdfIndex());
  }

  /**
   * Combines the nearest story list at or below currentPage with the nearest one at or above it,
   * and either side may be absent. For example, with stories keyed at 2 and 7 and currentPage 4,
   * both lists are returned.
   */
  private List<StoriesAvailableOnPageViewItem> findAvailableStories(int currentPage) {
    List<StoriesAvailableOnPageViewItem> storiesFoundOnPage = new ArrayList<>();
    List<StoriesAvailableOnPageViewItem> storiesFoundLeftSide =
        findAvailableStoriesOnLeftSide(currentPage);
    List<StoriesAvailableOnPageViewItem> storiesFoundRightSide =
        findAvailableStoriesOnRightSide(currentPage);
    if (storiesFoundLeftSide != null) storiesFoundOnPage.addAll(storiesFoundLeftSide);
    if (storiesFoundRightSide != null) storiesFoundOnPage.addAll(storiesFoundRightSide);
    return storiesFoundOnPage;
  }

  /**
   * Walks every page index from 0 to getNumPdfPages()-1 and builds a thumbnail for each index
   * found among the stored rows. Missing pages are logged and skipped, so the result can be
   * shorter than the page count.
   */
  private ArrayList<ThumbnailItem> createThumbnailItems() {
    ArrayList<ThumbnailItem> thumbnailsItems = new ArrayList<>();
    Collection<PdfTable> pdfTables = interactor.getIssuePages(issueInformation.getIssueId());

    SparseArray<PdfTable> pageMap = new SparseArray<>();
    for (PdfTable pdfPage : pdfTables) {
      pageMap.put(pdfPage.getIndex(), pdfPage);
    }

    for (int x = 0; x < issueInformation.getNumPdfPages(); x++) {
      PdfTable pdfPage = pageMap.get(x);
      if (pdfPage != null) {
        File pathFileThumbnail =
            interactor.getPageThumbnail(issueInformation.getPublicationId(), issueInformation.getIssueId(), x);
        ThumbnailItem thumbnailItem =
            new ThumbnailItem(pdfPage.getFolioNumber(), x, pathFileThumbnail, pdfPage.getThumbnail());
        thumbnailsItems.add(thumbnailItem);
      } else {
        String message = "Missing page " + x + " of issue " +
            issueInformation.getIssueId() + " from publication " + issueInformation.getPublicationId();
        AnalyticsTracker.AnalyticsEvents.logError(TAG, message, new CalnovoErrorType.ContentError(message));
        Log.e(TAG, message);
      }
    }

    // If the issue has no thumbnails at all, one more error is logged, but an empty list is still
    // returned.
    if (thumbnailsItems.size() == 0) {
      String message = "Missing thumbnails for issue " + issueInformation.getIssueId() + " from publication " +
          issueInformation.getPublicationId();
      AnalyticsTracker.AnalyticsEvents.logError(TAG, message, new CalnovoErrorType.ContentError(message));
      Log.e(TAG, message);
    }

    return (ArrayList<ThumbnailItem>) thumbnailsItems;
  }

  /**
   * Loads the story-page links and the issue stories only once; later calls reuse the map.
   */
  private void initializeStoriesByPage() {
    if (storiesByPage == null) {
      List<StoryPdfTable> storyPageTables = interactor.getStoryPageTablesPerIssue();
      List<StoriesTable> issueStories = interactor.getIssueStories();
      storiesByPage = getStoriesByPage(storyPageTables, issueStories);
    }
  }

  /**
   * Scans downward from currentPage to key 0 and returns the first list found, or null if none
   * exists.
   */
  private List<StoriesAvailableOnPageViewItem> findAvailableStoriesOnLeftSide(int currentPage) {
    List<StoriesAvailableOnPageViewItem> storiesLeftPage = null;
    if (storiesByPage != null) {
      int pageIndex = currentPage;
      while (storiesLeftPage == null && pageIndex >= 0) {
        storiesLeftPage = storiesByPage.get(pageIndex);
        pageIndex--;
      }
    }
    return storiesLeftPage;
  }

  /**
   * Scans upward from currentPage while the key is below getNumPdfPages() and returns the first
   * list found, or null.
   */
  private List<StoriesAvailableOnPageViewItem> findAvailableStoriesOnRightSide(int currentPage) {
    List<StoriesAvailableOnPageViewItem> storiesRightPage = null;
    if (storiesByPage != null) {
      int pageIndex = currentPage;
      while (storiesRightPage == null && pageIndex < issueInformation.getNumPdfPages()) {
        storiesRightPage = storiesByPage.get(pageIndex);
        pageIndex++;
      }
    }
    return storiesRightPage;
  }

  private boolean pageHasStories(List<StoriesAvailableOnPageViewItem> storyPages) {
    return storyPages != null && !storyPages.isEmpty();
  }

  /**
   * Converts the 1-based page number to a 0-based index, with both 0 and 1 mapping to 0; for 5 the
   * index is 4. That index is used for the fingerprint, the page row and the bookmark's page, and
   * both date fields get the same current time.
   */
  private PdfBookmark mapPdfBookmarkFromCurrentPage(int currentPage) {
    int pageIndex = 0;
    if (currentPage != 0) {
      pageIndex = currentPage - 1;
    }

    final Date currentDate = Calendar.getInstance().getTime();
    String fingerprint = getBookmarkFingerprint(pageIndex);
    // Throws if the index is beyond the number of stored pages, because the row is taken by
    // position.
    PdfTable pdfTable = getPdfTableFromCurrentPage(pageIndex);

    return new PdfBookmark(-1,
        issueInformation.getPublicationId(),
        issueInformation.getIssueId(),
        pageIndex,
        issueInformation.getPublicationName(),
        issueInformation.getIssueName(),
        issueInformation.getIssueCover(),
        pdfTable.getThumbnail(),
        pdfTable.getFolioNumber(),
        currentDate,
        currentDate,
        issueInformation.getPublishDate(),
        Boolean.FALSE,
        Long.valueOf(userRepository.getUserId()),
        fingerprint);
  }

  /**
   * Matches each story-page link to the issue stories by story id and adds a view item under the
   * page's index plus one. A story linked to several pages appears under each of them. Every link
   * is compared with every story.
   */
  private SparseArray<List<StoriesAvailableOnPageViewItem>> getStoriesByPage(List<StoryPdfTable> storyPageTables,
      List<StoriesTable> storiesTables) {
    SparseArray<List<StoriesAvailableOnPageViewItem>> storyByPage = new SparseArray<>();

    for (StoryPdfTable storyPdfTable : storyPageTables) {
      if (storyPdfTable.getPage() != null && storyPdfTable.getStory() != null) {
        int pageNumber = storyPdfTable.getPage().getIndex() + 1;
        int storyId = storyPdfTable.getStory().getStoryId();
        for (StoriesTable storiesTable : storiesTables) {
          if (storyId == storiesTable.getStoryId()) {
            populateStoriesByPage(storyByPage, pageNumber, storiesTable);
          }
        }
      } else {
        // Links that lack a page or a story are skipped. The exception is only built to carry a
        // message to the error log and is never thrown.
        NullPointerException nullException;
        if (storyPdfTable.getStory() != null) {
          if (storyPdfTable.getStory().getIssue() != null) {
            nullException = new NullPointerException("Page from StoryPdfTable " +
                storyPdfTable.getStory().getIssue().getIssueId() + " is null");
          } else {
            nullException = new NullPointerException("Issue from story " + storyPdfTable.getStory() + " is null");
          }
        } else {
          if (storyPdfTable.getPage().getIssue() != null) {
            nullException = new NullPointerException("Story from StoryPdfTable " +
                storyPdfTable.getPage().getIssue().getIssueId() + " is null");
          } else {
            nullException = new NullPointerException("Issue from page " + storyPdfTable.getPage() + " is null");
          }
        }
        AnalyticsTracker.AnalyticsEvents.logError(TAG, nullException.getMessage(), nullException);
      }
    }

    return storyByPage;
  }

  /**
   * Appends to the page's existing list or to a new one. The list is stored only after an item is
   * added, so a page whose stories all fail gets no entry, which keeps cached lists non-empty.
   */
  private void populateStoriesByPage(SparseArray<List<StoriesAvailableOnPageViewItem>> storyByPage, int pageNumber,
      StoriesTable storiesTable) {

    List<StoriesAvailableOnPageViewItem> listStoriesAvailables = storyByPage.get(pageNumber);

    if (listStoriesAvailables == null) {
      listStoriesAvailables = new ArrayList<>();
    }

    try {
      File fileThumbnail = interactor.getLocalStoryThumbnailPath(storiesTable.getStoryId(),
          storiesTable.getThumbnail());
      boolean isDefaultStoryBookmark =
          isStoryBookmark(issueInformation.getPublicationId(), issueInformation.getIssueId(),
              storiesTable.getStoryId());
      StoriesAvailableOnPageViewItem storyItem =
          new StoriesAvailableOnPageViewItem(storiesTable.getStoryId(), storiesTable.getTitle(),
              storiesTable.getThumbnail(), fileThumbnail, isDefaultStoryBookmark, pageNumber);
      listStoriesAvailables.add(storyItem);
      storyByPage.put(pageNumber, listStoriesAvailables);
    } catch (MalformedURLException exception) {
    } catch (SQLException exception) {
      view.showError(exception);
    }
  }

  /**
   * Returns currentPage divided by the page count as a percentage, so page 5 of 20 gives 0.25 ×
   * 100 = 25. Because this is float division, a page count of 0 yields NaN or infinity rather than
   * an exception.
   */
  private float getReadingProgress(int currentPage) {
    float numerator = ((float) currentPage) / issueInformation.getNumPdfPages();
    return numerator * TOTAL_READING_PROGRESS;
  }

  /**
   * Records the source screen as the only parameter of the how-to click action, before the
   * navigation happens.
   */
  private void trackNavigateToHowTo(String sourceScreen) {
    SparseArray<String> parameterMap = new SparseArray<>();
    parameterMap.put(R.string.zsdk_an_param_sourcescreen, sourceScreen);
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_click_howto_navigate, parameterMap);
  }

  /**
   * Picks the row by its position in the collection, not by its stored page index, so it assumes
   * the rows come back ordered by page.
   */
  private PdfTable getPdfTableFromCurrentPage(int currentPage) {
    Collection<PdfTable> pdfTables = interactor.getIssuePages(
        issueInformation.getIssueId());
    ArrayList<PdfTable> pdfTablelist = new ArrayList<>(pdfTables);
    return pdfTablelist.get(currentPage);
  }

  /**
   * Returns the MD5 of the user id, the literal PDF, the project id, the publication id, the issue
   * id and the page index, concatenated without separators.
   */
  private String getBookmarkFingerprint(int currentPage) {
    return StringUtils.convertToMD5(
        String.valueOf(userRepository.getUserId())
            + "PDF"
            + String.valueOf(userRepository.getProjectId())
            + String.valueOf(issueInformation.getPublicationId())
            + String.valueOf(issueInformation.getIssueId())
            + currentPage
    );
  }
}
