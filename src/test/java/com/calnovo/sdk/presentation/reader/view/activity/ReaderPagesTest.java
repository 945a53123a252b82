/*
 * Drives the SDK's reader screens against a local stub backend with Robolectric. Before each test
 * a Wi-Fi network is faked, the host app starts and a user signs in; an SDK call then starts a
 * reader activity. next() builds that activity from the last started intent, and settle() polls
 * the main looper until a condition holds, for up to 20 s. page() and shown() build on settle() to
 * read the web view's loaded file or find a fragment once it is resumed, and story() chains a
 * download, a wait and an open into the HTML reader. The tests check the article text, the paywall
 * preview, analytics tracking, the cover and thank-you pages, and the text tools.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import app.analytics.AnalyticsTracker;
import app.analytics.tracker.ActionTracker;
import app.issue.detail.Issue;
import app.reader.settings.IssueRepository2;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.presentation.reader.view.custom.DefinitionBottomSheet;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.reader.view.custom.WebAppInterface;
import com.calnovo.sdk.presentation.reader.view.fragment.CoverImageFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import stubs.zenith.ZenithServer;

/** The readers' pages: an article and its paywall preview, an issue's cover and thank-you pages, text tools. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPagesTest {

  /**
   * One stub backend on port 18080 serves every test in the class.
   */
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The SDK repository from the application's component, used to sign in, download and open
   * content.
   */
  private final IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();

  /**
   * Lets a test lambda take the continuation that runBlocking supplies and pass it to a suspending
   * SDK call.
   */
  @SuppressWarnings("rawtypes") private interface Call { Object run(Continuation c); }

  /**
   * Blocks the test thread until the suspending SDK call returns.
   */
  private static void await(Call call) throws Exception {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run(c));
  }

  /**
   * Runs before each test, so every test starts signed in as user 4001 on a faked Wi-Fi connection
   * with internet.
   */
  @Before public void signedInOnWifi() throws Exception {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
    sdk.signIn(4001L);
  }

  /**
   * The SDK only starts an intent; this takes the next started intent, loads its component class
   * by name and builds that activity with it through the full setup lifecycle.
   */
  private Activity next() throws Exception {
    Intent intent = shadowOf(app).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    // Runs the tasks the new activity posted to the main looper before handing it back.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  /**
   * Polls the condition every 50 ms, advancing the main looper each time, and gives up after 20 s
   * without failing, so the caller's assertion reports the failure.
   */
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  /** The text of the page a reader's web view loaded from the stored file. */
  private static String page(Activity reader) throws Exception {
    // A one-slot array, so the lambda can keep the view it found.
    WebView[] view = new WebView[1];
    settle(() -> (view[0] = reader.findViewById(R.id.reader_webview)) != null
        && shadowOf(view[0]).getLastLoadedUrl() != null);
    return new String(Files.readAllBytes(Paths.get(shadowOf(view[0]).getLastLoadedUrl().replace("file://", ""))));
  }

  /**
   * Finds a fragment of the given type that is resumed and has a view; if several match, the last
   * in the manager's list wins.
   */
  private static <T extends Fragment> T shown(AppCompatActivity reader, Class<T> type) throws InterruptedException {
    Object[] found = new Object[1];
    settle(() -> {
      for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
        if (type.isInstance(f) && f.isResumed() && f.getView() != null) found[0] = f;
      }
      return found[0] != null;
    });
    return type.cast(found[0]);
  }

  /** An owned story opened from a story list shows in the article reader with its whole text. */
  @Test public void anOwnedStoryOpensInTheArticleReaderWithItsText() throws Exception {
    await(c -> sdk.openArticle(1001, 100101, c));
    ArticleReaderActivity reader = (ArticleReaderActivity) next();
    // The loaded page must carry the story's text.
    assertTrue(page(reader).contains("The river has always crossed borders."));
  }

  /** Opening the article reader tracks the article's opening with its article and issue ids. */
  @Test public void openingAnArticleTracksItsOpeningWithItsIds() throws Exception {
    Map<String, Map<String, String>> actions = new HashMap<>();
    AnalyticsTracker.INSTANCE.initialize(app);
    // The tracker records each action name with its parameters; an action tracked twice keeps only
    // its last parameters.
    AnalyticsTracker.INSTANCE.addTracker((ActionTracker) actions::put);
    await(c -> sdk.openArticle(1001, 100101, c));
    next();
    Map<String, String> opened = actions.get(app.getString(R.string.zsdk_an_action_reader_explore_opening));
    // The ids arrive as strings: article 100101 and issue 1001.
    assertEquals("100101", opened.get(app.getString(R.string.an_param_article_id)));
    assertEquals("1001", opened.get(app.getString(R.string.an_param_issue_id)));
  }

  /** A story not owned shows only its preview; the paywall's unlock button closes it and opens the issue's profile. */
  @Test public void aStoryNotOwnedShowsItsPreviewAndThePaywallLeadsToTheIssue() throws Exception {
    // Issue 1002's story 100201, which the signed-in user doesn't own.
    await(c -> sdk.openArticle(1002, 100201, c));
    PreviewArticleReaderActivity preview = (PreviewArticleReaderActivity) next();
    String text = page(preview);
    assertTrue(text.contains("Northern towns that switched early share what worked."));
    // Text past the preview must not be in the page.
    assertFalse(text.contains("At minus twenty"));
    assertTrue(((TextView) preview.findViewById(R.id.preview_access_text)).getText().toString()
        .contains("The Meridian Weekly, 10 March 2024"));

    // The unlock button must close the preview and start the magazine profile for the issue.
    preview.findViewById(R.id.unlock_full_access_button).performClick();
    assertTrue(preview.isFinishing());
    Intent profile = shadowOf(app).getNextStartedActivity();
    assertTrue(profile.getComponent().getClassName().endsWith(".MagazineProfileActivity"));
    // The profile's issue extra must equal an Issue for 1002 in publication 10, with its other
    // fields null.
    assertEquals(new Issue(1002, 10, null, null, null), profile.getParcelableExtra("EXTRA_ISSUE_VIEW"));
  }

  /** Paging the issue: the cover comes first, the thank-you page last; its button archives the issue and closes the reader. */
  @Test public void theIssueOpensOnItsCoverAndEndsOnTheThankYouPage() throws Exception {
    HtmlReaderActivity reader = story();
    // Page 0 of the pager is the cover.
    reader.viewPager.setCurrentItem(0);
    assertTrue(shown(reader, CoverImageFragment.class).requireView().findViewById(R.id.iv_cover_image).isShown());

    // The adapter's last page, count - 1, is the thank-you page.
    reader.viewPager.setCurrentItem(reader.viewPager.getAdapter().getCount() - 1);
    ThankYouForReadingFragment thanks = shown(reader, ThankYouForReadingFragment.class);
    TextView issue = thanks.requireView().findViewById(R.id.tv_issue_name_and_date);
    // Waits until the issue name and date have been filled in.
    settle(() -> issue.getText().length() > 0);
    assertEquals("The Meridian Weekly\nThe Meridian Weekly, 3 March 2024", issue.getText().toString());
    TextView archive = thanks.requireView().findViewById(R.id.btn_go_to_thank_you_for_reading_callback);
    assertEquals("Archive this issue", archive.getText().toString());
    archive.performClick();
    // Clicking archive must show the success toast and close the reader.
    assertEquals("Archived successfully", ShadowToast.getTextOfLatestToast());
    assertTrue(reader.isFinishing());
  }

  /** Text tools switch the story to the dark theme; a selected word opens its definition sheet. */
  @Test public void darkThemeAndAWordsDefinition() throws Exception {
    HtmlReaderActivity reader = story();
    WebView story = reader.findViewById(R.id.reader_webview);
    // Opens the text-tools dialog, then runs the main looper so it is shown before it is looked up
    // by its tag.
    reader.findViewById(R.id.text_tools).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextToolsDialogFragment tools = (TextToolsDialogFragment)
        reader.getSupportFragmentManager().findFragmentByTag(TextToolsDialogFragment.Companion.getTAG());
    tools.requireView().findViewById(R.id.dark_mode).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Masking with 0xFFFFFF drops the alpha, so a color int 0xFF336699 gives
    // background-color:#336699, which the reloaded page must contain.
    String dark = String.format("background-color:#%06X", ContextCompat.getColor(app, R.color.zsdk_dark_mode_bkg) & 0xFFFFFF);
    assertTrue(shadowOf(story).getLastLoadedUrl().contains(dark));

    ((WebAppInterface) shadowOf(story).getJavascriptInterface("JSInterface")).defineText(" river ");
    shadowOf(Looper.getMainLooper()).idle();
    DefinitionBottomSheet sheet = shown(reader, DefinitionBottomSheet.class);
    assertEquals("river", ((TextView) sheet.requireView().findViewById(R.id.wordTv)).getText().toString());
  }

  /** The reader's issue 1001, downloaded, open in the HTML reader on story 100101. */
  private HtmlReaderActivity story() throws Exception {
    // Downloads issue 1001 and waits until its HTML download is complete, because the story is
    // opened from the stored files.
    await(c -> sdk.downloadIssue(1001, c));
    settle(() -> {
      IssueInformation issue = sdk.getIssueInformation(1001);
      return issue != null && issue.isHtmlDownloadCompleted();
    });
    await(c -> sdk.openStoryById(1001, 100101, c));
    HtmlReaderActivity reader = (HtmlReaderActivity) next();
    // Waits until the web view exists before handing the reader back.
    settle(() -> reader.findViewById(R.id.reader_webview) != null);
    return reader;
  }
}
