package com.calnovo.baseapplication.common.presentation.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.config.resource.ResourceAppConfig;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.navigation.ActivityNavigator;
import com.audiencemedia.app501.R;
import data.user.UserPreferences;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 22: a link of each path group goes through DeepLinkPresenter2 and DeepLinkInteractorImpl to
 * the app's navigator and starts the screen it names; then the rules for bad links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkTest {

  private static final String HOST = "calnovo://magazines.example";
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<String> errors = new ArrayList<>();
  private Activity activity;

  private Intent open(String path) {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UserPreferences user = new UserPreferences(app.getContentResolver(),
        PreferenceManager.getDefaultSharedPreferences(app),
        new ResourceAppConfig(app.getResources(), null));
    DeepLinkNavigator interactor = new DeepLinkInteractorImpl(user, (tag, msg, e) -> errors.add(msg));
    CalnovoCoroutineDispatchers now = new CalnovoCoroutineDispatchers(
        Dispatchers.getUnconfined(), Dispatchers.getUnconfined(), Dispatchers.getUnconfined());
    new DeepLinkPresenter2(new ActivityNavigator(activity), interactor, now)
        .checkDeepLinkNavigation(Uri.parse(HOST + path));
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String screen(Intent intent) {
    String name = intent.getComponent().getClassName();
    return name.substring(name.lastIndexOf('.') + 1);
  }

  @Test public void eachPathGroupReachesItsScreen() {
    Intent library = open("/library");
    assertEquals("HomeActivity", screen(library));
    assertEquals(R.id.menu_read, library.getIntExtra("TAB_MENU_ID_EXTRA", 0));
    assertTrue(activity.isFinishing());

    Intent search = open("/search?keyword=cats");
    assertEquals("cats", search.getStringExtra(SearchManager.QUERY));

    Intent category = open("/category?categoryId=7&categoryName=Travel");
    assertEquals("CategoryIssueListActivity", screen(category));
    assertEquals("7", category.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER"));

    Intent list = open("/issueList?listId=L1&listTitle=Top&sort=date");
    assertEquals("IssueListActivity", screen(list));
    assertEquals("date", list.getStringExtra("EXTRA_SORT_BY"));

    assertEquals("CampaignIssueListActivity", screen(open("/campaign?code=SUMMER&listId=c1&listTitle=Sale")));

    Intent profile = open("/issueProfile?publicationId=5");
    assertEquals("MagazineProfileActivity", screen(profile));
    assertEquals(5, profile.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", 0));

    Intent reader = open("/reader?publicationId=5&issueId=9&pageIndex=3");
    assertEquals(9, reader.getIntExtra("ISSUE_ID", 0));
    assertEquals(3, reader.getIntExtra("PAGE_INDEX", 0));

    assertEquals(42L, open("/productPage?productId=42").getLongExtra("EXTRA_TARGET_KEY", 0));
    assertEquals("AuthenticationActivity", screen(open("/signUp?email=a@b.example")));
    assertTrue(errors.isEmpty());

    // The manifest sends the app's own links to DeepLinkActivity.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + "/campaign?code=X"))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(DeepLinkTest.class.getPackage().getName() + ".DeepLinkActivity",
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
  }

  @Test public void badLinksFallBackToTheStorefront() {
    // unknown path, missing or non-numeric ids: the storefront tab, and the error is reported
    for (String path : new String[] {"/nowhere", "/category?categoryName=Travel",
        "/issueProfile?publicationId=abc", "/subscriptionPage"}) {
      Intent home = open(path);
      assertEquals(path, "HomeActivity", screen(home));
      assertEquals(path, R.id.menu_shop, home.getIntExtra("TAB_MENU_ID_EXTRA", 0));
    }
    assertEquals(4, errors.size());
    // an article link without its issue id still opens the explore tab, with no error
    assertEquals(R.id.menu_explore, open("/explore?articleId=3").getIntExtra("TAB_MENU_ID_EXTRA", 0));
    assertEquals(4, errors.size());
  }
}
