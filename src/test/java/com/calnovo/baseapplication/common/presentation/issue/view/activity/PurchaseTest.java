/*
 * Drives the purchase screens end to end under Robolectric against a ZenithServer on port 18080
 * that is started once for the whole class. Each test signs in through MagazineProfileTest's
 * helpers, saves a payment card over HTTP, then clicks through the profile, dialogs and summary
 * screens. It uses settle to wait for asynchronous work and next to turn a recorded startActivity
 * intent into a running activity. Server state persists between tests: held subscriptions, pending
 * orders, and the saved card id kept in the static card field. Orders are observed through
 * latestPendingOrderId, where -1 means none, and markOrderPaid plays the payment arriving.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import static com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest.open;
import static com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest.settle;
import static com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest.shownTitle;
import static com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest.signIn;
import static com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.CouponCodeDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;
import com.calnovo.sdk.CalnovoPro;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.zenith.ZenithServer;

/** Buying from the issue profile (Braintree path), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the subscription grants the paid issue the second test buys; the fourth finds it held
public class PurchaseTest {

  /**
   * The port must match the one hard-coded in http(); because the server lives for the whole
   * class, the order placed in one test is still there in the next.
   */
  @BeforeClass public static void startBackend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stopBackend() { ZenithServer.stop(); }

  /**
   * Runs MagazineProfileTest's own per-test start-up, then signs in; addCard needs this, since
   * http() takes its Authorization header from the SDK's current API token.
   */
  @Before public void startApp() throws Exception {
    new MagazineProfileTest().startApp();
    signIn();
  }

  /** A free issue: "Free purchase" asks to confirm, the order completes and the issue is the reader's. */
  @Test public void aFreeIssueConfirmedIsOwned() {
    // No card is saved in this test; the free order goes through the confirmation dialog alone,
    // which the button's free_purchase_button label leads to.
    MagazineProfileActivity activity = open(10, 1003);
    assertEquals(activity.getString(R.string.free_purchase_button), text(activity, R.id.single_issue_button));
    activity.findViewById(R.id.single_issue_button).performClick();
    // The dialog is looked up by its tag once it is attached, and its positive button places the
    // order.
    dialog(activity, FreePurchaseDialogFragment.Companion.getTAG()).getDialog().findViewById(R.id.btn_positive).performClick();
    Activity thanks = next(activity, ThankYouActivity.class);
    assertEquals("Meridian Special: The Election Guide", text(thanks, R.id.tv_order_contains_content));
    // A freshly opened profile re-reads the reader's entitlements, so the label changing to
    // read_button shows the issue is now owned.
    assertEquals(activity.getString(R.string.read_button), text(open(10, 1003), R.id.single_issue_button));
  }

  /** A paid issue: the summary shows the price; the order waits for a payment, so access stays denied until it is paid. */
  @Test public void bPaidIssueStaysLockedUntilTheOrderIsPaid() throws Exception {
    // The card is saved before the profile opens so the summary screen can find a payment profile.
    addCard("US");
    MagazineProfileActivity activity = open(10, 1002);
    activity.findViewById(R.id.single_issue_button).performClick();
    Activity summary = next(activity, PurchaseConfirmationActivity.class);
    // The price arrives asynchronously; the assertTrue after the wait is the actual check.
    settle(() -> text(summary, R.id.purchase_confirmation_price_tv).contains("3.99"));
    assertTrue(text(summary, R.id.purchase_confirmation_price_tv).contains("3.99"));
    assertEquals(summary.getString(R.string.purchase_summary_issue_title), shownTitle(summary));
    assertEquals(-1, ZenithServer.latestPendingOrderId()); // nothing is ordered before the user confirms
    summary.findViewById(R.id.purchase_confirmation_buy_b).performClick();
    // Pressing Buy creates the order, and its id turns positive once the server holds it as
    // pending.
    settle(() -> ZenithServer.latestPendingOrderId() > 0);
    long order = ZenithServer.latestPendingOrderId();
    // While the order is unpaid, the profile still offers Buy rather than Read.
    assertEquals(activity.getString(R.string.buy_button), text(open(10, 1002), R.id.single_issue_button));
    // markOrderPaid returns true for the order just taken; after that, reopening the profile shows
    // read_button.
    assertTrue(ZenithServer.markOrderPaid(order));
    assertEquals(activity.getString(R.string.read_button), text(open(10, 1002), R.id.single_issue_button));
  }

  /** A coupon: 100% off the 12-issue subscription brings the total to nothing and the order completes. */
  @Test public void cFullCouponCompletesTheSubscription() throws Exception {
    addCard("US");
    FragmentActivity summary = subscriptionSummary();
    // The coupon row is shown only once the summary has loaded, so clicking it earlier would do
    // nothing.
    settle(() -> summary.findViewById(R.id.purchase_confirmation_coupon_tv).isShown());
    for (int i = 0; i < 2; i++) { // entered twice: the price is updated twice, the number of issues shown once
      enterCoupon(summary, "M100");
      // Waits for the coupon dialog to close before the next round, so the second pass opens a new
      // dialog rather than finding the old one.
      settle(() -> summary.getSupportFragmentManager().findFragmentByTag(CouponCodeDialogFragment.Companion.getTAG()) == null);
    }
    assertTrue(summary.findViewById(R.id.purchase_confirmation_discount_tv).isShown());
    assertEquals("12 issues", text(summary, R.id.purchase_confirmation_option_tv));
    // The zero total is matched by prefix only, so trailing text after the amount does not matter.
    assertTrue(text(summary, R.id.purchase_confirmation_total_tv).startsWith("$0.00"));
    summary.findViewById(R.id.purchase_confirmation_buy_b).performClick();
    next(summary, ThankYouActivity.class);
    // A zero-total order completes at once: the thank-you screen opens and no pending order is
    // left behind.
    assertEquals(-1, ZenithServer.latestPendingOrderId());
  }

  /** Signed in with no time or bundle subscription held, the free trial goes on to its summary; nothing is ordered yet. */
  @Test public void dFreeTrialGoesOnToItsSummary() throws Exception {
    addCard("US");
    // With name-ascending order this runs before dPaidBundleChecksOutAnIssue, so no bundle is held
    // yet and the trial is still offered, which the shown disclaimer confirms.
    Activity trial = MagazineProfileTest.freeTrial();
    settle(() -> trial.findViewById(R.id.activity_free_trial_disclaimer_tv).isShown());
    trial.findViewById(R.id.activity_free_trial_cta_b).performClick();
    Activity summary = next(trial, PurchaseConfirmationActivity.class);
    // The trial's summary carries the later subscription price; reaching the summary places no
    // order.
    settle(() -> text(summary, R.id.purchase_confirmation_price_tv).contains("99.99"));
    assertTrue(text(summary, R.id.purchase_confirmation_price_tv).contains("99.99"));
    assertEquals(-1, ZenithServer.latestPendingOrderId());
  }

  /**
   * Checkout to access: the Unlimited bundle (Field & Fathom is one of its titles) is bought from the
   * subscription options (at half price: no number of issues shown); unpaid it gives nothing, paid it lets the reader add an issue to the
   * library, and the free-trial screen then shows the subscription instead of the trial.
   */
  @Test public void dPaidBundleChecksOutAnIssue() throws Exception {
    // Relies on cFullCouponCompletesTheSubscription having run earlier in the same class run.
    MagazineProfileActivity held = open(10, 1001); // the third test's subscription is held: no Subscribe on its title
    settle(() -> !held.findViewById(R.id.subscribe_button).isShown());
    assertFalse(held.findViewById(R.id.subscribe_button).isShown());
    addCard("US");
    MagazineProfileActivity activity = open(20, 2002);
    // The Subscribe label is filled asynchronously; clicking it before the label is set could miss
    // the options dialog.
    settle(() -> text(activity, R.id.subscribe_button).length() > 0);
    activity.findViewById(R.id.subscribe_button).performClick();
    RecyclerView options = dialog(activity, SubscriptionModesDialogFragment.Companion.getTAG()).getView().findViewById(R.id.rv_subscription_options);
    settle(() -> options.getChildCount() > 1);
    // Clicks every row whose description is exactly "30 days"; if none matches, no summary starts
    // and next fails.
    for (int i = 0; i < options.getChildCount(); i++) {
      if (((TextView) options.getChildAt(i).findViewById(R.id.tv_subscription_desc)).getText().toString().equals("30 days")) options.getChildAt(i).performClick();
    }
    Activity summary = next(activity, PurchaseConfirmationActivity.class);
    // The bundle's summary shows its full price before the coupon is applied.
    settle(() -> text(summary, R.id.purchase_confirmation_price_tv).contains("9.99"));
    assertFalse(summary.findViewById(R.id.purchase_confirmation_option_tv).isShown()); // shown only once a coupon's price says how many issues
    enterCoupon((FragmentActivity) summary, "HALF"); // the coupon's price shows the number of issues: none for 30 days
    settle(() -> summary.findViewById(R.id.purchase_confirmation_discount_tv).isShown());
    assertFalse(summary.findViewById(R.id.purchase_confirmation_option_tv).isShown());
    summary.findViewById(R.id.purchase_confirmation_buy_b).performClick();
    // Buy places a pending order for the bundle, just as with the single issue in
    // bPaidIssueStaysLockedUntilTheOrderIsPaid.
    settle(() -> ZenithServer.latestPendingOrderId() > 0);
    // An unpaid bundle grants nothing, so issue 2002 still shows buy_button.
    assertEquals(activity.getString(R.string.buy_button), text(open(20, 2002), R.id.single_issue_button));
    assertTrue(ZenithServer.markOrderPaid(ZenithServer.latestPendingOrderId()));
    MagazineProfileActivity covered = open(20, 2002);
    // Once paid, the bundle covers the issue, and the button offers add_library_button instead of
    // Buy.
    assertEquals(activity.getString(R.string.add_library_button), text(covered, R.id.single_issue_button));
    covered.findViewById(R.id.single_issue_button).performClick();
    // Adding to the library is asynchronous; the label turns to read_button when it is done.
    settle(() -> text(covered, R.id.single_issue_button).equals(activity.getString(R.string.read_button)));
    assertEquals(activity.getString(R.string.read_button), text(covered, R.id.single_issue_button));
    // The other issue of the same title is covered but not added, so it still offers
    // add_library_button.
    assertEquals(activity.getString(R.string.add_library_button), text(open(20, 2001), R.id.single_issue_button));
    Activity trial = MagazineProfileTest.freeTrial();
    settle(() -> trial.findViewById(R.id.activity_free_trial_container_cv).isShown());
    // With the bundle held, the trial screen's call to action becomes back_to_shop and the trial
    // disclaimer is hidden.
    assertEquals(activity.getString(R.string.back_to_shop), text(trial, R.id.activity_free_trial_cta_b));
    assertFalse(trial.findViewById(R.id.activity_free_trial_disclaimer_tv).isShown());
  }

  /** A wrong coupon code is refused: the dialog says so, the total stays and nothing is ordered. */
  @Test public void aWrongCouponIsRefused() throws Exception {
    addCard("US");
    FragmentActivity summary = subscriptionSummary();
    settle(() -> summary.findViewById(R.id.purchase_confirmation_coupon_tv).isShown());
    // The total is captured before the coupon is entered, so the check afterwards can show it did
    // not change.
    String total = text(summary, R.id.purchase_confirmation_total_tv);
    // enterCoupon returns the dialog, which stays open on a refused code, so the error is read
    // from its input layout.
    TextInputLayout input = enterCoupon(summary, "NOPE42").getView().findViewById(R.id.add_coupon_input);
    settle(() -> input.getError() != null);
    // getError returns a CharSequence, so String.valueOf turns it into a String for comparison
    // with the resource.
    assertEquals(summary.getString(R.string.wrong_coupon_error), String.valueOf(input.getError()));
    assertEquals(total, text(summary, R.id.purchase_confirmation_total_tv));
    assertFalse(summary.findViewById(R.id.purchase_confirmation_discount_tv).isShown());
    assertEquals(-1, ZenithServer.latestPendingOrderId());
  }

  /**
   * The title is restricted in the card's country (MX; the form offers no KP): the summary shows the restriction and,
   * once the payment token is in too (the loader gone), Buy stays disabled: pressed, it orders nothing.
   */
  @Test public void aRestrictedCountryShowsTheRestriction() throws Exception {
    // The card's country is what the restriction check reads, and the summary picks it up from the
    // saved profile.
    addCard("MX");
    FragmentActivity summary = subscriptionSummary();
    // Waits for both the restriction text and the progress dialog to be gone, so Buy's enabled
    // state is read after the token has loaded.
    settle(() -> summary.findViewById(R.id.purchase_confirmation_restricted_tv).isShown()
        && summary.getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG") == null);
    assertTrue(summary.findViewById(R.id.purchase_confirmation_restricted_tv).isShown());
    View buy = summary.findViewById(R.id.purchase_confirmation_buy_b);
    assertFalse(buy.isEnabled());
    // A real touch is sent instead of performClick, which would call the click listener even on a
    // disabled view; a disabled view takes the touch without clicking.
    buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    // Runs anything the touch posted to the main thread, so an order would already have started by
    // the next check.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(summary.getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG")); // an order under way shows its loader
    assertEquals(-1, ZenithServer.latestPendingOrderId());
  }

  /** The paid issue's profile, "Subscribe", the first option (Meridian 12 issues): its purchase summary. */
  private static FragmentActivity subscriptionSummary() {
    // Issue 1002 of title 10 is the paid issue also used in
    // bPaidIssueStaysLockedUntilTheOrderIsPaid.
    MagazineProfileActivity activity = open(10, 1002);
    settle(() -> text(activity, R.id.subscribe_button).length() > 0);
    activity.findViewById(R.id.subscribe_button).performClick();
    RecyclerView options = dialog(activity, SubscriptionModesDialogFragment.Companion.getTAG()).getView().findViewById(R.id.rv_subscription_options);
    // Options are bound asynchronously; clicking row 0 needs at least one child present.
    settle(() -> options.getChildCount() > 0);
    options.getChildAt(0).performClick();
    // Cast to FragmentActivity because the callers use its support fragment manager for the coupon
    // dialog and the progress dialog.
    return (FragmentActivity) next(activity, PurchaseConfirmationActivity.class);
  }

  /**
   * Opens the coupon dialog from the summary's coupon row, types the code and presses apply. It
   * does not wait for the outcome; callers wait on the discount, the dialog closing or the input
   * error.
   */
  private static DialogFragment enterCoupon(FragmentActivity summary, String code) {
    summary.findViewById(R.id.purchase_confirmation_coupon_tv).performClick();
    DialogFragment coupon = dialog(summary, CouponCodeDialogFragment.Companion.getTAG());
    ((TextView) coupon.getView().findViewById(R.id.coupon_edit_input)).setText(code);
    coupon.getView().findViewById(R.id.apply_coupon).performClick();
    return coupon;
  }

  /**
   * Dialogs are shown through fragment transactions that commit later, so the lookup waits until a
   * fragment with the tag is attached.
   */
  private static DialogFragment dialog(FragmentActivity activity, String tag) {
    settle(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Waits for the screen to start an activity of the given class, then starts it. */
  private static Activity next(Activity from, Class<? extends Activity> type) {
    // A one-slot array lets the lambda keep the intent it polled, since lambdas cannot assign
    // local variables.
    Intent[] started = new Intent[1];
    // getNextStartedActivity removes each intent it returns, so intents for other classes are
    // consumed and skipped until one of the wanted class turns up.
    settle(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
        && started[0].getComponent().getClassName().equals(type.getName()));
    // Gives a clear failure naming the expected class if the wait ended without a match.
    assertEquals(type.getName(), started[0].getComponent().getClassName());
    // setup() takes the activity through create, start and resume, so its views are ready to
    // click.
    return Robolectric.buildActivity(type, started[0]).setup().get();
  }

  /**
   * Id of the payment profile saved last, or -1 if none; it is static and the server keeps it
   * between tests, so each addCard removes the previous one.
   */
  private static long card = -1;

  /** The reader's card in a country (replacing the last one: the app uses the first), saved with the app's own access token as the card form would save it. */
  private static void addCard(String country) throws Exception {
    // The previous profile is deleted first, so the new country is the only card the app can pick.
    if (card > 0) assertEquals(200, http("DELETE", "/" + card).getResponseCode());
    HttpURLConnection http = http("POST", "");
    http.setDoOutput(true);
    http.setRequestProperty("Content-Type", "application/json");
    // The province is MA only for US cards and empty for any other country.
    http.getOutputStream().write(("{\"user_id\":4001,\"payment_handler\":\"braintree\",\"payment_method_nonce\":\"tokencc_4111111111111111\","
        + "\"first_name\":\"Robin\",\"last_name\":\"Reader\",\"address\":\"1 Main St\",\"city\":\"Boston\",\"country_code\":\"" + country
        + "\",\"province_code\":\"" + ("US".equals(country) ? "MA" : "") + "\",\"postal_code\":\"02110\"}").getBytes(StandardCharsets.UTF_8));
    assertEquals(200, http.getResponseCode());
    // The new profile's id comes back under data.id and is kept for the next delete.
    card = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
  }

  private static HttpURLConnection http(String method, String path) throws Exception {
    // Every call goes to the userpaymentprofiles endpoint; path is empty for POST and "/" plus the
    // id for DELETE.
    HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18080/commerce/v2/userpaymentprofiles" + path).openConnection();
    http.setRequestMethod(method);
    // The token is read at call time from the signed-in SDK, so http() only works after signIn.
    http.setRequestProperty("Authorization", CalnovoPro.INSTANCE.sdk().getAuth().getApiToken().getAuthorizationHeader());
    return http;
  }
}

