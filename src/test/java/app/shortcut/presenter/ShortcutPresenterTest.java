package app.shortcut.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import app.shortcut.repository.ShortcutRepositoryImpl;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 26: the last-read issue becomes one dynamic launcher shortcut whose link opens the deep-link
 * screen; clearing (as sign-out does) removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutPresenterTest {

  @Test public void lastReadIssueShortcutIsSetThenCleared() {
    Application app = RuntimeEnvironment.getApplication();
    ShortcutPresenter presenter = new ShortcutPresenterImpl(new ShortcutRepositoryImpl(app));
    presenter.setLastReadIssue(12, 345);
    presenter.setLastReadIssue(12, 346);

    List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app);
    assertEquals(1, shortcuts.size());
    Intent link = shortcuts.get(0).getIntent();
    assertEquals("calnovo://magazines.example/reader?publicationId=12&issueId=346", link.getDataString());
    assertEquals("com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity",
        app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

    presenter.clearAllShortcuts();
    assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty());
  }
}
