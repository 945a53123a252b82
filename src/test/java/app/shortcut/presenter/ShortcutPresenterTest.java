/*
 * Robolectric test that gives ShortcutPresenterImpl two last-read issues and reads the launcher's
 * dynamic shortcuts back through ShortcutManagerCompat. It then signs out through
 * UserProfileActivity and polls until the shortcuts are removed.
 */
package app.shortcut.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import app.shortcut.repository.ShortcutRepositoryImpl;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.zenith.ZenithServer;

/** The last-read issue becomes one launcher shortcut that opens its link in DeepLinkActivity; signing out clears it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutPresenterTest {
  /**
   * The backend and AppStart.useBranchStandIn are both set once for the class, before any activity
   * is built.
   */
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); AppStart.useBranchStandIn(); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  @Test public void lastReadIssueShortcutIsSetThenClearedOnSignOut() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ShortcutPresenter presenter = new ShortcutPresenterImpl(new ShortcutRepositoryImpl(app));
    // Both calls use publication 12; exactly one shortcut must remain, and it must hold issue
    // 1001, so the second call replaces the first.
    presenter.setLastReadIssue(12, 1002);
    presenter.setLastReadIssue(12, 1001);

    List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app);
    assertEquals(1, shortcuts.size());
    Intent link = shortcuts.get(0).getIntent();
    assertEquals("calnovo://magazines.example/reader?publicationId=12&issueId=1001", link.getDataString());
    // Resolving the shortcut's intent through the package manager checks that the manifest routes
    // this link to DeepLinkActivity.
    assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

    // Sign out from the profile screen, as its confirmation dialog does.
    UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
    // The removal completes asynchronously, which is why the loop below polls.
    profile.onDialogClickYes();
    // Gives up after 200 rounds of 20 ms looper time plus a 20 ms sleep, and stops as soon as the
    // list is empty.
    for (int i = 0; i < 200 && !ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty());
  }
}
