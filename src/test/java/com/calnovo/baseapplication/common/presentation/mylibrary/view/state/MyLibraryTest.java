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
import androidx.fragment.app.Fragment;
import app.catalog.dto.ValidityStatus;
import app.domain.interactor.CalnovoSdkInteractorImpl;
import app.domain.interactor.ZenithSignInInteractorImpl;
import app.injection.component.AppComponent;
import app.interactor.auth.CommonSignInInteractorImpl;
import app.library.model.DownloadStatus2;
import app.library.model.MyLibraryIssueView;
import app.library.model.MyLibraryRecyclerItem;
import app.library.model.SortOption;
import app.shortcut.presenter.ShortcutPresenterImpl;
import app.shortcut.repository.ShortcutRepositoryImpl;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import e.i.e.review.flow.ReviewFlowControllerImpl;
import e.i.e.review.manager.ReviewFlowManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** My Library (job 16) and its sync service (job 24) from Home's Library tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  private final AppComponent graph = ((CalnovoApplication) app).getApplicationComponent();
  private MyLibraryFragment library;

  /** Signs the reader in through the app's own sign-in interactors, as the sign-in form does. */
  private void signIn() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    CommonSignInInteractorImpl decorator = new CommonSignInInteractorImpl(graph.authenticationDatabaseRepository(),
        graph.userManagerRepository(), graph.newsstandsDatabaseRepository(),
        new CalnovoSdkInteractorImpl(graph.calnovoSdkRepository(),
            new ReviewFlowControllerImpl(new ReviewFlowManager(host), graph.userManagerRepository()),
            new ShortcutPresenterImpl(new ShortcutRepositoryImpl(app))),
        graph.calnovoAnalyticsRepository(), graph.provideLocalyticsRepository());
    ZenithSignInInteractorImpl signIn = new ZenithSignInInteractorImpl(graph.authenticationBackendRepository(),
        graph.authenticationConfigurationInteractor(), decorator, "email");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> signIn.signIn("reader@calnovo.test", "Reader#2024", cont));
    // The library sync service, created as the Library tab binds it, syncs the reader's library.
    AppStart.startHost(app);
    settle(() -> graph.libraryConfigurationRepository().isLibrarySynced());
  }

  /** Opens Home on the Library tab (as the /library link does) and waits until the tab has loaded. */
  private HomeActivity openLibrary(BooleanSupplier loaded) throws Exception {
    Intent intent = new Intent(app, HomeActivity.class).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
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
    openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
  }

  private static List<Integer> ids(List<MyLibraryRecyclerItem> items) {
    List<Integer> ids = new ArrayList<>();
    for (MyLibraryRecyclerItem item : items) if (item.getIssueView() != null) ids.add(item.getIssueView().getIssueId());
    return ids;
  }

  private List<LibraryIssueTable> stored() throws Exception {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> graph.newsstandsDatabaseRepository().getLibraryIssues(cont));
  }

  /** Waits until the stored issue holds the archive state and is marked as sent to the backend. */
  private boolean backendHas(boolean archived) throws Exception {
    BooleanSupplier synced = () -> {
      try {
        return stored().get(0).isArchived() == archived && stored().get(0).isSynchronized();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    };
    settle(synced);
    return synced.getAsBoolean();
  }

  /** The device's network: on Wi-Fi or mobile data (a transport), or offline (none). */
  private void online(int... transports) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = null;
    if (transports.length > 0) {
      caps = ShadowNetworkCapabilities.newInstance();
      shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      for (int t : transports) shadowOf(caps).addTransportType(t);
    }
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  @Test public void libraryTabListsTheReadersEntitledIssues() throws Exception {
    openReadersLibrary();
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    assertEquals(1001, stored().get(0).getIssueId());
  }

  @Test public void archiveMovesTheIssueToTheArchivedTabAndBackAndTellsTheBackend() throws Exception {
    openReadersLibrary();
    MyLibraryIssueView issue = library.injectedPresenter.getDataSet().get(0).getIssueView();

    library.onArchiveEntitlementViewClicked(issue, true);
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getArchivedDataSet()));
    assertTrue(ids(library.injectedPresenter.getDataSet()).isEmpty());
    assertTrue(backendHas(true));

    library.onArchiveEntitlementViewClicked(issue, false);
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    assertTrue(ids(library.injectedPresenter.getArchivedDataSet()).isEmpty());
    assertTrue(backendHas(false));
  }

  @Test public void downloadRunsTheSdkDownloaderAndFillsTheDownloadedTab() throws Exception {
    openReadersLibrary();
    online(NetworkCapabilities.TRANSPORT_WIFI);
    library.onDownloadEntitlementViewClicked(library.injectedPresenter.getDataSet().get(0).getIssueView());
    settle(() -> !library.injectedPresenter.getDownloadedDataSet().isEmpty()
        && library.injectedPresenter.getDownloadedDataSet().get(0).getIssueView().getDownloadStatus() == DownloadStatus2.Downloaded.INSTANCE);

    assertEquals(DownloadStatus2.Downloaded.INSTANCE, library.injectedPresenter.getDownloadedDataSet().get(0).getIssueView().getDownloadStatus());
    assertTrue(graph.calnovoSdkRepository().getIssueInformation(1001).isFullDownloaded());
  }

  @Test public void sortDialogChoiceIsAppliedAndKept() throws Exception {
    openReadersLibrary();
    library.onOptionsItemSelected(new RoboMenuItem(R.id.filter_action));
    shadowOf(Looper.getMainLooper()).idle();
    MyLibrarySortDialogFragment dialog = (MyLibrarySortDialogFragment)
        library.requireActivity().getSupportFragmentManager().findFragmentByTag("MyLibrarySortDialogFragment");
    dialog.requireView().findViewById(R.id.alphabetical_sort_type).performClick();
    dialog.requireView().findViewById(R.id.done_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(SortOption.TitleSort.INSTANCE, library.injectedPresenter.getSortingSelected());
    assertEquals(SortOption.TitleSort.INSTANCE, graph.libraryConfigurationRepository().getMyLibrarySortType());
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
  }

  @Test public void revokedAndHiddenIssuesLeaveTheLibraryWithANotice() throws Exception {
    AppStart.run();
    signIn();
    for (ValidityStatus status : new ValidityStatus[] {ValidityStatus.REVOKED, ValidityStatus.ARCHIVED}) {
      LibraryIssueTable row = new LibraryIssueTable();
      row.setIssueId(1990 + status.ordinal());
      row.setPublicationId(10);
      row.setName("Gone " + status);
      row.setEntitlementStatus(status.ordinal());
      graph.newsstandsDatabaseRepository().insertOrUpdateLibraryIssue(row).toBlocking().single();
    }
    openLibrary(() -> !library.injectedPresenter.getDataSet().isEmpty());
    settle(() -> { try { return stored().size() == 1; } catch (Exception e) { throw new IllegalStateException(e); } });

    assertEquals(1001, stored().get(0).getIssueId());
    assertEquals(Arrays.asList(1001), ids(library.injectedPresenter.getDataSet()));
    // Both notices share one notification slot: the later one shows.
    List<Notification> notices = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals(1, notices.size());
    String notice = notices.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    assertTrue(notice, notice.equals("Gone ARCHIVED was archived")
        || notice.equals("Gone REVOKED is no longer available in your library"));
  }
}
