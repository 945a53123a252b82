/*
 * Runs the real app under Robolectric against a local ZenithServer on port 18080 and walks the
 * Account tab and the screens its rows open. Each test starts from a fresh HomeActivity with the
 * Account tab selected and the network reported online. Helpers tap rows in RecyclerViews, launch
 * whatever activity a tap started, pump the main looper while also sleeping so work on other
 * threads can finish, and sign the seeded reader in through the real sign-in form. Assertions
 * combine on-screen state (snackbars, toasts, dialogs, WebView URLs) with direct repository calls
 * made through runBlocking and the application's dependency component.
 */
package app.settings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.catalog.dto.PaymentRequest;
import app.config.resource.ResourceAppConfig;
import app.entitlement.repository.PaymentApi;
import app.navigation.ActivityNavigator;
import app.payments.model.PaymentInfoForm;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** The Account tab of the running app and the screens its rows open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
  /**
   * The running app's Application; it is cast to CalnovoApplication wherever the dependency
   * component is needed.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private Activity home;

  @BeforeClass public static void startBackend() throws Exception { ZenithServer.start(18080); }
  @AfterClass public static void stopBackend() { ZenithServer.stop(); }

  /**
   * Order matters: the host is started before Home is built, the network is set online so screens
   * that check connectivity go ahead, and the Account item is clicked only after an idle has let
   * Home finish its setup. signIn and the store test call this again to rebuild Home with current
   * state.
   */
  @Before public void openAccountTab() throws Exception {
    AppStart.startHost(app);
    online(true);
    home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    idle();
    home.findViewById(R.id.menu_account).performClick();
    idle();
  }

  /**
   * Replaces the active network's capabilities with a fresh set that has INTERNET only when on is
   * true, so false reports a network without internet rather than no network at all.
   */
  private void online(boolean on) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /**
   * Ten rounds of 50 ms looper time plus 50 ms real sleep, about half a second of each, so
   * background threads can post their results to the main thread before the test reads the screen.
   * An interrupt is restored rather than lost.
   */
  private static void idle() {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** Taps the row showing this text (scrolled into view; settings rows listen on their text, legal rows on the row) and returns the screen it started, or null. */
  private Intent tap(Activity screen, int listId, String text) {
    RecyclerView list = screen.findViewById(listId);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      // Scrolling first makes the RecyclerView bind the row at position i, since
      // findViewHolderForAdapterPosition returns null for a row that is not laid out.
      list.scrollToPosition(i);
      idle();
      android.view.View item = list.findViewHolderForAdapterPosition(i).itemView;
      // Settings rows take the click on their text view, while rows of any other list, such as the
      // legal list, take it on the whole item.
      boolean settings = listId == R.id.settings_recycler;
      TextView row = item.findViewById(settings ? R.id.setting_text : R.id.legal_information_item_title_tv);
      if (row != null && row.getText().toString().equals(text)) {
        (settings ? row : item).performClick();
        idle();
        // Returns null when the click started no activity, which the offline help test depends on.
        return shadowOf(screen).getNextStartedActivity();
      }
    }
    // No row with that exact text anywhere in the adapter fails the test.
    throw new AssertionError("no row " + text);
  }

  private Intent tap(String text) { return tap(home, R.id.settings_recycler, text); }

  /**
   * Instantiates the activity class named in the intent's component, runs it through setup with
   * that same intent so its extras reach it, and idles so its first loads finish.
   */
  private static Activity open(Intent intent) throws Exception {
    Activity screen = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    idle();
    return screen;
  }

  /**
   * Robolectric records the URL handed to the WebView; no page is actually fetched.
   */
  private static String loaded(Activity web) {
    return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
  }

  /** Signs the seeded reader in on the sign-in form, as the Zenith option opens it, and reopens the Account tab. */
  private void signIn() throws Exception {
    new ActivityNavigator(home).navigateToSignInFormForResult("settings", 1001);
    Activity form = open(shadowOf(home).getNextStartedActivity());
    ((TextView) form.findViewById(R.id.email_field)).setText("reader@calnovo.test");
    ((TextView) form.findViewById(R.id.password_field)).setText("Reader#2024");
    form.findViewById(R.id.sign_in_button).performClick();
    // Allows up to 20 idle rounds, about 10 seconds, for the form to finish once the server
    // answers; a sign-in that failed or is still pending is caught by the assert below.
    for (int i = 0; i < 20 && !form.isFinishing(); i++) idle();
    assertTrue(loggedIn());
    // Rebuilds Home so the Account tab shows the signed-in rows.
    openAccountTab();
  }

  private boolean loggedIn() {
    return ((CalnovoApplication) app).getApplicationComponent().userManagerRepository().isUserLogged();
  }

  /** Presses the positive button of the dialog the screen showed last. */
  private static void confirm() {
    // Screens may show either a framework or an AppCompat AlertDialog; the two classes are
    // unrelated, so each needs its own cast to reach the positive button.
    Dialog d = ShadowDialog.getLatestDialog();
    (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
        : ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
    idle();
  }

  private static void settle(BooleanSupplier done) {
    // Polls for up to 60 idle rounds, roughly 30 seconds, and returns without failing on timeout,
    // leaving the caller's next assertion to report it.
    for (int i = 0; i < 60 && !done.getAsBoolean(); i++) idle();
  }

  private static android.view.View snackbar(Activity screen, int id) {
    // Searches the whole window decor view because a snackbar is attached above the activity's
    // content; null means none is showing.
    return screen.getWindow().getDecorView().findViewById(id);
  }

  private app.injection.component.AppComponent component() {
    return ((CalnovoApplication) app).getApplicationComponent();
  }

  @Test public void signOutFromTheProfileSignsTheUserOut() throws Exception {
    signIn();
    Activity profile = open(tap(app.getString(R.string.user_profile_item)));
    // The profile must show id 4001, the same user id the payment tests store and read profiles
    // under.
    assertEquals("4001", ((TextView) profile.findViewById(R.id.user_id_tv)).getText().toString());
    profile.findViewById(R.id.sign_out_container).performClick();
    idle();
    // Sign-out waits for confirmation: only the positive button finishes the profile screen and
    // clears the stored user.
    confirm();
    assertTrue(profile.isFinishing());
    assertFalse(loggedIn());
  }

  /** A profile the payment service would have stored is listed on the summary; deleting it removes it from the backend. */
  @Test public void paymentSummaryListsTheStoredCardAndDeletesIt() throws Exception {
    signIn();
    PaymentApi commerce = ((CalnovoApplication) app).getApplicationComponent().commerceApiRepository();
    PaymentInfoForm card = new PaymentInfoForm();
    card.setFirstName("Robin");
    card.setLastName("Reader");
    card.setCountryCode("US");
    card.setState("NY");
    PaymentRequest request = new PaymentRequest(card, "nonce-4111111111111111");
    request.setUserId(4001);
    request.setPaymentHandler("braintree");
    // Stores the profile straight through PaymentApi inside runBlocking; any exception becomes an
    // AssertionError so a setup failure fails the test instead of surfacing later as a missing
    // row.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> {
      try { return commerce.addUserPaymentProfile(request, c); } catch (Exception e) { throw new AssertionError(e); }
    });

    Activity summary = open(tap(app.getString(R.string.payment_info_title)));
    assertEquals("Robin Reader", ((TextView) summary.findViewById(R.id.tv_first_row_item)).getText().toString());
    // The second row is checked only for the trailing four digits of the nonce sent above.
    assertTrue(((TextView) summary.findViewById(R.id.tv_second_row_item)).getText().toString().contains("1111"));
    summary.findViewById(R.id.btn_delete).performClick();
    idle();
    confirm();
    // After delete and confirm, the empty-state call-to-action shows and the backend returns an
    // empty profile list for user 4001.
    assertTrue(summary.findViewById(R.id.payment_method_call_to_action_root).isShown());
    assertTrue(((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> commerce.getUserPaymentProfile(4001, c))).isEmpty());
  }

  /** Reading preferences -> e-mail notifications: a switched option is saved on the backend and comes back on the next visit. */
  @Test public void notificationPreferencesAreSavedToTheBackend() throws Exception {
    signIn();
    Activity prefs = open(tap(app.getString(R.string.settings_preferences_item)));
    prefs.findViewById(R.id.tv_email_preferences_title).performClick();
    idle();
    // The same intent is opened twice: once to flip the switch and once as a fresh visit, so the
    // second read proves the value came back from the backend rather than from the first screen's
    // view.
    Intent intent = shadowOf(prefs).getNextStartedActivity();
    SwitchCompat marketing = open(intent).findViewById(R.id.switch_marketing_notification);
    boolean before = marketing.isChecked();
    marketing.performClick();
    idle();
    assertEquals(!before, ((SwitchCompat) open(intent).findViewById(R.id.switch_marketing_notification)).isChecked());
  }

  @Test public void signedOutTheProfilePaymentSyncAndEmailRowsAskToSignIn() throws Exception {
    for (String row : new String[] {app.getString(R.string.settings_sign_in_item), app.getString(R.string.payment_info_title)}) {
      Intent next = tap(row);
      // Signed out, both rows are expected to open AuthenticationActivity with the sign_in extra
      // true instead of their own screen.
      assertTrue(next.getComponent().getClassName().endsWith(".AuthenticationActivity"));
      assertTrue(next.getBooleanExtra("sign_in", false));
    }
    Activity prefs = open(tap(app.getString(R.string.settings_preferences_item)));
    // The sync and e-mail entries inside reading preferences redirect signed-out users to
    // AuthenticationActivity the same way.
    for (int id : new int[] {R.id.tv_sync_title, R.id.tv_email_preferences_title}) {
      prefs.findViewById(id).performClick();
      idle();
      assertTrue(shadowOf(prefs).getNextStartedActivity().getComponent().getClassName().endsWith(".AuthenticationActivity"));
    }
  }

  /**
   * Needs no sign-in: the thumbnail switch is flipped on one launch and read back on a second
   * launch of the same intent.
   */
  @Test public void readingPreferencesAreKeptAcrossVisits() throws Exception {
    Intent intent = tap(app.getString(R.string.settings_preferences_item));
    SwitchCompat thumbs = open(intent).findViewById(R.id.switch_thumbnail_navigation);
    boolean before = thumbs.isChecked();
    thumbs.performClick();
    idle();
    assertEquals(!before, ((SwitchCompat) open(intent).findViewById(R.id.switch_thumbnail_navigation)).isChecked());
  }

  @Test public void legalPagesOpenInTheWebViewAndLicencesListEachLibrary() throws Exception {
    Activity legal = open(tap(app.getString(R.string.legal_notices_item)));
    // Passing the legal list id makes tap click the whole row rather than its title.
    Activity web = open(tap(legal, R.id.activity_legal_information_rv, app.getString(R.string.sign_up_privacy_policy)));
    // The expected URL is read from the same ResourceAppConfig, so the check follows whatever the
    // resources hold.
    assertEquals(new ResourceAppConfig(app.getResources(), null).getPrivacyPolicyUrl(), loaded(web));

    Activity licences = open(tap(legal, R.id.activity_legal_information_rv,
        app.getString(R.string.title_activity_third_party_libraries)));
    RecyclerView list = licences.findViewById(R.id.activity_third_party_libraries_rv);
    // The licence list must have one row per entry in the name array, and its first row must show
    // the first entry of the licence array.
    assertEquals(app.getResources().getStringArray(R.array.third_party_license_names).length, list.getAdapter().getItemCount());
    TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_third_party_library_item_license_tv);
    assertEquals(app.getResources().getStringArray(R.array.third_party_license_licenses)[0], first.getText().toString());
  }

  @Test public void contactUsLoadsTheContactPageWithDeviceDetails() throws Exception {
    String url = loaded(open(tap(app.getString(R.string.contact_us_item))));
    // The contact URL must start with the resource base and carry an= and av= parameters; the URL
    // itself is the failure message.
    assertTrue(url, url.startsWith(app.getString(R.string.contact_us_url)) && url.contains("an=") && url.contains("av="));
  }

  @Test public void aPageWhoseImageFailsStillCountsAsLoaded() throws Exception {
    Activity web = open(tap(app.getString(R.string.contact_us_item)));
    WebView view = web.findViewById(R.id.webview);
    WebViewClient client = shadowOf(view).getWebViewClient();
    String url = loaded(web);
    // Plays the WebView lifecycle by hand: start, then a failed request for logo.png that is not
    // for the main frame, then finish.
    client.onPageStarted(view, url, null);
    client.onReceivedError(view, new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url).buildUpon().path("logo.png").build(); }
      @Override public boolean isForMainFrame() { return false; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }, new WebResourceError() {
      @Override public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
      @Override public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
    });
    client.onPageFinished(view, url);
    idle();
    // A connection-error snackbar here would mean the client treated a failed image as a failed
    // page.
    assertNull(snackbar(web, com.google.android.material.R.id.snackbar_text)); // no connection error over the page
  }

  @Test public void helpOpensTheHelpCentreOnlyWhenOnline() {
    // Offline, tapping Help starts nothing, so tap returns null; back online, the same row opens
    // the help centre activity.
    online(false);
    assertNull(tap(app.getString(R.string.settings_help_item)));
    online(true);
    assertEquals(zendesk.support.guide.HelpCenterActivity.class.getName(),
        tap(app.getString(R.string.settings_help_item)).getComponent().getClassName());
  }

  @Test public void theCardFormFlagsEveryEmptyFieldAndSendsNothing() throws Exception {
    // Opened signed out with only the first name filled: each empty required field must show an
    // error, the filled one none, and the form must stay open.
    new ActivityNavigator(home).navigateToPaymentInformationForResult(0, "settings");
    Activity form = open(shadowOf(home).getNextStartedActivity());
    ((TextView) form.findViewById(R.id.card_first_name_field)).setText("Robin");
    form.findViewById(R.id.btn_save).performClick();
    idle();
    assertNull(((TextInputLayout) form.findViewById(R.id.card_first_name_tip)).getError());
    assertNotNull(((TextInputLayout) form.findViewById(R.id.card_number_tip)).getError());
    assertNotNull(((TextInputLayout) form.findViewById(R.id.city_tip)).getError());
    assertFalse(form.isFinishing());
  }

  @Test public void elevenTapsOnTheVersionSwitchTestModeOn() {
    RecyclerView list = home.findViewById(R.id.settings_recycler);
    // The version row is the adapter's last item; scrolling there makes its view holder exist.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    idle();
    android.view.View version = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)
        .itemView.findViewById(R.id.version_field);
    // Eleven clicks in a row, with no idle between them, are expected to raise the test-mode
    // toast.
    for (int i = 0; i < 11; i++) version.performClick();
    assertEquals("Test Mode Enabled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /** Stores row: the stand-in's newsstands, the current one checked; choosing another saves it, tells Home, and Explore reopens the Shop tab. */
  @Test public void choosingAnotherStoreSwitchesTheNewsstand() throws Exception {
    AppStart.run(); // Splash saves the newsstand the app starts on
    // Rebuilds Home after AppStart.run so the Account tab reflects the newsstand it saved.
    openAccountTab();
    Intent intent = tap(app.getString(R.string.title_activity_international_stores));
    Activity stores = open(intent);
    RecyclerView list = stores.findViewById(R.id.recycler_view);
    // Exactly two newsstands are expected; the loop keeps whichever row's radio button is
    // unchecked as the one to choose.
    assertEquals(2, list.getAdapter().getItemCount());
    int before = component().userManagerRepository().getCydenexId();
    android.view.View other = null;
    for (int i = 0; i < 2; i++) {
      android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (!((RadioButton) row.findViewById(R.id.radio)).isChecked()) other = row;
    }
    String name = ((TextView) other.findViewById(R.id.tv_cydenex_country_name)).getText().toString();
    other.performClick();
    // The stores screen sets RESULT_OK once the choice is saved; waiting on that keeps the reads
    // below from racing the save.
    settle(() -> shadowOf(stores).getResultCode() == Activity.RESULT_OK);
    app.content.model.Project now = (app.content.model.Project) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> component().newsstandsDatabaseRepository().getCurrentCydenex(c));
    assertEquals(name, now.getName());
    // Both the newsstand stored as current in the database and the id kept by the user repository
    // must have moved to the chosen one.
    assertTrue(now.getId() != before && now.getId() == component().userManagerRepository().getCydenexId());
    // The snackbar's action must start Home again, with TAB_MENU_ID_EXTRA selecting the Shop tab.
    snackbar(stores, com.google.android.material.R.id.snackbar_action).performClick();
    Intent restart = shadowOf(stores).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
    assertEquals(R.id.menu_shop, restart.getIntExtra("TAB_MENU_ID_EXTRA", 0));
  }

  /** Restore registers the chosen Google account as a device; Play Billing has no service on this host, so its history is null and the code shows its error (nothing restored). */
  @Test public void restorePurchasesAsksForAGoogleAccountAndRestoresNothing() throws Exception {
    signIn();
    new ActivityNavigator(home).navigateToRestorePurchases();
    Activity restore = open(shadowOf(home).getNextStartedActivity());
    restore.findViewById(R.id.btn_restore_purchases).performClick();
    idle();
    Intent chooser = shadowOf(restore).getNextStartedActivity();
    assertNotNull(chooser);
    // Returns the account chooser's result as if an account was picked; authAccount is the extra
    // key Android's AccountManager uses for the account name.
    shadowOf(restore).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", "reader@calnovo.test"));
    // Waits for either outcome; the asserts then require the error snackbar and a screen that
    // stays open.
    settle(() -> restore.isFinishing() || snackbar(restore, com.google.android.material.R.id.snackbar_text) != null);
    assertEquals(app.getString(R.string.unexpected_error), ((TextView) snackbar(restore, com.google.android.material.R.id.snackbar_text)).getText().toString());
    assertFalse(restore.isFinishing());
    // The backend must still have recorded exactly one device for the chosen account although
    // nothing was restored.
    List<?> devices = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> component().authenticationBackendRepository().getZenithAccountId("reader@calnovo.test", c));
    assertEquals(1, devices.size());
  }

  /** Reading preferences -> sync: the sync service runs against the stand-in and the screen reports success. */
  @Test public void syncLibraryRunsTheSyncServiceAndReportsSuccess() throws Exception {
    AppStart.run();
    signIn();
    Activity prefs = open(tap(app.getString(R.string.settings_preferences_item)));
    prefs.findViewById(R.id.tv_sync_title).performClick();
    idle();
    Activity sync = open(shadowOf(prefs).getNextStartedActivity());
    AppStart.startHost(app); // a fresh sync service for this bind, as BIND_AUTO_CREATE makes one
    // The click starts the sync; up to about 30 seconds are then allowed for a snackbar, which
    // must carry the success text, and the library must be marked synced.
    sync.findViewById(R.id.progress_button).performClick();
    settle(() -> snackbar(sync, com.google.android.material.R.id.snackbar_text) != null);
    assertEquals(app.getString(R.string.sync_library_success),
        ((TextView) snackbar(sync, com.google.android.material.R.id.snackbar_text)).getText().toString());
    assertTrue(component().libraryConfigurationRepository().isLibrarySynced());
  }

  /** The Account tab has no rate row: the review is asked for when the Shop tab shows after enough reading events. */
  @Test public void theShopTabAsksForAReviewOnceEnoughEventsCounted() {
    app.user.repository.UserManagerRepository user = component().userManagerRepository();
    // Ten counted events, the default event count expected in ResourceAppConfigTest, make the
    // review due.
    for (int i = 0; i < 10; i++) user.countPlayStoreReviewEvent();
    assertTrue(user.isPlayStoreReviewDue());
    home.findViewById(R.id.menu_shop).performClick();
    idle();
    // Showing the Shop tab uses up the due review, so it is no longer due afterwards.
    assertFalse(user.isPlayStoreReviewDue());
  }

  /** Only digits (19 at most) stay in the card number; no number is checked here beyond that, so one Braintree would refuse goes no further without Braintree's servers. */
  @Test public void theCardNumberKeepsDigitsOnlyAndNothingIsSavedWithoutBraintree() throws Exception {
    signIn();
    new ActivityNavigator(home).navigateToPaymentInformationForResult(0, "settings");
    Activity form = open(shadowOf(home).getNextStartedActivity());
    TextView number = form.findViewById(R.id.card_number_field);
    number.setText("1234-5678 9012 3456 abc 7890");
    // Non-digits are dropped and the rest is cut at 19 digits: the typed text holds 20 digits, so
    // the final 0 is lost.
    assertEquals("1234567890123456789", number.getText().toString());
    // Every other required field gets "123" so that no field error blocks the save.
    for (int id : new int[] {R.id.card_first_name_field, R.id.card_last_name_field, R.id.card_cvv_field,
        R.id.address_field, R.id.city_field, R.id.zip_post_code_field}) ((TextView) form.findViewById(id)).setText("123");
    int stored = profiles();
    form.findViewById(R.id.btn_save).performClick();
    idle();
    // The number passes the form's check, yet the form stays open and the backend's profile count
    // is unchanged, so nothing was stored.
    assertNull(((TextInputLayout) form.findViewById(R.id.card_number_tip)).getError());
    assertFalse(form.isFinishing());
    assertEquals(stored, profiles());
  }

  /**
   * Counts the backend's payment profiles for user 4001 through runBlocking; read before and after
   * a save to show whether anything was stored.
   */
  private int profiles() throws Exception {
    return ((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> component().commerceApiRepository().getUserPaymentProfile(4001, c))).size();
  }
}
