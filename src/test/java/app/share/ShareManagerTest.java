package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.config.resource.ResourceAppConfig;
import com.calnovo.sdk.presentation.reader.model.ShareArticleData;
import e.i.a.b.repository.ResourceAnalyticsRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 25: sharing an external article opens the system share sheet with a plain-text body.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

  @Test public void externalArticleOpensShareSheetWithText() {
    Application app = RuntimeEnvironment.getApplication();
    ShareManager share = new ShareManager(new ResourceAppConfig(app.getResources(), null),
        new ResourceAnalyticsRepository(app), app);
    ShareArticleData article = new ShareArticleData("Tides", "May", "Sea Weekly", 1, 2, 3, "",
        "Ann Lee", "https://news.example/tides");

    share.getShareExternalArticleListener().onShareArticleClick(app, article);

    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.contains("Tides") && text.contains("Ann Lee") && text.endsWith("https://news.example/tides"));
  }
}
