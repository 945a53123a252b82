package com.calnovo.sdk.presentation.reader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.reader.settings.IssueRepository2;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.model.external.PdfBookmark;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.calnovo.sdk.presentation.reader.view.custom.PdfReaderControl;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout;
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** The readers opened as the Library and the magazine profile's read button open them. */
@RunWith(RobolectricTestRunner.class)
public class ReaderScreensTest {

  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();
  private final IssueRepository2 sdk = ((CalnovoApplication) app).getApplicationComponent().calnovoSdkRepository();

  @SuppressWarnings("rawtypes") private interface Call { Object run(Continuation c); }

  private static Object await(Call call) throws Exception {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run(c));
  }

  /** Signs the reader in to the SDK (as sign-in does), downloads issue 1001 on Wi-Fi and waits for it. */
  @Before public void downloaded() throws Exception {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    AppStart.startHost(app);
    sdk.signIn(4001L);
    await(c -> sdk.downloadIssue(1001, c));
    settle(() -> {
      IssueInformation issue = sdk.getIssueInformation(1001);
      return issue != null && issue.isPdfDownloadCompleted() && issue.isHtmlDownloadCompleted();
    });
  }

  /** Builds the reader screen the SDK started. */
  private <T extends Activity> T started(Class<T> screen) throws Exception {
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T reader = Robolectric.buildActivity(screen, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return reader;
  }

  /** Runs the main looper, giving background work up to 60 s, until the condition holds. */
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  /** The Library's open (and the profile's read button) opens the issue in the PDF reader; a thumbnail turns the page, shown as the current one. */
  @Test public void downloadedIssueOpensInThePdfReaderAndTurnsAPage() throws Exception {
    await(c -> sdk.openReader(1001, c));
    PdfReaderActivity reader = started(PdfReaderActivity.class);
    PdfReaderControl pdf = reader.findViewById(R.id.pdf_reader_controller);
    assertEquals(1, pdf.getCurrentPage());
    RecyclerView thumbnails = reader.findViewById(R.id.navigation_recycler_view);
    settle(() -> thumbnails.findViewHolderForAdapterPosition(2) != null);
    thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
    settle(() -> Integer.valueOf(3).equals(sdk.getIssueInformation(1001).getLastItemRead()));
    assertEquals(3, pdf.getCurrentPage());
    assertEquals(Integer.valueOf(3), sdk.getIssueInformation(1001).getLastItemRead());
    reader.onPageClicked(); // a tap on the page brings the pages back
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TextView folio = thumbnails.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_folio_number);
    assertEquals(ContextCompat.getColor(app, R.color.common_colorAccent), folio.getCurrentTextColor());
  }

  /** In landscape the pages overview shows the spread being read (pages 2–3 on page 3) with its folios in the accent colour. */
  @Config(qualifiers = "land")
  @Test public void theLandscapePagesOverviewHighlightsTheSpreadBeingRead() throws Exception {
    await(c -> sdk.openReader(1001, c));
    PdfReaderActivity reader = started(PdfReaderActivity.class);
    RecyclerView thumbnails = reader.findViewById(R.id.navigation_recycler_view);
    settle(() -> thumbnails.findViewHolderForAdapterPosition(1) != null);
    ((PdfReaderControl) reader.findViewById(R.id.pdf_reader_controller)).setCurrentPage(3); // as a swipe turns it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TextView folios = thumbnails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_folio_number);
    assertEquals(ContextCompat.getColor(app, R.color.common_colorAccent), folios.getCurrentTextColor());
  }

  /** With the thumbnail bar turned off in the settings, pulling the PDF reader's bottom bar up brings back the pages sheet. */
  @Test public void withoutTheThumbnailBarPullingUpTheBottomBarShowsThePagesSheet() throws Exception {
    boolean thumbnails = sdk.enableThumbnailsNavigation();
    sdk.showThumbnailNavigation(false);
    try {
      await(c -> sdk.openReader(1001, c));
      PdfReaderActivity reader = started(PdfReaderActivity.class);
      BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(reader.findViewById(R.id.pdf_pages_bottom_sheet));
      sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      View bar = reader.findViewById(R.id.bottom_bar);
      long now = SystemClock.uptimeMillis();
      bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 2, 0));
      bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 20, -40, 0));
      assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    } finally {
      sdk.showThumbnailNavigation(thumbnails);
    }
  }

  /** A story opened from the Library's article list shows in the HTML reader; the text tools make its text bigger. */
  @Test public void storyOpensInTheHtmlReaderAndItsTextGetsBigger() throws Exception {
    await(c -> sdk.openStoryById(1001, 100101, c));
    HtmlReaderActivity reader = story();
    WebView story = reader.findViewById(R.id.reader_webview);
    assertTrue(shadowOf(story).getLastLoadedUrl().endsWith("/1001/stories/100101/story.html"));
    reader.findViewById(R.id.text_tools).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextToolsDialogFragment tools = (TextToolsDialogFragment)
        reader.getSupportFragmentManager().findFragmentByTag(TextToolsDialogFragment.Companion.getTAG());
    ((SeekBar) tools.requireView().findViewById(R.id.text_size_seek_bar)).setProgress(7);
    settle(() -> shadowOf(story).getLastLoadedUrl().endsWith("font-size:" + ReaderFontSize.S8.getValue() + "em')"));
    assertTrue(shadowOf(story).getLastLoadedUrl().endsWith("font-size:" + ReaderFontSize.S8.getValue() + "em')"));
  }

  /** The Contents drawer lists the issue's stories under the issue's name; a story picked there opens in the reader. */
  @Test public void aStoryPickedInTheContentsDrawerOpens() throws Exception {
    await(c -> sdk.openStoryById(1001, 100101, c));
    HtmlReaderActivity reader = story();
    reader.findViewById(R.id.contents).performClick();
    RecyclerView stories = reader.findViewById(R.id.nav_drawer_recycler_view);
    settle(() -> stories.findViewHolderForAdapterPosition(1) != null);
    assertEquals(sdk.getIssueInformation(1001).getIssueName(), ((TextView) reader.findViewById(R.id.toc_title)).getText().toString());
    stories.findViewHolderForAdapterPosition(1).itemView.performClick();
    settle(() -> Integer.valueOf(100102).equals(sdk.getIssueInformation(1001).getLastItemRead()));
    assertEquals(Integer.valueOf(100102), sdk.getIssueInformation(1001).getLastItemRead());
  }

  /** A Contents search hit found by its title lists its text too, even one shorter than the usual 16-letter preview. */
  @Test public void aContentsSearchHitWithAShortTextIsListed() throws Exception {
    await(c -> sdk.openStoryById(1001, 100101, c));
    HtmlReaderActivity reader = story();
    reader.findViewById(R.id.contents).performClick();
    RecyclerView stories = reader.findViewById(R.id.nav_drawer_recycler_view);
    settle(() -> stories.findViewHolderForAdapterPosition(1) != null);
    // what the Contents search hands the drawer for "owns": the match's title and its plain text
    TocLayout toc = reader.findViewById(R.id.toc_layout);
    toc.showStories(Collections.singletonList(new TocStoryView(100101, "Who owns the river?", "World", 2, "2", "", "owns", "Dry season.")));
    settle(() -> stories.getChildCount() == 1);
    assertEquals("Dry season.", ((TextView) stories.getChildAt(0).findViewById(R.id.tv_subtitle)).getText().toString());
  }

  /** The bookmark button in each reader bookmarks the page / the story; the Library's bookmarks tab reads both. */
  @SuppressWarnings("unchecked")
  @Test public void pageAndStoryBookmarksReachTheLibrary() throws Exception {
    await(c -> sdk.openReader(1001, c));
    started(PdfReaderActivity.class).findViewById(R.id.bookmarks).performClick();
    await(c -> sdk.openStoryById(1001, 100101, c));
    story().findViewById(R.id.bookmarks).performClick();

    // the bookmarks are written in the background: wait until both are stored
    List<PdfBookmark>[] pages = new List[1];
    List<StoryBookmark>[] stories = new List[1];
    settle(() -> {
      try {
        pages[0] = (List<PdfBookmark>) await(sdk::getPdfBookmarks);
        stories[0] = (List<StoryBookmark>) await(sdk::getStoryBookmarks);
      } catch (Exception e) {
        throw new AssertionError(e);
      }
      return !pages[0].isEmpty() && !stories[0].isEmpty();
    });
    assertEquals(0, pages[0].get(0).getPdfIndex());
    assertEquals(100101, stories[0].get(0).getStoryId());
  }

  /** The HTML reader the SDK started, once its stories are in and the story's page is loaded. */
  private HtmlReaderActivity story() throws Exception {
    HtmlReaderActivity reader = started(HtmlReaderActivity.class);
    settle(() -> {
      WebView story = reader.findViewById(R.id.reader_webview);
      String url = story == null ? null : shadowOf(story).getLastLoadedUrl();
      return url != null && url.endsWith("/story.html") && reader.findViewById(R.id.bookmarks).isEnabled();
    });
    return reader;
  }
}
