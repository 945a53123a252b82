/*
 * Runs the SDK end to end under Robolectric, from opening an article to playing it as speech. The
 * test starts the in-process backend, initializes the SDK against it with OAuth credentials from
 * the bundled data file, signs in, and opens an article. It then follows the text-to-speech
 * navigation into ArticlePlayerActivity. The shadowed TextToSpeech is told to finish every file
 * and to report ready, and SpokenFiles gives each file a one-second duration. The test waits until
 * the presenter's audio list runs from title to body and the player's timeline has one window per
 * track, then checks that fast-forward and rewind move between windows. await pumps the main
 * looper between polls so posted work can run.
 */
package com.calnovo.sdk.tts.presentation.view.activity;

import static com.calnovo.sdk.CalnovoPro.INSTANCE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import com.calnovo.sdk.CalnovoApiConfiguration;
import com.calnovo.sdk.CalnovoConfiguration;
import com.calnovo.sdk.domain.model.external.ArticleInformation;
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl;
import com.calnovo.sdk.presentation.common.StoryType;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.calnovo.sdk.tts.domain.model.TTSAudioFile;
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.List;
import java.util.function.Supplier;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.zenith.ZenithServer;

/** The player reads an opened article aloud. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as Android does
@Config(application = Application.class, shadows = ArticlePlayerActivityTest.SpokenFiles.class)
public class ArticlePlayerActivityTest {
  /** What a real engine writes is audio: each file it is asked for reads as one second of speech. */
  @Implements(MediaMetadataRetriever.class)
  public static class SpokenFiles extends ShadowMediaMetadataRetriever {
    @Implementation @Override protected void setDataSource(String path) {
      // Every path given to the retriever gets a duration of 1000 ms, whatever the file holds. The
      // shadow's own setDataSource then records that path, which later metadata lookups are keyed
      // by.
      addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
      super.setDataSource(path);
    }
  }

  /**
   * Runs once after every test in the class, because the server is started inside the test method.
   */
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  @Test
  public void speaksTheOpenedArticle() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The port must match the base URL passed to initialize below, or no SDK request reaches this
    // server.
    ZenithServer.start(18080);
    // The same bundled resource the Gigya stub reads its partner secret from; only the oauth
    // object's client_id and client_secret are used here.
    JsonObject o = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
    INSTANCE.initialize(app, new CalnovoApiConfiguration(o.get("client_id").getAsString(),
        o.get("client_secret").getAsString(), 41, 5011, 501, "http://127.0.0.1:18080/"),
        CalnovoConfiguration.createDefault(app), null);
    // bound once the SDK is up, before anything binds it, as Android would hand its binder to every bindService
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
        Robolectric.setupService(DownloaderService.class).onBind(new Intent()));
    INSTANCE.sdk().getAuth().signIn(4001L);
    // Calls the suspend openArticle from Java: the lambda receives the scope and the continuation
    // c, and passes c as the final argument. A thrown exception is returned rather than rethrown,
    // so a failed open surfaces below instead, as a null from getNextStartedActivity.
    BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> {
      try {
        return INSTANCE.sdk().getReader().openArticle(1001, 100101, c);
      } catch (Exception e) {
        return e;
      }
    });
    // Takes the reader's intent off the queue of started activities without creating that
    // activity. Only its ArticleInformation extra is used, and the queue's next entry is then the
    // intent the navigator starts.
    ArticleInformation a = shadowOf(app).getNextStartedActivity().getParcelableExtra("EXTRA_ARTICLE_INFORMATION");
    // as the reader's listen button does
    new SdkNavigatorImpl(app).navigateToTextToSpeech(StoryType.FEATURED, a.getPublicationId(), a.getIssueId(),
        a.getId(), a.getPublicationName(), a.getIssueName(), a.getTitle(), a.getIssueCover());
    // setup drives the activity through create, start and resume with the navigator's intent, so
    // its extras reach the player.
    ArticlePlayerActivity player =
        Robolectric.buildActivity(ArticlePlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // the notification's picture while the cover loads, and if it fails
    assertNotNull(new ArticlePlayerResourceManager(player).getCoverPlaceholder());
    // the engine once the player holds it: its progress listener is set right after the player stores it
    TextToSpeech tts = await(() -> {
      // Polled until the player has both created an engine and set its progress listener, which
      // means it holds the engine.
      TextToSpeech t = ShadowTextToSpeech.getLastTextToSpeechInstance();
      return t != null && shadowOf(t).getUtteranceProgressListener() != null ? t : null;
    });
    // Set before onInit, so any synthesizeToFile calls that initialization starts already report
    // SUCCESS.
    shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS); // each file done, as an engine reports it
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // engine ready
    String body = "The river has always crossed borders. The treaty that shares it was signed when rainfall was steady.";
    // the title is synthesized first, then the body, paragraph by paragraph; each file done is queued in order
    List<TTSAudioFile> tracks = player.presenter.getAudioList().getList();
    // Done once the last queued track carries the whole body as one string. The title must come
    // first and the body last, as the next two assertions check.
    await(() -> !tracks.isEmpty() && body.equals(tracks.get(tracks.size() - 1).getText()) ? tracks : null);
    assertEquals(a.getTitle(), tracks.get(0).getText());
    assertEquals(body, tracks.get(tracks.size() - 1).getText());
    assertFalse(player.findViewById(R.id.overlay).isShown());
    Player exo = ((PlayerControlView) player.findViewById(R.id.player_view)).getPlayer();
    // Waits until the timeline has one window per track, so both windows exist before the buttons
    // are pressed.
    await(() -> exo.getCurrentTimeline().getWindowCount() == tracks.size() ? exo : null);
    // With the title in window 0 and the body after it, fast-forward is expected to land on window
    // 1 and rewind to return to window 0.
    player.findViewById(R.id.exo_ffwd).performClick();
    assertEquals(1, exo.getCurrentWindowIndex());
    player.findViewById(R.id.exo_rew).performClick();
    assertEquals(0, exo.getCurrentWindowIndex());
  }

  /** Runs the main looper, giving background work up to 60 s, until there is a value. */
  private static <T> T await(Supplier<T> v) throws InterruptedException {
    // After 60 s this gives up and returns null rather than throwing, so the caller fails at its
    // next use of the value.
    long end = System.currentTimeMillis() + 60_000;
    // Each round runs the main looper's queued tasks, then sleeps 50 ms so background threads can
    // post more.
    for (; v.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
    return v.get();
  }
}
