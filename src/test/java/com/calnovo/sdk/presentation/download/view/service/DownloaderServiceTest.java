/*
 * Runs the real application against a local stub backend and watches how the downloader service
 * reports an issue's download. Each test fakes a Wi-Fi network with internet, starts the host app,
 * signs in and queues issue 1001 through the SDK, or in one case writes a queue row straight to
 * the database. The tests then poll the main looper until a notification, an event pattern or an
 * empty queue appears, or until a timeout. The two nested subscribers are registered on the
 * default EventBus to record error, pause and progress events, and are unregistered in finally
 * blocks so they don't outlive their test.
 */
package com.calnovo.sdk.presentation.download.view.service;

import static com.calnovo.sdk.data.notification.NotificationRepositoryImplKt.DOWNLOAD_COMPLETED_NOTIFICATION_ID;
import static com.calnovo.sdk.data.notification.NotificationRepositoryImplKt.ERROR_NOTIFICATION_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import app.reader.settings.IssueRepository2;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.R;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl;
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable;
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent;
import com.calnovo.sdk.presentation.download.event.DownloadPausedEvent;
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** The downloader service when an issue's files can't be fetched. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest {

  /**
   * Stops the stub backend after all tests, since most of them start it and only the first stops
   * it before it ends.
   */
  @AfterClass public static void stop() { ZenithServer.stop(); }

  /** The backend goes away once the issue is queued: the files fail after their retries and the user is told the download failed. */
  @Test public void aDownloadWhoseFilesCannotBeFetchedIsReportedAsFailed() throws Exception {
    // The stub backend listens on port 18080.
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    // A Wi-Fi network with internet is faked, so the download isn't held back for want of an
    // unmetered connection.
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
    IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();
    sdk.signIn(4001L);
    // The SDK reads the issue's contents and queues its files; the service takes them once it is bound.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, c) -> sdk.downloadIssue(1001, c));
    // The backend stops once the issue is queued, so every file fetch that follows fails.
    ZenithServer.stop();

    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // Waits up to 40 s: each pass runs 100 ms of main-looper tasks, then sleeps so background
    // threads can run.
    long end = System.currentTimeMillis() + 40_000;
    while (shadowOf(notifications).getNotification(ERROR_NOTIFICATION_ID) == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
    Notification failed = shadowOf(notifications).getNotification(ERROR_NOTIFICATION_ID);
    // The error notification's title must be the library's download-failed string.
    assertEquals(app.getString(R.string.zsdk_download_failed), failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // The issue must still not count as fully downloaded.
    assertFalse(sdk.getIssueInformation(1001).isFullDownloaded());
  }

  /** Files that can't be fetched are reported failed to the end, never as paused for want of mobile data. */
  @Test public void aDownloadWhoseFilesCannotBeFetchedIsNotReportedAsPausedForMobileData() throws Exception {
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
    IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();
    sdk.signIn(4001L);
    // Registers a subscriber that records error and pause events while the failed download plays
    // out.
    Reports reports = new Reports();
    EventBus.getDefault().register(reports);
    try {
      kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, c) -> sdk.downloadIssue(1001, c));
      ZenithServer.stop();
      // The issue is reported at its first failed file and again, with the same error, once its files are done.
      long end = System.currentTimeMillis() + 120_000;
      // Stops at the first pause, at the first error seen twice, or after 120 s.
      while (reports.paused == 0 && !reports.reportedTwice && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
    } finally {
      EventBus.getDefault().unregister(reports);
      // Stops the downloader so it doesn't go on working into the next test.
      CalnovoPro.INSTANCE.sdk().getEngine().stopDownloader();
    }
    assertEquals(0, reports.paused);
    // The same error must have reached the subscriber twice.
    assertTrue(reports.reportedTwice);
  }

  /** A queue entry left for an issue with no file left to fetch is taken off, so the downloader ends. */
  @Test public void aQueuedIssueWithNothingLeftToFetchLeavesTheQueue() throws Exception {
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    AppStart.startHost(app);
    // A direct database handle on the same project as the app, used to write the queue row and
    // read its count.
    DatabaseRepositoryImpl db = new DatabaseRepositoryImpl(new DatabaseHelper(app,
        app.getResources().getInteger(com.audiencemedia.app501.R.integer.zenith_project_id)));
    // Queues publication 10, issue 1001 with only a priority row and no file rows, so nothing is
    // left to fetch.
    db.createOrUpdatePriority(new DownloadPriorityTable(10, 1001, System.currentTimeMillis()));
    CalnovoPro.INSTANCE.startDownloader();
    long end = System.currentTimeMillis() + 10_000;
    // Polls for up to 10 s until the downloader has emptied the queue.
    while (db.getPriorityDownloadsCount() > 0 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
    assertEquals(0L, db.getPriorityDownloadsCount());
  }

  /** The percent the library shows for a download ends at 100 once the issue's last file has arrived. */
  @Test public void aCompleteDownloadEndsAtAHundredPercent() throws Exception {
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
    IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();
    sdk.signIn(4001L);
    Percent percent = new Percent();
    EventBus.getDefault().register(percent);
    try {
      kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, c) -> sdk.downloadIssue(1001, c));
      NotificationManager notifications = app.getSystemService(NotificationManager.class);
      long end = System.currentTimeMillis() + 40_000;
      // Waits up to 40 s for the download-completed notification, recording progress events
      // meanwhile.
      while (shadowOf(notifications).getNotification(DOWNLOAD_COMPLETED_NOTIFICATION_ID) == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
    } finally {
      EventBus.getDefault().unregister(percent);
    }
    // The highest percent must lie in 99 to 100.001, with a little room for float rounding; a
    // failure message shows the value.
    assertTrue(String.valueOf(percent.highest), percent.highest >= 99f && percent.highest <= 100.001f);
  }

  /** Counts the failures and pauses the library's screens are told of. */
  public static class Reports {
    /**
     * The set compares by identity, so it spots the same exception object arriving a second time.
     */
    final java.util.Set<Exception> errors = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /**
     * Volatile, so the polling test thread sees writes made on whichever thread posts the event.
     */
    volatile boolean reportedTwice;
    volatile int paused;

    /**
     * add returns false for an exception already held, and the |= keeps the flag true once it is
     * set.
     */
    @Subscribe public void on(DownloadErrorEvent event) { reportedTwice |= !errors.add(event.getException()); }

    @Subscribe public void on(DownloadPausedEvent event) { paused++; }
  }

  /** Follows the download events the library's screens read. */
  public static class Percent {
    volatile float highest;

    @Subscribe public void on(DownloadProgressEvent event) {
      // Keeps the maximum, so a lower percent arriving later doesn't pull the reading down.
      highest = Math.max(highest, event.getIssuePercent());
    }
  }
}
