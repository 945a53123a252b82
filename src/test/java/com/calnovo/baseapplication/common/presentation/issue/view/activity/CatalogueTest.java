package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.injection.StorefrontFragment;
import app.presenter.injection.SearchFragment;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.zenith.ZenithServer;

/**
 * Browsing the catalogue (storefront, categories, issue lists, search, explore) from the screens a
 * user starts on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    ZenithServer.start(18080);
    org.robolectric.shadows.ShadowLog.stream = System.err;
  }

  @Before
  public void bindServices() throws Exception {
    AppStart.bindServices(RuntimeEnvironment.getApplication());
  }

  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  @Test
  public void shopTabListsTheStorefrontLists() {
    HomeActivity home = home();
    Fragment shop = visible(home, StorefrontFragment.class);
    RecyclerView lists = shop.requireView().findViewById(R.id.recycler_view);
    settle(() -> count(lists) >= 4);
    assertTrue(count(lists) >= 4);
  }

  @Test
  public void aCategoryListsItsIssues() {
    home();
    Intent intent = new Intent().putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "2").putExtra("EXTRA_LIST_TITLE", "Science & Nature");
    Activity list = Robolectric.buildActivity(CategoryIssueListActivity.class, intent).setup().get();
    RecyclerView issues = list.findViewById(R.id.recycler_view);
    settle(() -> count(issues) == 2);
    assertEquals(2, count(issues));
  }

  @Test
  public void aCompactListOpensAsAnIssueList() {
    home();
    Intent intent = new Intent().putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "sf_latest").putExtra("EXTRA_LIST_TITLE", "Latest issues");
    Activity list = Robolectric.buildActivity(IssueListActivity.class, intent).setup().get();
    RecyclerView issues = list.findViewById(R.id.recycler_view);
    settle(() -> count(issues) > 0);
    assertTrue(count(issues) > 0);
  }

  @Test
  public void searchFindsAPublicationByName() {
    HomeActivity home = home();
    home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_bar)
        .setSelectedItemId(R.id.menu_search);
    SearchFragment search = (SearchFragment) visible(home, SearchFragment.class);
    search.performSearch("Meridian");
    settle(() -> resultCount(search) > 0);
    assertEquals(1, resultCount(search));
  }

  @Test
  public void aOneLetterQueryStartsNoSearchAndAnUnknownWordFindsNothing() {
    HomeActivity home = home();
    home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_bar)
        .setSelectedItemId(R.id.menu_search);
    SearchFragment search = (SearchFragment) visible(home, SearchFragment.class);
    search.performSearch("M");
    settle(() -> false);
    assertEquals(0, search.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof app.presenter.injection.generic.SearchResultsFragment).count());
    search.performSearch("zzqx");
    settle(() -> false);
    assertEquals(0, resultCount(search));
  }

  @Test
  public void exploreTabListsTheLatestNews() {
    HomeActivity home = home();
    home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_bar)
        .setSelectedItemId(R.id.menu_explore);
    Fragment explore = visible(home, FeaturedArticlesFragment.class);
    RecyclerView news = explore.requireView().findViewById(R.id.recycler_view);
    settle(() -> count(news) == 3);
    assertEquals(3, count(news));
  }

  /** The app as a user opens it: Splash picks and stores the newsstand, then Home shows its tabs. */
  private static HomeActivity home() {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    return Robolectric.buildActivity(HomeActivity.class).setup().get();
  }

  private static int count(RecyclerView list) {
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  /** Items shown in the search results' visible pages. */
  private static int resultCount(SearchFragment search) {
    int n = 0;
    for (Fragment f : search.getChildFragmentManager().getFragments()) {
      for (Fragment page : f.getChildFragmentManager().getFragments()) {
        View root = page.getView();
        RecyclerView list = root == null ? null : root.findViewById(R.id.recycler_view);
        if (list != null) n += count(list);
      }
    }
    return n;
  }

  private static Fragment visible(FragmentActivity activity, Class<?> type) {
    Fragment[] found = new Fragment[1];
    settle(() -> {
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (type.isInstance(f) && f.getView() != null) found[0] = f;
      }
      return found[0] != null;
    });
    return found[0];
  }

  /** Runs the main looper, giving background work up to 10 s, until the condition holds. */
  private static void settle(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10_000;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    } while (System.currentTimeMillis() < end);
  }
}
