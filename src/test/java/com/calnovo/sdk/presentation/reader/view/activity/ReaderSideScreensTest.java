/*
 * Opens the readers' side screens end to end under Robolectric against a local test backend: a
 * story's picture gallery, the how-to-navigate list and an external article opened from Explore.
 * Each test starts on Wi-Fi. story() signs in, downloads issue 1001 and opens story 100101, while
 * the Explore tests run without signing in. This next() first waits until an activity start has
 * been recorded, because the gallery and article screens are started from callbacks or background
 * work. It then builds that activity from the recorded intent. settle advances the main looper for
 * up to 60 seconds until its condition holds, and the drawing test reads real pixels under native
 * graphics.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.reader.settings.IssueRepository2;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** The readers' side screens: a story's gallery, how-to-navigate, and an external article from Explore. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSideScreensTest {

  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  private final IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();

  /**
   * Only the network and the host are set up here; sign-in happens in story(), so the Explore
   * tests start without it.
   */
  @Before public void onWifi() throws Exception {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
  }

  /** The reader's issue 1001, downloaded, open in the HTML reader on story 100101. */
  private HtmlReaderActivity story() throws Exception {
    // Sign-in must come before the download, which runs synchronously through runBlocking.
    sdk.signIn(4001L);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sdk.downloadIssue(1001, c));
    settle(() -> {
      IssueInformation issue = sdk.getIssueInformation(1001);
      return issue != null && issue.isHtmlDownloadCompleted();
    });
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sdk.openStoryById(1001, 100101, c));
    HtmlReaderActivity reader = (HtmlReaderActivity) next();
    // The page counts as loaded once the web view's last URL is the story's stored story.html.
    settle(() -> {
      WebView story = reader.findViewById(R.id.reader_webview);
      String url = story == null ? null : shadowOf(story).getLastLoadedUrl();
      return url != null && url.endsWith("/story.html");
    });
    return reader;
  }

  private Activity next() throws Exception {
    // Peeking does not consume the intent, so the wait leaves it in place for
    // getNextStartedActivity to pop.
    settle(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent intent = shadowOf(app).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  /** Runs the main looper, giving background work up to 60 s, until the condition holds. */
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  /** Tapping the story's second picture opens the gallery on it; a swipe goes back to the first. */
  @Test public void aStoryPictureOpensTheGalleryWhichSwipes() throws Exception {
    WebView story = story().findViewById(R.id.reader_webview);
    // Calls the web view client with the URL the page sends when a picture is tapped; this one
    // names the story's second picture.
    shadowOf(story).getWebViewClient().shouldOverrideUrlLoading(story, "calnovo-reader://imageClicked/100101-delta.png");
    GalleryActivity gallery = (GalleryActivity) next();
    ViewPager pager = gallery.findViewById(R.id.view_pager);
    TextView counter = gallery.findViewById(R.id.tv_num_pages);
    // The gallery opens on the tapped picture, the second one, so the pager is at index 1 and the
    // counter, counted from 1, reads 2 of 2.
    assertEquals(1, pager.getCurrentItem());
    assertEquals("2 of 2", counter.getText().toString());
    // each page shows its picture, the stored copy of what the backend serves
    settle(() -> pictures(pager) == 2);
    // With two pages the pager keeps both attached as children, so both can be counted once their
    // bitmaps arrive.
    assertEquals(2, pictures(pager));
    pager.setCurrentItem(0);
    // Paging back to index 0 updates the counter to 1 of 2.
    assertEquals("1 of 2", counter.getText().toString());
  }

  /** Tapping the story's first picture opens the gallery on it; paging on draws the second picture. */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void theGalleryDrawsThePicturePagedTo() throws Exception {
    // This test taps the first picture, so the gallery starts on page index 0.
    WebView story = story().findViewById(R.id.reader_webview);
    shadowOf(story).getWebViewClient().shouldOverrideUrlLoading(story, "calnovo-reader://imageClicked/100101.png");
    GalleryActivity gallery = (GalleryActivity) next();
    ViewPager pager = gallery.findViewById(R.id.view_pager);
    settle(() -> pictures(pager) == 2);
    // Compares the page bitmap's corner pixel with the pixel drawn at the screen's centre, which
    // matches when the picture is one flat colour that fills the middle.
    assertEquals(picture(pager), drawn(gallery, "target/gallery-page-1.png"));
    pager.setCurrentItem(1);
    assertEquals("2 of 2", ((TextView) gallery.findViewById(R.id.tv_num_pages)).getText().toString());
    // After paging, the second picture must be the one drawn, not the first left behind.
    assertEquals(picture(pager), drawn(gallery, "target/gallery-page-2.png"));
  }

  /** The colour of the picture on the pager's current page. */
  private static int picture(ViewPager pager) {
    // Asks the adapter for the current position's page, then reads pixel (0,0) of its bitmap; it
    // throws if the image is not yet a BitmapDrawable, so callers first wait on pictures().
    Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    return ((BitmapDrawable) ((ImageView) page.getView().findViewById(R.id.imageView)).getDrawable()).getBitmap().getPixel(0, 0);
  }

  /** The colour drawn in the middle of the screen once the pager has scrolled to its page (saved to png). */
  private static int drawn(Activity screen, String png) throws Exception {
    // A simulated second lets the pager's scroll to the page finish before the screen is drawn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View root = screen.getWindow().getDecorView();
    // Drawing the decor view into an ARGB_8888 bitmap gives real pixels only under native
    // graphics, which is why the gallery test is annotated that way.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The PNG is written to a path relative to the working directory, and FileOutputStream fails
    // if the target directory does not exist.
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The centre pixel is read at half the width and height; for a 1080 by 1920 window that is
    // (540, 960).
    return bitmap.getPixel(root.getWidth() / 2, root.getHeight() / 2);
  }

  private static int pictures(ViewPager pager) {
    int shown = 0;
    // Counts attached pages whose image already holds a bitmap; pages still showing any other
    // drawable, or none, are not counted.
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (((ImageView) pager.getChildAt(i).findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable) shown++;
    }
    return shown;
  }

  /** The reader's menu opens how-to-navigate, listing the gestures the reader's configuration offers. */
  @Test public void theReaderMenuOpensHowToNavigate() throws Exception {
    shadowOf(story()).clickMenuItem(R.id.item_menu_how_to_navigate);
    HowToNavigateActivity howTo = (HowToNavigateActivity) next();
    RecyclerView items = howTo.findViewById(R.id.activity_how_to_navigate_items_rv);
    // The configuration is expected to offer seven gestures, one row each.
    assertEquals(7, items.getAdapter().getItemCount());
  }

  /** A latest-news article tapped on Explore opens in the SDK's article web view. */
  @Test public void aLatestNewsArticleOpensInTheExternalArticleScreen() throws Exception {
    // The splash screen is run until it starts its next screen, so the app has finished starting
    // up; that intent is not followed, and Home is built directly on the Explore tab.
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle(() -> shadowOf(splash).getNextStartedActivity() != null);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
        .putExtra("TAB_MENU_ID_EXTRA", com.audiencemedia.app501.R.id.menu_explore)).setup().get();
    RecyclerView[] news = new RecyclerView[1];
    settle(() -> {
      for (Fragment f : home.getSupportFragmentManager().getFragments()) {
        if (f instanceof FeaturedArticlesFragment && f.getView() != null) news[0] = f.requireView().findViewById(R.id.recycler_view);
      }
      // The wait needs the featured list to hold its three articles and at least one laid-out row
      // before the first row can be clicked.
      return news[0] != null && news[0].getAdapter().getItemCount() == 3 && news[0].getChildCount() > 0;
    });
    news[0].getChildAt(0).performClick();
    // Tapping the article starts the article screen asynchronously, so the test waits for the
    // recorded start before building it.
    settle(() -> shadowOf(app).peekNextStartedActivity() != null);
    ExternalArticleActivity article = (ExternalArticleActivity) next();
    // The article web view is expected to load the news article's own URL, ending with
    // /news/n-301.
    assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/news/n-301"));
  }

  /** An article whose page loads while one of its pictures fails shows with no connection error. */
  @Test public void anArticleWhosePictureFailsShowsWithNoConnectionError() throws Exception {
    String url = "http://127.0.0.1:18080/news/n-301";
    ExternalArticleActivity article = Robolectric.buildActivity(ExternalArticleActivity.class,
        new Intent(app, ExternalArticleActivity.class).putExtra("EXTRA_URL", url)).setup().get();
    WebView page = article.findViewById(R.id.webview);
    WebViewClient client = shadowOf(page).getWebViewClient();
    // The client is called in the order a real load follows: page started, then an error, then
    // page finished.
    client.onPageStarted(page, url, null);
    client.onReceivedError(page, new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url + "/picture.png"); }
      // The failed request is a picture, not the main frame, so it is a sub-resource failure and
      // not a failed page.
      @Override public boolean isForMainFrame() { return false; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }, new WebResourceError() {
      @Override public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
      @Override public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
    });
    client.onPageFinished(page, url);
    shadowOf(Looper.getMainLooper()).idle();
    // No snackbar text view exists in the activity, so no connection error was shown for the
    // failed picture.
    assertNull(article.findViewById(com.google.android.material.R.id.snackbar_text));
  }
}
