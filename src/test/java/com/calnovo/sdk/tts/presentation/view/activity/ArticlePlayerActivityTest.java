package com.calnovo.sdk.tts.presentation.view.activity;

import static com.calnovo.sdk.CalnovoPro.INSTANCE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import com.calnovo.sdk.CalnovoApiConfiguration;
import com.calnovo.sdk.CalnovoConfiguration;
import com.calnovo.sdk.domain.model.external.ArticleInformation;
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl;
import com.calnovo.sdk.presentation.common.StoryType;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.function.Supplier;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.zenith.ZenithServer;

/** The player reads an opened article aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticlePlayerActivityTest {
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  @Test
  public void speaksTheOpenedArticle() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ZenithServer.start(18080);
    JsonObject o = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
    INSTANCE.initialize(app, new CalnovoApiConfiguration(o.get("client_id").getAsString(),
        o.get("client_secret").getAsString(), 41, 5011, 501, "http://127.0.0.1:18080/"),
        CalnovoConfiguration.createDefault(app), null);
    // bound once the SDK is up, before anything binds it, as Android would hand its binder to every bindService
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
        Robolectric.setupService(DownloaderService.class).onBind(new Intent()));
    INSTANCE.sdk().getAuth().signIn(4001L);
    BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> {
      try {
        return INSTANCE.sdk().getReader().openArticle(1001, 100101, c);
      } catch (Exception e) {
        return e;
      }
    });
    ArticleInformation a = shadowOf(app).getNextStartedActivity().getParcelableExtra("EXTRA_ARTICLE_INFORMATION");
    // as the reader's listen button does
    new SdkNavigatorImpl(app).navigateToTextToSpeech(StoryType.FEATURED, a.getPublicationId(), a.getIssueId(),
        a.getId(), a.getPublicationName(), a.getIssueName(), a.getTitle(), a.getIssueCover());
    Robolectric.buildActivity(ArticlePlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    TextToSpeech tts = await(ShadowTextToSpeech::getLastTextToSpeechInstance);
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // engine ready
    String body = "The river has always crossed borders. The treaty that shares it was signed when rainfall was steady.";
    // the title is synthesized first, then the body, paragraph by paragraph
    await(() -> body.equals(shadowOf(tts).getLastSynthesizeToFileText()) ? body : null);
    assertEquals(body, shadowOf(tts).getLastSynthesizeToFileText());
  }

  /** Runs the main looper, giving background work up to 60 s, until there is a value. */
  private static <T> T await(Supplier<T> v) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    for (; v.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
    return v.get();
  }
}
