package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.issue.detail.Issue;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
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

/** Job 14, the issue profile, against the backend stand-in (data: zenith-data.json). */
@RunWith(RobolectricTestRunner.class)
public class MagazineProfileTest {

  @BeforeClass public static void startBackend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stopBackend() { ZenithServer.stop(); }

  /** The app starts as usual: the splash screen picks the newsstand before any profile opens. */
  @Before public void startApp() throws Exception {
    AppStart.startHost(RuntimeEnvironment.getApplication());
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    shadowOf(splash).getNextStartedActivity();
  }

  static void settle(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 15_000;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      try { Thread.sleep(50); } catch (InterruptedException e) { return; }
    } while (System.currentTimeMillis() < end);
  }

  static MagazineProfileActivity open(int publicationId, int issueId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class)
        .putExtra("EXTRA_ISSUE_VIEW", new Issue(issueId, publicationId, null, null, null));
    MagazineProfileActivity activity = Robolectric.buildActivity(MagazineProfileActivity.class, intent).setup().get();
    settle(() -> text(activity, R.id.single_issue_button).length() > 0);
    return activity;
  }

  static String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

  /** The user signs in through the app's own sign-in form. */
  static void signIn() {
    Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    settle(() -> auth.findViewById(R.id.email_field) != null);
    ((TextView) auth.findViewById(R.id.email_field)).setText("reader@calnovo.test");
    ((TextView) auth.findViewById(R.id.password_field)).setText("Reader#2024");
    auth.findViewById(R.id.sign_in_button).performClick();
    settle(auth::isFinishing);
    while (shadowOf(auth).getNextStartedActivity() != null) continue;
  }

  /** Job 14: the profile shows the issue, its price and its table of contents. */
  @Test public void profileShowsIssuePriceAndToc() {
    MagazineProfileActivity activity = open(10, 1002);
    assertEquals("The Meridian Weekly, 10 March 2024", text(activity, R.id.issue_name));
    assertTrue(text(activity, R.id.single_issue_price).contains("3.99"));
    assertEquals(activity.getString(R.string.buy_button), text(activity, R.id.single_issue_button));
    assertEquals("Heat pumps in cold places", text(activity, R.id.story_title));
  }

  /** Access states: signed out, buying asks for sign-in; signed in, an owned issue reads and another is for sale. */
  @Test public void signedOutBuyAsksForSignInAndAnOwnedIssueReads() {
    MagazineProfileActivity activity = open(10, 1001);
    activity.findViewById(R.id.single_issue_button).performClick();
    assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenticationActivity"));
    signIn();
    assertEquals(activity.getString(R.string.read_button), text(open(10, 1001), R.id.single_issue_button));
    assertEquals(activity.getString(R.string.buy_button), text(open(10, 1002), R.id.single_issue_button));
  }
}
