/*
 * Robolectric tests of the Library tab that sign a reader in through the app's own interactors,
 * wait for the library sync, open Home on the Library tab and then check the lists held by
 * MyLibraryFragment's presenter, the issue rows stored in the database and the backend's state.
 * Every repository comes from the application's AppComponent, and the library field, set by
 * openLibrary, is what tab() and the tests read. Tests that open the library first call
 * AppStart.run() and then signIn(), directly or through openReadersLibrary. bookmarksOnBackend
 * talks HTTP straight to the server on port 18080 to seed or read bookmarks, and settle waits up
 * to 20 s while a condition is false.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Parcel;
import android.view.MenuItem;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.catalog.dto.ValidityStatus;
import app.domain.interactor.CalnovoSdkInteractorImpl;
import app.domain.interactor.ZenithSignInInteractorImpl;
import app.injection.component.AppComponent;
import app.interactor.auth.CommonSignInInteractorImpl;
import app.library.model.DownloadStatus2;
import app.library.model.MyLibraryIssueView;
import app.library.model.MyLibraryRecyclerItem;
import app.library.model.ParcelableChoice;
import app.library.model.ParcelableChoice2;
import app.library.model.SortOption;
import app.shortcut.presenter.ShortcutPresenterImpl;
import app.shortcut.repository.ShortcutRepositoryImpl;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LibraryDtosMapperKt;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.domain.model.external.PdfBookmark;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.calnovo.sdk.utils.StringUtils;
import e.i.e.review.flow.ReviewFlowControllerImpl;
import e.i.e.review.manager.ReviewFlowManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** My Library and its sync service from Home's Library tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

  /**
   * The server is started once for the whole class, on the port that call() addresses directly.
   */
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The cast requires the test application to be CalnovoApplication; its component supplies the
   * repositories the tests inspect and the parts signIn assembles.
   */
  private final AppComponent graph = ((CalnovoApplication) app).getApplicationComponent();
  /**
   * Stays null until openLibrary finds the fragment; tab() and the tests dereference it.
   */
  private MyLibraryFragment library;

  /** Signs the reader in through the app's own sign-in interactors, as the sign-in form does. */
  private void signIn() throws Exception {
    // A bare activity exists only because ReviewFlowManager is constructed with one.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The sign-in chain is assembled by hand from the graph's repositories, with the SDK
    // interactor nested inside the decorator that ZenithSignInInteractorImpl receives.
    CommonSignInInteractorImpl decorator = new CommonSignInInteractorImpl(graph.authenticationDatabaseRepository(),
        graph.userManagerRepository(), graph.newsstandsDatabaseRepository(),
        new CalnovoSdkInteractorImpl(graph.calnovoSdkRepository(),
            new ReviewFlowControllerImpl(new ReviewFlowManager(host), graph.userManagerRepository()),
            new ShortcutPresenterImpl(new ShortcutRepositoryImpl(app))),
        graph.calnovoAnalyticsRepository(), graph.provideLocalyticsRepository());
    ZenithSignInInteractorImpl signIn = new ZenithSignInInteractorImpl(graph.authenticationBackendRepository(),
        graph.authenticationConfigurationInteractor(), decorator, "email");
    // runBlocking bridges to the suspend signIn: the lambda passes its continuation as the last
    // argument, and the call blocks until sign-in completes.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> signIn.signIn("reader@calnovo.test", "Reader#2024", cont));
    // The library sync service, created as the Library tab binds it, syncs the reader's library.
    AppStart.startHost(app);
    // Waits until the configuration repository reports the library as synced.
    settle(() -> graph.libraryConfigurationRepository().isLibrarySynced());
  }

  /** Opens Home on the Library tab (as the /library link does) and waits until the tab has loaded. */
  private HomeActivity openLibrary(BooleanSupplier loaded) throws Exception {
    // TAB_MENU_ID_EXTRA with menu_read makes Home start on the Library tab.
    Intent intent = new Intent(app, HomeActivity.class).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    // Re-scans Home's top-level fragments on each pass; because && short-circuits, loaded is only
    // evaluated once library is set, so the supplier may dereference library.
    settle(() -> {
      for (Fragment f : home.getSupportFragmentManager().getFragments()) {
        if (f instanceof MyLibraryFragment) library = (MyLibraryFragment) f;
      }
      return library != null && loaded.getAsBoolean();
    });
    return home;
  }

  private void openReadersLibrary() throws Exception {
    AppStart.run();
    signIn();
    // A non-empty data set means the synced issues reached the presenter.
    openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
  }

  private static List<Integer> ids(List<MyLibraryRecyclerItem> items) {
    List<Integer> ids = new ArrayList<>();
    // Items whose getIssueView() is null are skipped, so only issue rows contribute ids.
    for (MyLibraryRecyclerItem item : items) if (item.getIssueView() != null) ids.add(item.getIssueView().getIssueId());
    return ids;
  }

  private List<LibraryIssueTable> stored() throws Exception {
    // runBlocking calls the suspend database query and returns the stored rows.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> graph.newsstandsDatabaseRepository().getLibraryIssues(cont));
  }

  /** Waits until the stored issue holds the archive state and is marked as sent to the backend. */
  private boolean backendHas(boolean archived) throws Exception {
    // BooleanSupplier can't throw checked exceptions, so database failures become
    // IllegalStateException; only the first stored row is checked, as these tests hold one issue.
    BooleanSupplier synced = () -> {
      try {
        return stored().get(0).isArchived() == archived && stored().get(0).isSynchronized();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    };
    settle(synced);
    // Checks once more after settle, because settle returns silently at its deadline.
    return synced.getAsBoolean();
  }

  /** The device's network: on Wi-Fi or mobile data (a transport), or offline (none). */
  private void online(int... transports) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = null;
    // With no transports caps stays null, so the active network reports no capabilities;
    // online(TRANSPORT_WIFI) gives an internet-capable Wi-Fi network.
    if (transports.length > 0) {
      caps = ShadowNetworkCapabilities.newInstance();
      shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      for (int t : transports) shadowOf(caps).addTransportType(t);
    }
    // The capabilities are attached to whatever network is currently active.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** The tab of the Library pager of the given type (for issue tabs: the one in the given mode). */
  private <T extends Fragment> T tab(Class<T> type, ParcelableChoice2 mode) {
    for (Fragment f : library.getChildFragmentManager().getFragments()) {
      // A null mode takes the first fragment of the type; otherwise the ActionMode argument must
      // equal mode, and the tests use ArchivedChoice for the tab of current issues and NoneChoice
      // for the archived tab.
      if (type.isInstance(f) && (mode == null || mode.equals(f.requireArguments().getParcelable("ActionMode")))) return type.cast(f);
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** The backend's bookmarks store, read or written directly (as another device of the reader would). */
  private static String bookmarksOnBackend(String method, String body) throws Exception {
    // Client id and secret come from the "oauth" object of the classpath resource
    // stubs/zenith/zenith-data.json.
    JsonObject oauth = JsonParser.parseReader(new InputStreamReader(MyLibraryTest.class.getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
    // Gets an access token with a form-encoded client_credentials grant, then sends the bookmarks
    // request with it.
    String token = JsonParser.parseString(call("oauth/v2/tokens", "POST", null, "grant_type=client_credentials&client_id="
        + oauth.get("client_id").getAsString() + "&client_secret=" + oauth.get("client_secret").getAsString()))
        .getAsJsonObject().get("access_token").getAsString();
    return call("bookmarks/bookmarks", method, token, body);
  }

  private static String call(String path, String method, String token, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
    c.setRequestMethod(method);
    // Only token-bearing calls carry the Bearer header; the token request itself has none.
    if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
    if (body != null) {
      c.setDoOutput(true);
      // The content type follows the token: the token request is form-encoded, bookmark requests
      // send JSON.
      c.setRequestProperty("Content-Type", token != null ? "application/json" : "application/x-www-form-urlencoded");
      // setDoOutput must be on before the body is written; try-with-resources closes the stream
      // and sends the body.
      try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
    }
    // The "\A" delimiter makes the whole response a single token; an empty body makes next()
    // throw, and HttpURLConnection throws on an error status.
    try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) { return in.useDelimiter("\\A").next(); }
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    // The condition is checked before any idling, so a condition already true returns at once
    // without running the looper; after 20 s it returns silently.
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  @Test public void libraryTabListsTheReadersEntitledIssues() throws Exception {
    openReadersLibrary();
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    // The database row confirms the sync stored the same issue the presenter lists.
    assertEquals(1001, stored().get(0).getIssueId());
  }

  @Test public void archiveMovesTheIssueToTheArchivedTabAndBackAndTellsTheBackend() throws Exception {
    openReadersLibrary();
    MyLibraryIssueView issue = library.injectedPresenter.getDataSet().get(0).getIssueView();

    // Archiving moves the issue between the presenter's two data sets at once; the backend check
    // needs a wait.
    library.onArchiveEntitlementViewClicked(issue, true);
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getArchivedDataSet()));
    assertTrue(ids(library.injectedPresenter.getDataSet()).isEmpty());
    // Waits until the stored row is archived and marked synchronized, meaning the change was sent.
    assertTrue(backendHas(true));

    // The same issue view, with false, undoes the archive.
    library.onArchiveEntitlementViewClicked(issue, false);
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    assertTrue(ids(library.injectedPresenter.getArchivedDataSet()).isEmpty());
    assertTrue(backendHas(false));
  }

  @Test public void downloadRunsTheSdkDownloaderAndFillsTheDownloadedTab() throws Exception {
    openReadersLibrary();
    // The device is put on Wi-Fi before the download starts.
    online(NetworkCapabilities.TRANSPORT_WIFI);
    library.onDownloadEntitlementViewClicked(library.injectedPresenter.getDataSet().get(0).getIssueView());
    // Waits until the downloaded set has a row and that row's status is Downloaded, not merely
    // until the row appears.
    settle(() -> !library.injectedPresenter.getDownloadedDataSet().isEmpty()
        && library.injectedPresenter.getDownloadedDataSet().get(0).getIssueView().getDownloadStatus() == DownloadStatus2.Downloaded.INSTANCE);

    assertEquals(DownloadStatus2.Downloaded.INSTANCE, library.injectedPresenter.getDownloadedDataSet().get(0).getIssueView().getDownloadStatus());
    // The SDK repository's own record must also show the issue as fully downloaded.
    assertTrue(graph.calnovoSdkRepository().getIssueInformation(1001).isFullDownloaded());
  }

  @Test public void sortDialogChoiceIsAppliedAndKept() throws Exception {
    openReadersLibrary();
    // A RoboMenuItem with the filter_action id drives the fragment's options handler as a menu tap
    // would.
    library.onOptionsItemSelected(new RoboMenuItem(R.id.filter_action));
    // Lets the dialog be shown before it is looked up by its tag.
    shadowOf(Looper.getMainLooper()).idle();
    MyLibrarySortDialogFragment dialog = (MyLibrarySortDialogFragment)
        library.requireActivity().getSupportFragmentManager().findFragmentByTag("MyLibrarySortDialogFragment");
    dialog.requireView().findViewById(R.id.alphabetical_sort_type).performClick();
    dialog.requireView().findViewById(R.id.done_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(SortOption.TitleSort.INSTANCE, library.injectedPresenter.getSortingSelected());
    // The choice is also saved in the configuration repository, so it outlasts the presenter.
    assertEquals(SortOption.TitleSort.INSTANCE, graph.libraryConfigurationRepository().getMyLibrarySortType());
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
  }

  @Test public void revokedAndHiddenIssuesLeaveTheLibraryWithANotice() throws Exception {
    AppStart.run();
    signIn();
    for (ValidityStatus status : new ValidityStatus[] {ValidityStatus.REVOKED, ValidityStatus.ARCHIVED}) {
      LibraryIssueTable row = new LibraryIssueTable();
      // Each status gets its own issue id, since the two ordinals differ.
      row.setIssueId(1990 + status.ordinal());
      row.setPublicationId(10);
      row.setName("Gone " + status);
      row.setEntitlementStatus(status.ordinal());
      // toBlocking().single() waits until the insert has completed before the next row is written.
      graph.newsstandsDatabaseRepository().insertOrUpdateLibraryIssue(row).toBlocking().single();
    }
    openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
    // Waits until both inserted rows are gone from the database, leaving only the synced issue.
    settle(() -> { try { return stored().size() == 1; } catch (Exception e) { throw new IllegalStateException(e); } });

    assertEquals(1001, stored().get(0).getIssueId());
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    // Both notices share one notification slot: the later one shows.
    List<Notification> notices = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals(1, notices.size());
    String notice = notices.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    // The notice text is passed as the assertion message, so a failure shows what was posted.
    assertTrue(notice, notice.equals("Gone ARCHIVED was archived")
        || notice.equals("Gone REVOKED is no longer available in your library"));
  }

  @Test public void bookmarksTabListsTheReadersSyncedBookmarkAndDeletesIt() throws Exception {
    openReadersLibrary();
    // Story 100101 bookmarked on another device of the reader: its uuid is the fingerprint the SDK gives it.
    String uuid = StringUtils.INSTANCE.convertToMD5("4001TEXT" + app.getResources().getInteger(R.integer.zenith_project_id) + "101001100101");
    // Seeds the backend with one bookmark for the synced issue, as another device of the reader
    // would.
    bookmarksOnBackend("PUT", "[{\"uuid\":\"" + uuid + "\",\"type\":\"TEXT\",\"user_id\":\"4001\",\"publication_id\":\"10\","
        + "\"issue_id\":\"1001\",\"article_id\":\"100101\",\"article_title\":\"Who owns the river?\",\"publication_name\":\"The Meridian Weekly\","
        + "\"issue_name\":\"3 March 2024\",\"issue_cover\":\"\",\"thumbnail\":\"\",\"publish_date\":\"2024-03-03T00:00:00+0000\"}]");
    MyLibraryBookmarksFragment bookmarks = tab(MyLibraryBookmarksFragment.class, null);
    online(NetworkCapabilities.TRANSPORT_WIFI);
    // Wi-Fi is set on the previous line so the refresh can reach the backend.
    bookmarks.refreshBookmarks(); // what pulling the tab down does
    settle(() -> bookmarks.getBookmarks().size() == 1);
    assertEquals(100101, (int) bookmarks.getBookmarks().get(0).getStoryId());

    bookmarks.enableEditMode();
    bookmarks.onSelectAllOptionChanged(true);
    bookmarks.onBulkDeleteClicked(ParcelableChoice2.UnarchivedChoice.INSTANCE);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    BooleanSupplier deleted = () -> {
      try {
        // Deletion must empty the local tab and leave the backend bookmark flagged
        // "is_deleted":true.
        return bookmarks.getBookmarks().isEmpty() && bookmarksOnBackend("GET", null).contains("\"is_deleted\":true");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    };
    settle(deleted);
    assertTrue(deleted.getAsBoolean());
  }

  @Test public void tappingATitleOpensItsIssues() throws Exception {
    AppStart.run();
    signIn();
    // Saved before the library opens, so the tab starts grouped by title.
    graph.libraryConfigurationRepository().saveMyLibrarySortType(SortOption.TitleSort.INSTANCE);
    HomeActivity home = openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
    RecyclerView titles = tab(IssuesByTitleFragment.class, ParcelableChoice2.ArchivedChoice.INSTANCE).requireView().findViewById(R.id.recycler_view);
    settle(() -> titles.getChildCount() > 0);
    titles.getChildAt(0).performClick();

    // Consumes the Intent the title row's click started and builds the issues-by-title screen from
    // it.
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(MyLibraryIssuesByTitleActivity.class.getName(), next.getComponent().getClassName());
    MyLibraryIssuesByTitleActivity byTitle = Robolectric.buildActivity(MyLibraryIssuesByTitleActivity.class, next).setup().get();
    RecyclerView issues = byTitle.findViewById(R.id.recycler_view);
    settle(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() > 0);
    // The reader owns one issue of that title.
    assertEquals(1, issues.getAdapter().getItemCount());
  }

  @Test public void bulkEditArchivesTheSelectedIssues() throws Exception {
    openReadersLibrary();
    IssuesByTitleFragment issues = tab(IssuesByTitleFragment.class, ParcelableChoice2.ArchivedChoice.INSTANCE);
    issues.onEnableIssueViewToEdit();
    issues.onSelectAllChanged(true);
    // Bulk archive with all selected moves issue 1001 to the archived set.
    issues.onBulkArchivedClicked(ParcelableChoice2.ArchivedChoice.INSTANCE);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getArchivedDataSet()));
    // The selection is cleared once the action completes.
    assertTrue(issues.getSelectedIds().isEmpty());

    IssuesByTitleFragment archived = tab(IssuesByTitleFragment.class, ParcelableChoice2.NoneChoice.INSTANCE);
    archived.onEnableIssueViewToEdit();
    archived.onSelectAllChanged(true);
    // No idle follows here; the assertion relies on the presenter's data set already holding the
    // issue.
    archived.onBulkUnArchivedClicked(ParcelableChoice2.NoneChoice.INSTANCE);
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    assertTrue(backendHas(false));
  }

  @Test public void homeRefreshServiceSyncsAPendingArchiveWhenTheConnectionComesBack() throws Exception {
    openReadersLibrary();
    // An archive change made offline: stored, not yet sent.
    graph.newsstandsDatabaseRepository().updateIssueSynchronizedState(10, 1001, false);
    assertFalse(stored().get(0).isSynchronized());

    // The broadcast uses the platform's connectivity-change action, which the refresh service
    // reacts to.
    app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    // Waits until the row is unarchived and marked synchronized again.
    assertTrue(backendHas(false));
  }

  /** A row left in the mobile-data error keeps it when the screen's state is parcelled and read back. */
  @Test public void issueRowKeepsTheMobileDataErrorThroughAParcel() {
    MyLibraryIssueView issue = new MyLibraryIssueView(1, 1001, 10, 71001, "3 March 2024", "The Meridian Weekly", "",
        new Date(), new Date(), true, true, true, true, false, ParcelableChoice.ParcelableAbsent.INSTANCE, 0L, 0f, false, false,
        DownloadStatus2.MobileDataError.INSTANCE);
    Parcel parcel = Parcel.obtain();
    issue.writeToParcel(parcel, 0);
    // Rewinds the parcel so reading starts where writing began.
    parcel.setDataPosition(0);
    assertEquals(DownloadStatus2.MobileDataError.INSTANCE, MyLibraryIssueView.CREATOR.createFromParcel(parcel).getDownloadStatus());
    parcel.recycle();
  }

  /** Each bookmark gets its own list id, whatever its row, story or page numbers. */
  @Test public void bookmarksMapToDistinctListIds() {
    Date now = new Date();
    List<Integer> listIds = new ArrayList<>();
    // Two PDF bookmarks whose first and fourth constructor values differ, plus one story bookmark;
    // all three list ids must differ.
    for (int[] page : new int[][] {{23, 1}, {3, 12}}) {
      PdfBookmark pdf = new PdfBookmark(page[0], 10, 1001, page[1], "The Meridian Weekly", "3 March 2024", "", "", "1",
          now, now, now, false, 4001L, "pdf" + page[0]);
      // The mapper is a Kotlin function object, invoked here with null as its second argument.
      listIds.add(LibraryDtosMapperKt.getMapPdfBookmark().invoke(pdf, null).getListId());
    }
    StoryBookmark story = new StoryBookmark(12345, 10, 1001, 100101, "Who owns the river?", "", "The Meridian Weekly",
        "3 March 2024", "", now, now, now, false, 4001L, "story");
    listIds.add(LibraryDtosMapperKt.getMapStoryBookmark().invoke(story, null).getListId());
    // A set of three means no two list ids are equal.
    assertEquals(3, new HashSet<>(listIds).size());
  }

  /** The first letter typed into the search just opened already filters the library. */
  @Test public void firstLetterTypedInSearchFiltersTheLibrary() throws Exception {
    AppStart.run();
    signIn();
    HomeActivity home = openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
    // The search item is taken from the toolbar menu Home shows while the Library tab is open.
    MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_action);
    search.expandActionView();
    ((SearchView) search.getActionView()).setQuery("Z", false);
    shadowOf(Looper.getMainLooper()).idle();

    // No entitled issue matches "Z", so the filtered data set is empty.
    assertTrue(ids(library.injectedPresenter.getDataSet()).isEmpty());
  }
}
