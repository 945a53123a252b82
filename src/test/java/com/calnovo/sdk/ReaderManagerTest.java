/*
 * Calls CalnovoPro's suspend API from Java against ZenithServer. Before each test the server is
 * started, and the SDK is initialised with the OAuth client id and secret read from the test
 * resource stubs/zenith/zenith-data.json and a base URL on port 18080. signIn is then called with
 * 4001. run bridges each suspend call through runBlocking and reports failure as a Throwable. open
 * asserts success and returns the class name of the activity the SDK started.
 */
package com.calnovo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.common.domain.exception.CalnovoException;
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.zenith.ZenithServer;

/** Opening an article through the SDK: an entitled reader gets the article, anyone else the paywall preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in the build yet
public class ReaderManagerTest {
  /**
   * The server is started before every test but stopped only once, after the last one.
   */
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  private final Application app = RuntimeEnvironment.getApplication();

  /** One suspend call of the SDK's public API. */
  private interface SdkCall {
    /**
     * Mirrors the Java form of a Kotlin suspend function: the Continuation comes last, and the
     * Object returned is either the result or COROUTINE_SUSPENDED.
     */
    Object call(Continuation<? super Unit> continuation) throws CalnovoException;
  }

  @Before
  public void start() throws Exception {
    ZenithServer.start(18080);
    JsonObject oauth = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
    // The numeric arguments are passed exactly as the SDK's configuration takes them; the base URL
    // must match the port the server was started on.
    CalnovoPro.INSTANCE.initialize(app, new CalnovoApiConfiguration(oauth.get("client_id").getAsString(),
        oauth.get("client_secret").getAsString(), 41, 5011, 501, "http://127.0.0.1:18080/"),
        CalnovoConfiguration.createDefault(app), null);
    CalnovoPro.INSTANCE.sdk().getAuth().signIn(4001L);
  }

  /** Runs the call to its end; returns what it threw, or null. */
  private Throwable run(SdkCall call) {
    try {
      // runBlocking blocks this thread until the coroutine completes and returns the block's final
      // value.
      Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
        try {
          return call.call(continuation); // may be COROUTINE_SUSPENDED: runBlocking then waits
        } catch (CalnovoException e) {
          // A CalnovoException thrown before the first suspension is returned as the value, so it
          // surfaces through result rather than as an exception.
          return e;
        }
      });
      // Any value that is not a Throwable, for example Unit, counts as success and gives null.
      return result instanceof Throwable ? (Throwable) result : null;
    } catch (Exception e) {
      // Exceptions thrown after the call has suspended are rethrown by runBlocking and land here,
      // CalnovoException included.
      return e;
    }
  }

  private String open(int issueId, int storyId) {
    Throwable failure = run(c -> CalnovoPro.INSTANCE.sdk().getReader().openArticle(issueId, storyId, c));
    assertEquals(null, failure);
    // The SDK starts the reader from the application context, so the started activity is read from
    // the application's shadow, and reading it consumes it.
    return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void ownedIssueOpensTheArticle() {
    assertEquals(ArticleReaderActivity.class.getName(), open(1001, 100101));
  }

  @Test
  public void issueNotOwnedStopsAtThePaywallPreview() {
    assertEquals(PreviewArticleReaderActivity.class.getName(), open(1002, 100201));
  }

  @Test
  public void issueNotOwnedIsNotDownloaded() {
    Throwable failure = run(c -> CalnovoPro.INSTANCE.sdk().getContent().downloadIssue(1002, c));
    // The failure's string form is used as the assertion message, so a null or an unexpected
    // exception shows up in the report.
    assertTrue(String.valueOf(failure), failure instanceof CalnovoErrorType.AccessDenied);
  }
}
