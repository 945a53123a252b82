/*
 * Opens the issue profile, the free-trial page and the sign-in form in Robolectric against a
 * server on port 18080, and shares helpers that the catalogue tests also call. Before each test
 * the host is bound and Splash runs until it fires its next intent, which is then discarded, so a
 * profile opens with the newsstand already chosen but without Home. Screens are built straight
 * from intents carrying only the ids they need, and every check waits in settle, which here has a
 * fixed 15 s budget. signIn() leaves the reader signed in for the rest of the test, so access
 * states are checked on profiles opened after it.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.detail.Issue;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;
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
import org.robolectric.annotation.GraphicsMode;
import stubs.zenith.ZenithServer;

/** The issue profile, against the backend stand-in (data: zenith-data.json). */
@RunWith(RobolectricTestRunner.class)
public class MagazineProfileTest {

  @BeforeClass public static void startBackend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stopBackend() { ZenithServer.stop(); }

  /** The app starts as usual: the splash screen picks the newsstand before any profile opens. */
  @Before public void startApp() throws Exception {
    AppStart.startHost(RuntimeEnvironment.getApplication());
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    // Discards Splash's intent so that Home is never started.
    shadowOf(splash).getNextStartedActivity();
  }

  /**
   * Returns quietly on timeout, and on interruption without restoring the flag; callers assert
   * after it.
   */
  static void settle(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 15_000;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      try { Thread.sleep(50); } catch (InterruptedException e) { return; }
    } while (System.currentTimeMillis() < end);
  }

  static MagazineProfileActivity open(int publicationId, int issueId) {
    // The issue carries only its ids, with the rest null; the profile loads the rest itself.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineProfileActivity.class)
        .putExtra("EXTRA_ISSUE_VIEW", new Issue(issueId, publicationId, null, null, null));
    MagazineProfileActivity activity = Robolectric.buildActivity(MagazineProfileActivity.class, intent).setup().get();
    // Waits until the single-issue button shows any label.
    settle(() -> text(activity, R.id.single_issue_button).length() > 0);
    return activity;
  }

  static String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

  /** The part of the toolbar's title that shows: its one line, less what an ellipsis hides. */
  static String shownTitle(Activity activity) {
    TextView title = activity.findViewById(R.id.toolbar_title);
    Layout line = title.getLayout();
    return title.getText().subSequence(0, line.getLineEnd(0) - line.getEllipsisCount(0)).toString().trim();
  }

  /** A toolbar action shows its own placeholder and says its word. */
  static void assertToolbarAction(Activity activity, int id, int drawable, int word) {
    ImageButton action = activity.findViewById(id);
    assertTrue(action.isShown());
    // The drawable's shadow records the resource id it was created from.
    assertEquals(drawable, shadowOf(action.getDrawable()).getCreatedFromResId());
    assertEquals(activity.getString(word), action.getContentDescription().toString());
  }

  /** The user signs in through the app's own sign-in form. */
  static void signIn() {
    Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    // Waits until the form's fields exist before filling them.
    settle(() -> auth.findViewById(R.id.email_field) != null);
    ((TextView) auth.findViewById(R.id.email_field)).setText("reader@calnovo.test");
    ((TextView) auth.findViewById(R.id.password_field)).setText("Reader#2024");
    auth.findViewById(R.id.sign_in_button).performClick();
    // Waits for the form to finish, which happens after the sign-in completes.
    settle(auth::isFinishing);
    while (shadowOf(auth).getNextStartedActivity() != null) continue;
  }

  /** The free-trial page of the Meridian 1-year subscription (product 9002), as the storefront banner and deep link open it. */
  static Activity freeTrial() {
    // The target is put as a long, so a long-keyed read of the extra finds it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeTrialActivity.class).putExtra("EXTRA_TARGET_KEY", 9002L);
    return Robolectric.buildActivity(FreeTrialActivity.class, intent).setup().get();
  }

  /** The profile shows the issue, its price and its table of contents. */
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a title cut short shows as such
  @Test public void profileShowsIssuePriceAndToc() {
    MagazineProfileActivity activity = open(10, 1002);
    assertEquals("The Meridian Weekly", shownTitle(activity)); // the title's name, whole
    assertToolbarAction(activity, R.id.toolbar_action_share, R.drawable.ic_action_share, R.string.toolbar_action_share);
    assertEquals("The Meridian Weekly, 10 March 2024", text(activity, R.id.issue_name));
    assertTrue(text(activity, R.id.single_issue_price).contains("3.99"));
    assertEquals(activity.getString(R.string.buy_button), text(activity, R.id.single_issue_button));
    assertEquals("Heat pumps in cold places", text(activity, R.id.story_title));
  }

  /** The subscription's price and issue count show under Subscribe, the issue's price under Buy. */
  @Test public void eachPriceShowsUnderItsButton() {
    MagazineProfileActivity activity = open(20, 2001);
    // The subscribe price appears only after the subscription offers load, later than the issue
    // price.
    settle(() -> activity.findViewById(R.id.subscribe_price).isShown());
    assertEquals("From $9.99", text(activity, R.id.subscribe_price));
    // The description is the formatted string with 6 issues, preceded by "| ".
    assertEquals("| " + activity.getString(R.string.subscribe_description, 6), text(activity, R.id.subscribe_description));
    assertTrue(activity.findViewById(R.id.subscribe_description).isShown());
    assertTrue(activity.findViewById(R.id.single_issue_price).isShown());
    assertUnder(activity, R.id.subscribe_button, R.id.subscribe_price);
    assertUnder(activity, R.id.single_issue_button, R.id.single_issue_price);
  }

  /** The price lies under the button: it starts and ends within the button's width. */
  static void assertUnder(Activity activity, int button, int price) {
    int[] b = new int[2], p = new int[2];
    activity.findViewById(button).getLocationInWindow(b);
    activity.findViewById(price).getLocationInWindow(p);
    // A button at x 100 and 200 wide with a price at x 120 and 150 wide passes: 120 is at least
    // 100, and 270 is at most 300.
    assertTrue(p[0] >= b[0] && p[0] + activity.findViewById(price).getWidth() <= b[0] + activity.findViewById(button).getWidth());
  }

  /** Access states: signed out, buying asks for sign-in; signed in, an owned issue reads and another is for sale. */
  @Test public void signedOutBuyAsksForSignInAndAnOwnedIssueReads() {
    MagazineProfileActivity activity = open(10, 1001);
    activity.findViewById(R.id.single_issue_button).performClick();
    // Signed out, Buy only starts the sign-in form.
    assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenticationActivity"));
    signIn();
    // Profiles opened after signIn() show the reader's access: the owned issue reads and another
    // is for sale.
    assertEquals(activity.getString(R.string.read_button), text(open(10, 1001), R.id.single_issue_button));
    assertEquals(activity.getString(R.string.buy_button), text(open(10, 1002), R.id.single_issue_button));
  }

  /** The free trial shows its disclaimer with the price after the trial; signed out, starting it asks for sign-in. */
  @Test public void freeTrialShowsItsDisclaimer() {
    Activity trial = freeTrial();
    settle(() -> trial.findViewById(R.id.activity_free_trial_disclaimer_tv).isShown());
    // The disclaimer is the formatted text with the price after the trial.
    assertEquals(trial.getString(R.string.aycr_free_trial_text, "$99.99"), text(trial, R.id.activity_free_trial_disclaimer_tv));
    trial.findViewById(R.id.activity_free_trial_cta_b).performClick();
    assertTrue(shadowOf(trial).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenticationActivity"));
  }

  /** Signed out, subscribing asks for sign-in once an option is picked; a title with no offers shows no Subscribe at all. */
  @Test public void signedOutSubscribeAsksForSignInAndATitleWithoutOffersHasNoSubscribe() {
    MagazineProfileActivity activity = open(10, 1002);
    settle(() -> text(activity, R.id.subscribe_button).length() > 0);
    assertTrue(activity.findViewById(R.id.subscribe_button).isShown());
    activity.findViewById(R.id.subscribe_button).performClick();
    // The dialog is found by the TAG its companion object exposes.
    settle(() -> activity.getSupportFragmentManager().findFragmentByTag(SubscriptionModesDialogFragment.Companion.getTAG()) != null);
    RecyclerView options = ((DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag(SubscriptionModesDialogFragment.Companion.getTAG())).getView().findViewById(R.id.rv_subscription_options);
    settle(() -> options.getChildCount() > 0);
    // Picks the first subscription option listed.
    options.getChildAt(0).performClick();
    settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenticationActivity"));
    MagazineProfileActivity noOffers = open(30, 3001);
    // Waits until Subscribe is hidden, as it starts out before offers are known.
    settle(() -> !noOffers.findViewById(R.id.subscribe_button).isShown());
    assertFalse(noOffers.findViewById(R.id.subscribe_button).isShown());
    // That title's issue shows the free label on its single-issue button.
    assertEquals(activity.getString(R.string.free_purchase_button), text(noOffers, R.id.single_issue_button));
  }
}
