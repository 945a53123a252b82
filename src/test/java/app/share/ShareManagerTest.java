/*
 * Robolectric tests that press share actions and check the intents the app starts. Each test takes
 * the next activity started on the application's shadow. It expects an ACTION_CHOOSER wrapping an
 * ACTION_SEND and inspects that inner intent. The issue and story shares finish in the background,
 * so settle idles the main looper in 50 ms steps and shared waits for a chooser. target then opens
 * the link that ends the shared text and returns its redirect.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.config.resource.ResourceAppConfig;
import app.issue.detail.Issue;
import app.reader.settings.IssueRepository2;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.presentation.reader.model.ShareArticleData;
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity;
import e.i.a.b.repository.ResourceAnalyticsRepository;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/**
 * Sharing opens the system share sheet: an external article with a plain-text body; an issue
 * and a story with their Branch link, made by the Branch stand-in, which leads back to their deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
  /**
   * Every started-activity check reads this application's shadow, so shares made from activities
   * or from ShareManager all queue their intents here.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Runs once before all tests, so the sign-in, profile and article calls all reach the same
   * running ZenithServer.
   */
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  @Test public void externalArticleOpensShareSheetWithText() {
    ShareManager share = new ShareManager(new ResourceAppConfig(app.getResources(), null),
        new ResourceAnalyticsRepository(app), app);
    // The last string is the article's link, which the assertion below expects at the very end of
    // the shared text.
    ShareArticleData article = new ShareArticleData("Tides", "May", "Sea Weekly", 1, 2, 3, "",
        "Ann Lee", "https://news.example/tides");

    // No polling follows this call: the test relies on the chooser having been started by the time
    // it returns.
    share.getShareExternalArticleListener().onShareArticleClick(app, article);

    // getNextStartedActivity removes the intent from the shadow's queue, so each started activity
    // is read once.
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    // The text is the failure message, so a mismatch shows the whole shared body.
    assertTrue(text, text.contains("Tides") && text.contains("Ann Lee") && text.endsWith("https://news.example/tides"));
  }

  /** The issue profile's share button, from the app's start: the sheet has the issue's title and its link. */
  @Test public void issueProfileShareSendsTheIssueLink() throws Exception {
    new MagazineProfileTest().startApp();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // Gives the active network internet capability, so code that checks the active network's
    // capabilities sees internet access.
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    Intent open = new Intent(app, MagazineProfileActivity.class).putExtra("EXTRA_ISSUE_VIEW", new Issue(1002, 10, null, null, null));
    MagazineProfileActivity profile = Robolectric.buildActivity(MagazineProfileActivity.class, open).setup().get();
    View share = profile.findViewById(R.id.toolbar_action_share);
    // Waits up to 20 s for the share action to show and for the issue name to hold text before
    // clicking.
    settle(() -> share.isShown() && ((TextView) profile.findViewById(R.id.issue_name)).length() > 0);
    share.performClick();
    Intent send = shared();
    assertEquals(app.getString(R.string.share_magazine_subject, "The Meridian Weekly", app.getString(R.string.application_name)),
        send.getStringExtra(Intent.EXTRA_SUBJECT));
    // The shared link is not compared directly: target requests it once, and the expected deep
    // link is its redirect Location.
    assertEquals("calnovo://calnovo.com/issueProfile?issueId=1002&publicationId=10", target(send));
  }

  /** A story's share in the article reader (its toolbar's share action): the sheet has the story's link. */
  @Test public void storyShareSendsTheStoryLink() throws Exception {
    AppStart.startHost(app);
    IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();
    sdk.signIn(4001L);
    // openArticle is a suspend function, so it is called through runBlocking with the continuation
    // c; the reader it starts is read as the next started activity.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sdk.openArticle(1001, 100101, c));
    ArticleReaderActivity reader = Robolectric.buildActivity(ArticleReaderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // The view is looked up on each poll because findViewById can return null until the toolbar
    // menu exists.
    settle(() -> reader.findViewById(R.id.item_menu_share) != null && reader.findViewById(R.id.item_menu_share).isShown());
    reader.findViewById(R.id.item_menu_share).performClick();
    assertEquals("calnovo://calnovo.com/explore?issueId=1001&articleId=100101", target(shared()));
  }

  /** The ACTION_SEND inside the next share sheet started, once its link is back. */
  private Intent shared() throws InterruptedException {
    // Polls for up to 20 s, and intents that are not choosers are consumed and dropped, so an
    // earlier started activity does not hide the share sheet.
    for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) return next.getParcelableExtra(Intent.EXTRA_INTENT);
      // Waits only until a new intent is queued; if none comes, settle gives up after its own 20 s
      // and the outer deadline ends the loop.
      settle(() -> shadowOf(app).peekNextStartedActivity() != null);
    }
    throw new AssertionError("no share sheet");
  }

  /** Where the link that ends the shared text leads. */
  private static String target(Intent send) throws Exception {
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    // Takes the text after the last newline as the link; with no newline, lastIndexOf gives -1 and
    // the whole text is used. The cast requires an https link.
    HttpsURLConnection link = (HttpsURLConnection) new URL(text.substring(text.lastIndexOf('\n') + 1)).openConnection();
    // With redirects off, the response keeps its Location header instead of being followed.
    link.setInstanceFollowRedirects(false);
    return link.getHeaderField("Location");
  }

  /**
   * Returns on timeout without failing, so the caller's next assertion reports what was missing.
   */
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      // Advancing the looper runs posted main-thread work, and the real sleep gives background
      // threads time to finish.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
