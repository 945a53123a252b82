/*
 * Robolectric tests that open links on one host in DeepLinkActivity and check which screens it
 * starts and with which extras. open waits for the activity to start something and requires it to
 * finish, then drains every started intent. find picks an intent by simple class name, and screen
 * and homeTab wrap these for the common cases. Links that are bad or unknown must fall back to the
 * home screen's shop tab. A final manifest check shows which paths reach the activity from
 * outside.
 */
package com.calnovo.baseapplication.common.presentation.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.zenith.ZenithServer;

/** A link opened in DeepLinkActivity reaches the screen it names through the app's navigator. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
  /**
   * Every path is appended to this scheme and host.
   */
  private static final String HOST = "calnovo://magazines.example";
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); AppStart.useBranchStandIn(); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  /** Opens the link in DeepLinkActivity and returns the screens it starts. */
  private List<Intent> open(String path) throws Exception {
    // setClass starts DeepLinkActivity directly, skipping manifest resolution, which the last test
    // checks on its own.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + path)).setClass(app, DeepLinkActivity.class);
    Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
    // Polls up to 200 rounds of 20 ms until the first intent appears; peek leaves it queued for
    // the drain below.
    for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    // The activity must finish itself once it has started its screens.
    assertTrue(activity.isFinishing());
    List<Intent> started = new ArrayList<>();
    // Drains every started intent, since one link can start more than one screen, as the
    // preferences link does.
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next);
    return started;
  }

  private static Intent find(List<Intent> started, String name) {
    // Matching "." plus the simple name keeps IssueListActivity from matching
    // CampaignIssueListActivity, whose name ends in the same text.
    for (Intent intent : started) if (intent.getComponent().getClassName().endsWith("." + name)) return intent;
    throw new AssertionError(name + " not in " + started);
  }

  private Intent screen(String path, String name) throws Exception {
    return find(open(path), name);
  }

  private int homeTab(String path) throws Exception {
    // A missing extra reads as 0, which equals no resource id, so an absent tab fails the
    // comparison.
    return screen(path, "HomeActivity").getIntExtra("TAB_MENU_ID_EXTRA", 0);
  }

  @Test public void homeLinksOpenHomeOnTheirTab() throws Exception {
    assertEquals(R.id.menu_shop, homeTab("/storefront"));
    assertEquals(R.id.menu_read, homeTab("/library"));
    // The lowercase signup path leads to the read tab, while signUp opens authentication.
    assertEquals(R.id.menu_read, homeTab("/signup"));
    assertEquals(R.id.menu_explore, homeTab("/explore"));
    Intent search = screen("/search?keyword=cats", "HomeActivity");
    assertEquals(R.id.menu_search, search.getIntExtra("TAB_MENU_ID_EXTRA", 0));
    assertEquals("cats", search.getStringExtra(SearchManager.QUERY));
    assertEquals(100101, screen("/explore?issueId=1001&articleId=100101", "HomeActivity").getIntExtra("FEATURED_ARTICLE_ID", 0));
    assertEquals(5, screen("/subscriptionPage?publicationId=5", "HomeActivity").getIntExtra("publication_id", 0));
    // Preferences starts two screens, home on its account tab and PreferencesActivity, so the full
    // list is kept.
    List<Intent> prefs = open("/preferences");
    assertEquals(R.id.menu_account, find(prefs, "HomeActivity").getIntExtra("TAB_MENU_ID_EXTRA", 0));
    find(prefs, "PreferencesActivity");
  }

  @Test public void listLinksOpenTheirList() throws Exception {
    // The category id arrives as a string extra: "7" from categoryId=7.
    assertEquals("7", screen("/category?categoryId=7&categoryName=Travel", "CategoryIssueListActivity")
        .getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER"));
    assertEquals("date", screen("/issueList?listId=L1&listTitle=Top&sort=date", "IssueListActivity").getStringExtra("EXTRA_SORT_BY"));
    screen("/campaign?code=SUMMER&listId=c1&listTitle=Sale", "CampaignIssueListActivity");
  }

  @Test public void issueLinksOpenTheIssue() throws Exception {
    assertEquals(5, screen("/issueProfile?publicationId=5", "MagazineProfileActivity").getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", 0));
    Intent reader = screen("/reader?publicationId=5&issueId=1001&pageIndex=3", "HomeActivity");
    assertEquals(1001, reader.getIntExtra("ISSUE_ID", 0));
    assertEquals(3, reader.getIntExtra("PAGE_INDEX", 0));
    assertEquals(42L, screen("/productPage?productId=42", "FreeTrialActivity").getLongExtra("EXTRA_TARGET_KEY", 0));
    // With an empty cart, the abandoned-cart link lands on the shop tab.
    assertEquals(R.id.menu_shop, homeTab("/abandonedCart")); // nothing left in a cart
  }

  @Test public void signUpAndSignInLinksOpenAuthentication() throws Exception {
    assertEquals("a@b.example", screen("/signUp?email=a@b.example", "AuthenticationActivity").getStringExtra("email"));
    assertTrue(screen("/fhSignUp", "AuthenticationActivity").getBooleanExtra("partial_sign_up", false));
    assertTrue(screen("/FHsignin", "AuthenticationActivity").getBooleanExtra("sign_in_url", false));
  }

  @Test public void badLinksFallBackToTheStorefront() throws Exception {
    // The cases are an unknown path, a category without its id, a non-numeric publication id, and
    // a reader link without publicationId. The path is the failure message.
    for (String path : new String[] {"/nowhere", "/category?categoryName=Travel", "/issueProfile?publicationId=abc", "/reader?issueId=9"}) {
      assertEquals(path, R.id.menu_shop, homeTab(path));
    }
    // the manifest sends only the app's own paths to DeepLinkActivity
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + "/campaign?code=X")).addCategory(Intent.CATEGORY_BROWSABLE);
    // resolveActivity matches against the manifest's intent filters, including the BROWSABLE
    // category added above.
    assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    // An unknown path resolves to nothing, so the in-app fallback above applies only when
    // DeepLinkActivity is started directly.
    assertNull(app.getPackageManager().resolveActivity(view.setData(Uri.parse(HOST + "/nowhere")), 0));
  }
}
