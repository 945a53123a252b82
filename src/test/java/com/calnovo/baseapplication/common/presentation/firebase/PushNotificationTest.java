/*
 * Robolectric tests that deliver push messages to CalnovoFirebaseMessagingService and check,
 * through the SDK repository, whether an issue link queued a download. push creates the service
 * and hands it a RemoteMessage carrying the link, and issueQueued polls the repository's issue
 * list for issue 1001. The saved automatic-download setting acts as the premium condition, and the
 * first test turns it on between its two pushes.
 */
package com.calnovo.baseapplication.common.presentation.firebase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.injection.component.AppComponent;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.zenith.ZenithServer;

/** A push message reaches PushNotificationHandler; an issue link in it downloads the issue, for premium users only. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Read from the application once per test instance; both tests reach the SDK and user
   * repositories through it.
   */
  private final AppComponent graph = ((CalnovoApplication) app).getApplicationComponent();

  private void push(String link) {
    // A fresh service is created for each push; the link travels under ll_deep_link_url, with ll
    // set to campaign.
    Robolectric.buildService(CalnovoFirebaseMessagingService.class).create().get().onMessageReceived(
        new RemoteMessage.Builder("calnovo@fcm.googleapis.com").addData("ll", "campaign").addData("ll_deep_link_url", link).build());
  }

  /** Whether the SDK holds issue 1001 (a download queued it), giving background work up to 10 s. */
  private boolean issueQueued() throws Exception {
    // Polls 100 rounds of 50 ms looper time plus a 50 ms sleep and returns as soon as issue 1001
    // appears, so a false result always costs the full wait.
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      for (IssueInformation issue : graph.calnovoSdkRepository().getIssuesInformation()) {
        if (issue.getIssueId() == 1001) return true;
      }
      Thread.sleep(50);
    }
    return false;
  }

  @Test public void issueLinkDownloadsTheIssueOnlyForPremiumUsers() throws Exception {
    AppStart.startHost(app);
    graph.calnovoSdkRepository().signIn(4001L);
    String link = "calnovo://magazines.example/issueProfile?issueId=1001";
    push(link);
    // With the setting off, the issue must still be absent after that full wait.
    assertFalse(issueQueued());

    graph.userManagerRepository().saveAutomaticallyDownloadIssues(true); // the premium flag
    push(link);
    assertTrue(issueQueued());
    // the download runs to its end inside the test, not in the next one
    for (int i = 0; i < 200 && !graph.calnovoSdkRepository().getIssueInformation(1001).isFullDownloaded(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  @Test public void anIssueLinkWithoutANumericIdIsIgnored() throws Exception {
    AppStart.startHost(app);
    graph.calnovoSdkRepository().signIn(4001L);
    graph.userManagerRepository().saveAutomaticallyDownloadIssues(true);
    // Passes as long as no exception escapes onMessageReceived; nothing else is checked.
    push("calnovo://magazines.example/issueProfile?issueId=latest"); // handled without throwing
  }
}
