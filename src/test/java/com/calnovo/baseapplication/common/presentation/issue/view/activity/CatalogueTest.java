/*
 * Robolectric tests that drive the app from Splash through Home's tabs into issue lists, search
 * and featured articles, against a local backend on port 18080 that is started once for the class
 * and bound through AppStart before each test. Each test builds activities with Robolectric and
 * follows the Intent an activity starts by building that activity with next(). It waits with
 * settle(), which runs the main looper for 50 ms, then sleeps so background work can progress,
 * until a condition holds or a timeout passes. count() and list() don't count shimmer placeholder
 * adapters or a DataLoadingAdapter's loading footer, so assertions compare loaded rows only.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.categories.view.CategoriesFragment;
import app.issue.detail.FilterObject;
import app.issue.detail.FilterOption;
import app.issue.detail.FilterType;
import app.issue.detail.Issue;
import app.issue.injection.StorefrontFragment;
import app.navigation.ActivityNavigator;
import app.presenter.injection.SearchFragment;
import app.presenter.injection.generic.SearchResultsFragment;
import app.presenter.injection.generic.StoriesFragment;
import app.story.model.StoryView;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.common.view.adapter.DataLoadingAdapter;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterIssuesDialogFragment;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.zenith.ZenithServer;

/**
 * Browsing the catalogue from the Home tabs a user starts on, against the backend
 * stand-in: the US newsstand's storefront, categories, the issue lists the navigator opens, search
 * and Explore's latest news.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

  /**
   * One server instance serves every test in the class; the network-error test stops it and starts
   * it again on this same port in its finally block, so the two port numbers must stay equal.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    ZenithServer.start(18080);
  }

  /**
   * Runs before every test, so each test begins after AppStart.startHost has been called on the
   * current Robolectric application.
   */
  @Before
  public void bindServices() throws Exception {
    AppStart.startHost(RuntimeEnvironment.getApplication());
  }

  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  @Test
  public void shopTabListsTheStorefrontAndViewAllOpensTheIssueList() {
    HomeActivity home = home().get();
    StorefrontFragment shop = visible(home, StorefrontFragment.class);
    RecyclerView lists = shop.requireView().findViewById(R.id.recycler_view);
    // settle returns without failing when its 60 s run out, so the assertion on the next line is
    // what reports a wrong row count.
    settle(() -> count(lists) == 6);
    assertEquals(6, count(lists)); // banners, recommended, latest issues, titles, top stories, free to read
    // Calls the Shop fragment's handler directly, as the row's View all link would, with the same
    // list id "sf_latest" that linked() puts into its link; the activity it starts is then built
    // by next().
    shop.onViewAllClicked("sf_latest", "Latest issues", "issue", 0);
    IssueListActivity latest = (IssueListActivity) next(home);
    RecyclerView issues = list(latest);
    // Paging: the end of the first page (40) asks for page 2, which is empty and appends nothing.
    settle(() -> latest.getPresenter().getNextPageNum() == 3 && count(issues) == 7);
    assertEquals(3, latest.getPresenter().getNextPageNum());
    assertEquals(7, count(issues));
  }

  /** The loading row that paging adds after the issues is reported to the list as added, then as removed. */
  @Test
  public void thePagingFooterIsAddedAfterTheIssuesAndRemovedAgain() {
    home(); // Splash stores the newsstand the list belongs to
    // An empty sort string leaves the link without a sort parameter, so the list opens in its
    // default order.
    IssueListActivity latest = (IssueListActivity) linked("");
    RecyclerView issues = list(latest);
    settle(() -> latest.getPresenter().getNextPageNum() == 3); // page 2, empty, is in
    // The cast holds because count() and list() treat this adapter as a DataLoadingAdapter;
    // setLoading on it adds and removes the footer row.
    DataLoadingAdapter<?, ?> adapter = (DataLoadingAdapter<?, ?>) issues.getAdapter();
    List<String> told = new ArrayList<>();
    // Records each notification as its kind and start position only; the item counts are ignored,
    // so the assertion checks where the footer goes, not how many rows moved.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start); }
      @Override public void onItemRangeInserted(int start, int count) { told.add("added " + start); }
      @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start); }
    });
    adapter.setLoading(true);
    // Runs the posted adapter notifications before loading is switched off, so the two
    // notifications arrive in order.
    shadowOf(Looper.getMainLooper()).idle();
    adapter.setLoading(false);
    shadowOf(Looper.getMainLooper()).idle();
    // Seven issues fill positions 0 to 6, so the footer goes in at position 7, the old item count,
    // and leaves from the same place; no "changed" entry may appear.
    assertEquals(Arrays.asList("added 7", "removed 7"), told);
  }

  @Test
  public void aListLinksSortOrdersTheIssueList() {
    home(); // Splash stores the newsstand the list belongs to
    assertEquals(Arrays.asList(3002, 2002, 2001, 3001, 1002, 1001, 1003), ids(list(linked("")))); // newest first
    // The sort text is appended to the query, giving "...&listTitle=Latest&sort=name": the same
    // seven issues, now in name order.
    assertEquals(Arrays.asList(2001, 2002, 3001, 3002, 1003, 1002, 1001), ids(list(linked("&sort=name"))));
  }

  @Test
  public void theRecommendedRowsViewAllListsTheIssuesRecommendedToTheReader() {
    HomeActivity home = home().get();
    RecyclerView lists = visible(home, StorefrontFragment.class).requireView().findViewById(R.id.recycler_view);
    settle(() -> lists.findViewHolderForAdapterPosition(1) != null // laid out on screen, the row itself, not its placeholder
        && lists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_all) != null);
    // Position 1 is the recommended row, the second of the six rows the Shop tab lists; the click
    // goes to the real View all view, not to a handler.
    lists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_all).performClick();
    Activity recommended = next(home);
    assertTrue(recommended instanceof RecommendedIssuesListActivity);
    assertEquals(Arrays.asList(3002, 2002, 1002), ids(list(recommended))); // each title's newest issue, none owned
  }

  @Test
  public void aCategoryFromTheSearchTabListsItsTitlesLatestIssues() {
    HomeActivity home = tab(R.id.menu_search);
    CategoriesFragment categories = visible(home, CategoriesFragment.class);
    RecyclerView grid = categories.requireView().findViewById(R.id.categories_recycler_view);
    settle(() -> grid.findViewHolderForAdapterPosition(2) != null); // laid out on screen
    // Each array receives the x and y of a view's top-left corner in window coordinates; index 1
    // is the y value.
    int[] bar = new int[2], top = new int[2];
    home.findViewById(R.id.toolbar).getLocationInWindow(bar);
    grid.getLocationInWindow(top);
    // For example, a toolbar at y 24 that is 56 px tall needs the grid to start at exactly y 80;
    // any gap or overlap fails the test.
    assertEquals(bar[1] + home.findViewById(R.id.toolbar).getHeight(), top[1]); // right under Home's search field, no blank band
    grid.findViewHolderForAdapterPosition(2).itemView.performClick(); // by name: Science & Nature
    Activity list = next(home);
    // The category's name reaches the list screen as the EXTRA_LIST_TITLE extra of the Intent the
    // grid click started.
    assertEquals("Science & Nature", list.getIntent().getStringExtra("EXTRA_LIST_TITLE"));
    assertEquals("Science & Nature", MagazineProfileTest.shownTitle(list)); // assigned as toolbar.title
    // Only one issue of the newsstand belongs to this category.
    assertEquals(1, count(list(list)));
  }

  @Test
  public void theNavigatorOpensAPublicationsRegularAndSpecialIssueLists() {
    HomeActivity home = home().get();
    ActivityNavigator navigator = new ActivityNavigator(home);
    // Only the third argument differs between the two calls, and with it the list: 0 opens a list
    // of two issues, 1 a list of one.
    navigator.navigateToPublicationIssueList(R.string.recent_issues, R.string.special_issues, 0, 10);
    assertEquals(2, count(list(next(home)))); // Meridian's regular issues
    navigator.navigateToPublicationIssueList(R.string.recent_issues, R.string.special_issues, 1, 10);
    assertEquals(1, count(list(next(home)))); // and its special issue
  }

  @Test
  public void aCampaignListIsNarrowedByTheFilterDialogAndResetFromTheEmptyView() {
    HomeActivity home = home().get();
    // Opens the campaign list through the navigator, as the app does; next() then builds the
    // activity from the Intent it started.
    new ActivityNavigator(home).navigateToCampaignList("campaign_meridian", "Meridian on us", "MERIDIAN100", false);
    CampaignIssueListActivity campaign = (CampaignIssueListActivity) next(home);
    RecyclerView issues = list(campaign);
    assertEquals(1, count(issues)); // the campaign covers only the Meridian
    // Checks the filter action's icon and label with the helper shared with MagazineProfileTest.
    MagazineProfileTest.assertToolbarAction(campaign, R.id.toolbar_action_filter, R.drawable.ic_filter_list, R.string.toolbar_action_filter);
    campaign.onFilterClicked();
    FilterIssuesDialogFragment filter = visible(campaign, FilterIssuesDialogFragment.class);
    // Selecting the category alone changes nothing until Apply; the campaign's one issue isn't in
    // category "2", so the applied filter leaves the list empty.
    filter.onFilterSelected(new FilterOption(FilterType.Category, new FilterObject("2", "Science & Nature")));
    filter.onApplyClicked();
    settle(() -> count(issues) == 0);
    // The presenter still holds the one applied filter option while the empty view shows.
    assertEquals(1, campaign.getPresenter().getFilterOptionsCount());
    // The empty view's second button clears every filter option, which the count of 0 and the
    // returned issue confirm.
    campaign.findViewById(R.id.empty_state_view_cta_b).performClick();
    settle(() -> count(issues) == 1);
    assertEquals(0, campaign.getPresenter().getFilterOptionsCount());
    assertEquals(1, count(issues));
  }

  /** The filter sheet, open while the screen turns, comes back with one menu, which shows the choices made after. */
  @Test
  public void theFilterSheetComesBackWithOneMenuWhenTheScreenTurns() {
    HomeActivity home = home().get();
    new ActivityNavigator(home).navigateToCampaignList("campaign_meridian", "Meridian on us", "MERIDIAN100", false);
    // Built through a controller instead of next() so the test can recreate this same activity
    // later.
    ActivityController<CampaignIssueListActivity> controller =
        Robolectric.buildActivity(CampaignIssueListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    // Waits for the first page before opening the filter, so the dialog opens over a loaded list.
    list(controller.get());
    controller.get().onFilterClicked();
    visible(controller.get(), FilterIssuesDialogFragment.class);
    // Destroys and rebuilds the activity as a rotation does; the dialog fragment comes back
    // through the fragment manager, not through a new onFilterClicked call.
    controller.recreate();
    FilterIssuesDialogFragment filter = visible(controller.get(), FilterIssuesDialogFragment.class);
    // A second child fragment here would mean the restored sheet added its menu again next to the
    // restored one.
    assertEquals(1, filter.getChildFragmentManager().getFragments().size());
    filter.onFilterSelected(new FilterOption(FilterType.Category, new FilterObject("2", "Science & Nature")));
    ArrayList<View> shown = new ArrayList<>();
    settle(() -> {
      // findViewsWithText appends to the shared list on each pass, so the loop stops at the first
      // pass that finds any view with the category's name.
      filter.requireView().findViewsWithText(shown, "Science & Nature", View.FIND_VIEWS_WITH_TEXT);
      return !shown.isEmpty();
    }, 10_000);
    // Finding the text is not enough: at least one of the matching views must be on screen.
    assertTrue(shown.stream().anyMatch(View::isShown));
  }

  /** Home opened on a tab by a link keeps the tab the user then picks when the user leaves and comes back. */
  @Test
  public void theTabPickedAfterALinkIsKeptWhenTheUserComesBack() {
    home(); // Splash stores the newsstand
    // TAB_MENU_ID_EXTRA is the extra a link uses to open Home on a given tab; here it selects
    // Explore.
    Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore);
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, link).setup();
    BottomNavigationView bar = controller.get().findViewById(R.id.bottom_bar);
    assertEquals(R.id.menu_explore, bar.getSelectedItemId());
    bar.setSelectedItemId(R.id.menu_search);
    // Leaves and returns without destroying the activity; its Intent still holds the Explore
    // extra, so the assertion shows the extra is not applied again over the user's pick.
    controller.pause().stop().restart().start().resume();
    // The condition is never true, so this simply runs the looper and background work for about 2
    // s.
    settle(() -> false, 2_000);
    assertEquals(R.id.menu_search, bar.getSelectedItemId());
  }

  @Test
  public void aSubmittedSearchFindsPublicationsAndStoriesAndIsRemembered() {
    ActivityController<HomeActivity> controller = home();
    controller.get().<BottomNavigationView>findViewById(R.id.bottom_bar).setSelectedItemId(R.id.menu_search);
    SearchFragment search = visible(controller.get(), SearchFragment.class);
    // A submitted query reaches Home as the platform delivers it for the searchable config (Robolectric has no SearchManager lookup).
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Meridian"));
    // resultCounts lists publications first, then stories, so "[1, 2]" means one title and two
    // stories.
    settle(() -> resultCounts(search).toString().equals("[1, 2]"));
    assertEquals("[1, 2]", resultCounts(search).toString()); // the title; two stories by Meridian staff
    MagazineProfileTest.assertToolbarAction(controller.get(), R.id.toolbar_action_back, R.drawable.ic_action_back, R.string.toolbar_action_back);
    // Recent queries are read back through the app's search suggestions provider, whose authority
    // comes from the search_authority string resource.
    Uri recent = Uri.parse("content://" + controller.get().getString(R.string.search_authority) + "/suggestions");
    // try-with-resources closes the cursor even when an assertion inside fails.
    try (Cursor c = controller.get().getContentResolver().query(recent, null, null, null, null)) {
      assertTrue(c.moveToFirst());
      assertEquals("Meridian", c.getString(c.getColumnIndexOrThrow("query")));
    }
  }

  @Test
  public void aSearchAfterBackShowsItsOwnTabsOnTheFirstPage() {
    ActivityController<HomeActivity> controller = home();
    controller.get().<BottomNavigationView>findViewById(R.id.bottom_bar).setSelectedItemId(R.id.menu_search);
    SearchFragment search = visible(controller.get(), SearchFragment.class);
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "river dams"));
    // Establishes a first search whose pager has moved off the first page, which the last
    // assertion depends on.
    settle(() -> resultCounts(search).toString().equals("[0, 2]")); // no magazine: the pager moves to Articles
    controller.get().findViewById(R.id.toolbar_action_back).performClick();
    // Back must remove the results fragment before the next search, so the new query builds fresh
    // results.
    settle(() -> search.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SearchResultsFragment));
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "moon garden"));
    // Allows 20 s instead of the 60 s default for the second search's two pages.
    settle(() -> resultCounts(search).toString().equals("[1, 1]"), 20_000);
    TabLayout tabs = search.requireView().findViewById(R.id.tab_layout);
    assertTrue(tabs.isShown());
    // Each tab label carries its result count in parentheses.
    assertEquals("Magazines (1)", tabs.getTabAt(0).getText().toString());
    assertEquals("Articles (1)", tabs.getTabAt(1).getText().toString());
    // The pager is back on page 0 even though the previous search had moved it to Articles.
    assertEquals(0, search.requireView().<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
  }

  /** An article result with no issue to open it in opens nothing and leaves no loading dialog over the results. */
  @Test
  public void anArticleResultWithoutAnIssueLeavesNoLoadingDialog() {
    ActivityController<HomeActivity> controller = home();
    controller.get().<BottomNavigationView>findViewById(R.id.bottom_bar).setSelectedItemId(R.id.menu_search);
    SearchFragment search = visible(controller.get(), SearchFragment.class);
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "river dams"));
    settle(() -> resultCounts(search).toString().equals("[0, 2]"));
    StoriesFragment stories = visible(controller.get(), StoriesFragment.class);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search's own loading dialog is gone
    // Calls the stories fragment's click handler directly with a story built in the test, as a
    // tapped row would, at position 0.
    stories.onClick(stories.requireView(), new StoryView(7001, "Dams of the delta", "", "World", "", "", null,
        "https://news.example/dams", "Ana Ruiz", "", 0L, 4, 0L), 0);
    // Waits up to 5 s for the fragment tagged PROGRESS_DIALOG_TAG to be gone; settle doesn't fail,
    // so the assertion after it does.
    settle(() -> controller.get().getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG") == null, 5_000);
    assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG"));
  }

  @Test
  public void aOneLetterQueryStartsNoSearchAndAnUnknownWordFindsNothing() {
    SearchFragment search = visible(tab(R.id.menu_search), SearchFragment.class);
    // A query of one letter must not create a results fragment at all.
    search.performSearch("M");
    settle(() -> false, 10_000); // nothing to wait for: gives background work 10 s
    assertTrue(search.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SearchResultsFragment));
    search.performSearch("zzqx");
    settle(() -> false, 10_000); // nothing to wait for: gives background work 10 s
    // "[0, 0]": an unknown word does create both result pages, each empty.
    assertEquals("[0, 0]", resultCounts(search).toString());
    ArrayList<View> said = new ArrayList<>(); // and says so
    // Looks up the localized no-results text among the fragment's views rather than a fixed
    // string.
    search.requireView().findViewsWithText(said, search.getString(R.string.search_no_results), View.FIND_VIEWS_WITH_TEXT);
    assertTrue(said.stream().anyMatch(View::isShown));
  }

  @Test
  public void exploreTabListsTheLatestNewsAndTheFeaturedArticlesScreenTheTopStories() {
    HomeActivity home = tab(R.id.menu_explore);
    RecyclerView news = visible(home, FeaturedArticlesFragment.class).requireView().findViewById(R.id.recycler_view);
    // Waits until the adapter holds three stories and three rows are laid out, so every story is
    // on screen.
    settle(() -> count(news) == 3 && news.getChildCount() == 3);
    assertEquals(3, count(news));
    assertEquals(3, news.getChildCount()); // each laid out on screen
    // Opens the Featured articles screen through the navigator; next() builds the activity it
    // started.
    new ActivityNavigator(home).navigateToFeaturedArticlesList();
    FragmentActivity featured = (FragmentActivity) next(home);
    RecyclerView stories = visible(featured, FeaturedArticlesFragment.class).requireView().findViewById(R.id.recycler_view);
    // Only some of the five stories need to be laid out; the screen may not fit all of them.
    settle(() -> count(stories) == 5 && stories.getChildCount() > 0);
    assertEquals(5, count(stories)); // the featured stories of the newsstand's titles
    assertTrue(stories.getChildCount() > 0);
  }

  /** With the backend gone, a top story tapped on the Featured articles screen (opened from Explore) offers the network message with a retry. */
  @Test
  public void aStoryThatCannotLoadOffersTheNetworkMessageWithARetry() throws Exception {
    HomeActivity home = tab(R.id.menu_explore);
    new ActivityNavigator(home).navigateToFeaturedArticlesList();
    FragmentActivity featured = (FragmentActivity) next(home);
    RecyclerView stories = visible(featured, FeaturedArticlesFragment.class).requireView().findViewById(R.id.recycler_view);
    settle(() -> count(stories) == 5 && stories.getChildCount() > 0);
    // Stopped only after the list has loaded, so only the request the tap makes can fail.
    ZenithServer.stop();
    // The finally block starts the server again so the tests that run after this one, and the
    // class's stopBackend, find it running.
    try {
      stories.getChildAt(0).performClick();
      // The snackbar's text view, with the Material library's id, only exists once the snackbar is
      // shown.
      settle(() -> featured.findViewById(com.google.android.material.R.id.snackbar_text) != null);
      assertEquals(featured.getString(R.string.network_error),
          ((TextView) featured.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
      assertEquals(featured.getString(R.string.retry),
          ((TextView) featured.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString());
    } finally {
      ZenithServer.start(18080);
    }
  }

  /** The app as a user opens it: Splash picks and stores the newsstand, then Home shows its tabs. */
  private static ActivityController<HomeActivity> home() {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Waits until Splash asks to start its next screen, by which time it has stored the newsstand;
    // that Intent is only peeked and Home is built fresh below.
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    // Home is built with a plain Intent, so it opens on its default tab; setup() runs it through
    // create, start and resume.
    return Robolectric.buildActivity(HomeActivity.class).setup();
  }

  private static HomeActivity tab(int menuId) {
    HomeActivity home = home().get();
    // Selecting the bottom bar item switches Home's tab as a user tap would.
    home.<BottomNavigationView>findViewById(R.id.bottom_bar).setSelectedItemId(menuId);
    return home;
  }

  /** Starts the activity the given one asked for, as Android would. */
  private static Activity next(Activity from) {
    // getNextStartedActivity consumes the Intent, so successive calls on one activity open the
    // activities it started in order; the activity must have started one with an explicit
    // component.
    Intent intent = shadowOf(from).getNextStartedActivity();
    try {
      // The class is loaded from the Intent's component name, so the activity built is the one
      // asked for and receives the original Intent with its extras.
      return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
          .setup().get();
    } catch (ClassNotFoundException e) {
      // Wrapping in AssertionError fails the test without a checked exception on every caller.
      throw new AssertionError(e);
    }
  }

  /** The issue list a list link opened in DeepLinkActivity shows. */
  private static Activity linked(String sort) {
    // The sort text is appended as is, so it must be empty or begin with "&", as in "&sort=name".
    Uri uri = Uri.parse("calnovo://magazines.example/issueList?listId=sf_latest&listTitle=Latest" + sort);
    Activity link = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    while (true) { // Home may start first; the list follows once the link is resolved
      settle(() -> shadowOf(link).peekNextStartedActivity() != null);
      // Only an IssueListActivity Intent ends the loop; any other started activity is consumed on
      // the next line and skipped.
      if (shadowOf(link).peekNextStartedActivity().getComponent().getClassName().endsWith(".IssueListActivity")) break;
      shadowOf(link).getNextStartedActivity();
    }
    // next() consumes the list's Intent and builds the list screen from it.
    return next(link);
  }

  private static List<Integer> ids(RecyclerView list) {
    List<Integer> ids = new ArrayList<>();
    // Loops to count(), which leaves out the loading footer, so only issue items are read; the
    // cast to Issue holds only on issue lists.
    for (int i = 0; i < count(list); i++) ids.add(((Issue) ((DataLoadingAdapter<?, ?>) list.getAdapter()).getItem(i)).getIssueId());
    return ids;
  }

  /** An issue list screen's list, once its first page is in. */
  private static RecyclerView list(Activity activity) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // A list counts as loaded only once it has an adapter that is neither the shimmer placeholder
    // nor a DataLoadingAdapter still loading a page.
    settle(() -> list.getAdapter() != null && !placeholders(list)
        && !(list.getAdapter() instanceof DataLoadingAdapter && ((DataLoadingAdapter<?, ?>) list.getAdapter()).isLoading()));
    return list;
  }

  private static boolean placeholders(RecyclerView list) {
    // Compares the simple class name as a string, so the placeholder adapter class is never
    // referenced.
    return list.getAdapter().getClass().getSimpleName().equals("ShimmerPlaceholderAdapter");
  }

  /** Items a list shows; loading placeholders don't count. */
  private static int count(RecyclerView list) {
    RecyclerView.Adapter<?> adapter = list.getAdapter();
    // No adapter and the placeholder adapter both count as zero items.
    if (adapter == null || placeholders(list)) return 0;
    // While a DataLoadingAdapter is loading, its item count includes the footer row.
    boolean footer = adapter instanceof DataLoadingAdapter && ((DataLoadingAdapter<?, ?>) adapter).isLoading();
    // Math.max keeps the result at 0 if a loading adapter reports no rows: 0 - 1 gives 0, not -1;
    // seven issues plus a footer give 8 - 1 = 7.
    return Math.max(0, adapter.getItemCount() - (footer ? 1 : 0));
  }

  /** Items in each page of the search results (publications, stories). */
  private static List<Integer> resultCounts(SearchFragment search) {
    List<Integer> counts = new ArrayList<>();
    // Walks two levels, the search fragment's results fragments and then their pages, in fragment
    // manager order; pages without a view or without a recycler_view are skipped, and the list's
    // toString gives the "[1, 2]" form the tests compare.
    for (Fragment results : search.getChildFragmentManager().getFragments()) {
      for (Fragment page : results.getChildFragmentManager().getFragments()) {
        RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recycler_view);
        if (list != null) counts.add(count(list));
      }
    }
    return counts;
  }

  private static <T extends Fragment> T visible(FragmentActivity activity, Class<T> type) {
    List<T> found = new ArrayList<>();
    // Searches the whole fragment tree again on each pass until a match with a view turns up; the
    // first non-empty pass returns, so no duplicates are collected.
    settle(() -> {
      find(activity.getSupportFragmentManager().getFragments(), type, found);
      return !found.isEmpty();
    });
    // The first match in depth-first order is returned when several exist.
    return found.get(0);
  }

  private static <T extends Fragment> void find(List<Fragment> fragments, Class<T> type, List<T> found) {
    for (Fragment f : fragments) {
      // Fragments without a view don't match, but their children are still searched, one level of
      // child fragment managers at a time.
      if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
      find(f.getChildFragmentManager().getFragments(), type, found);
    }
  }

  /** Runs the main looper, giving background work up to 60 s, until the condition holds. */
  private static void settle(BooleanSupplier done) {
    // Sixty seconds is the default for waits that pass no timeout.
    settle(done, 60_000);
  }

  private static void settle(BooleanSupplier done, long millis) {
    // The deadline is in wall-clock time, since the looper's time advances separately from the
    // real clock.
    long end = System.currentTimeMillis() + millis;
    // The do-while runs at least one pass, so even a very short timeout idles the looper once.
    do {
      // Advances the paused main looper's clock by 50 ms, running the tasks that fall due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      try {
        // A real sleep lets background threads, such as network and database work, make progress
        // before the next check.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        // Restores the interrupt flag and stops waiting; as at the deadline, the caller's
        // assertion decides the result.
        Thread.currentThread().interrupt();
        return;
      }
    } while (System.currentTimeMillis() < end);
  }
}
