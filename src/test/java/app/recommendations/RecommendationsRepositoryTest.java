/*
 * Drives RecommendationsRepository over HTTP against a local ZenithServer, started once on port
 * 18080 before the class and stopped after it. The repository is built the way the app builds it,
 * from UserPreferences and the recommendations_url resource, unless a test passes its own base
 * URL. Every suspend call goes through await, which runs it on a worker thread while the test
 * thread keeps advancing the main looper, so the call can complete and hand its result or error
 * back.
 */
package app.recommendations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.catalog.dto.IssueItemDto;
import app.config.resource.ResourceAppConfig;
import com.audiencemedia.app501.R;
import data.user.UserPreferences;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.BeforeClass;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import stubs.zenith.ZenithServer;

/** The recommendation client against the backend stand-in, as ApplicationModule builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in the build yet
public class RecommendationsRepositoryTest {
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }


  @BeforeClass
  public static void startBackend() throws Exception {
    // Port 18080 is also the port in the URL that the error test builds by hand.
    ZenithServer.start(18080);
  }

  private static RecommendationsRepository repository(String url) {
    Application app = RuntimeEnvironment.getApplication();
    UserPreferences user = new UserPreferences(app.getContentResolver(),
        app.getSharedPreferences("user", Context.MODE_PRIVATE), new ResourceAppConfig(app.getResources(), null));
    // A null url selects the resource string; the error test passes a path the server does not
    // serve.
    return new RecommendationsRepository(user, url != null ? url : app.getString(R.string.recommendations_url));
  }

  @Test
  public void recommendsTheNewestIssuesUpToCountAndPerPublicationLimits() throws Exception {
    RecommendationsRepository repository = repository(null);
    List<Integer> ids = new ArrayList<>();
    for (IssueItemDto issue : RecommendationsRepositoryTest.<List<IssueItemDto>>await((s, c) -> repository.getIssueRecommendations(10, 1, "A_MAIN_RECO", null, c))) {
      ids.add(issue.getId());
    }
    // Newest first and capped by the limits: three ids come back although 10 were allowed.
    assertEquals(Arrays.asList(3002, 2002, 1002), ids);
    // A count of 2 cuts the same ordering after its first two entries, so 3002 still leads.
    List<IssueItemDto> two = RecommendationsRepositoryTest.<List<IssueItemDto>>await((s, c) -> repository.getIssueRecommendations(2, 2, "A_MAIN_RECO", 101, c));
    assertEquals(2, two.size());
    assertEquals(3002, two.get(0).getId());
  }

  @Test
  public void tracksEvents() throws Exception {
    RecommendationsRepository repository = repository(null);
    await((s, c) -> repository.trackBuyEvent(2002, 1, 4.99, "storefront", c));
    await((s, c) -> repository.trackRecClickEvent("storefront", 7, null, c));
  }

  @Test(expected = HttpException.class)
  public void aServiceErrorReachesTheCaller() throws Throwable {
    // The unknown path makes the server answer with an HTTP error status, which the repository
    // surfaces as HttpException.
    RecommendationsRepository broken = repository("http://127.0.0.1:18080/no-such-service/");
    try {
      await((s, c) -> broken.trackViewEvent(1, c));
    } catch (ExecutionException e) {
      // FutureTask.get wraps a failure inside the call in ExecutionException; rethrowing the cause
      // lets the expected-exception check see HttpException itself.
      throw e.getCause();
    }
  }

  /** Runs a suspend call off the main thread while the main looper takes Retrofit's callbacks. */
  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws Exception {
    // runBlocking gets its own thread so the test thread stays free to advance the main looper;
    // blocking the test thread here would leave main-looper work unprocessed.
    FutureTask<T> task = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call));
    new Thread(task).start();
    while (!task.isDone()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    return task.get();
  }
}
