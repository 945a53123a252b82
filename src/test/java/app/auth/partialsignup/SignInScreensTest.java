/*
 * Exercises the sign-in, sign-up, reset, change-password and social login screens under
 * Robolectric against the backend server. Each test starts from a bare host activity whose
 * ActivityNavigator opens a screen; next launches whatever the host or a screen started.
 * Submitting a form is followed by settle, which polls the main looper while requests run on
 * background threads. The helpers build on each other: changePassword signs in through signInForm
 * first, and both rely on EMAIL and PASSWORD naming a reader the backend already knows. Snackbars
 * are made to time out between steps and tests, because a lingering one hides the next. The test
 * itself completes the Facebook and FH flows, with a Facebook SDK result built in the test and a
 * console message carrying a callback obtained from the backend.
 */
package app.auth.partialsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import app.navigation.ActivityNavigator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInButton;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Optional;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.zenith.ZenithServer;

/**
 * Each sign-in screen opened through the app's navigator as the Account tab, the
 * profile screen and the auth flows open it, driven by its own views, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
  /**
   * A reader the backend's data already holds, so signing in with these works without a sign-up
   * first.
   */
  private static final String EMAIL = "reader@calnovo.test";
  private static final String PASSWORD = "Reader#2024";

  private Activity host;
  private ActivityNavigator nav;
  private Snackbar flush;

  @After public void stopBackend() {
    // Before the server stops, the looper runs long enough for any snackbar still up to time out.
    snackbarsRunOut();
    ZenithServer.stop();
  }

  /**
   * The backend starts afresh for each test. As Android does at start, the manifest's providers (the Facebook SDK's start-up among them) are
   * created and services bind; then the app starts from its launcher screen, which stores the newsstand.
   */
  @Before public void setUp() throws Exception {
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    AppStart.startHost(app);
    LoginManager.getInstance().logOut(); // the Facebook SDK keeps its session in memory across tests
    Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Waits until the splash screen has asked for its successor; that activity is never launched.
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    host = Robolectric.buildActivity(Activity.class).setup().get();
    // Every navigation below starts from this host, so next(host) finds the screen it opened.
    nav = new ActivityNavigator(host);
    // one that an earlier test class left up gives way to this one, held here, which then runs out (see snackbarsRunOut)
    (flush = Snackbar.make(host.findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT)).show();
    // Four seconds of looper time, enough for the short snackbar to expire.
    snackbarsRunOut();
  }

  /** Account tab -> sign-in options -> the Zenith button -> the form; the options screen closes signed in. */
  @Test public void signInFromTheAccountTabClosesTheScreenSignedIn() {
    nav.navigateToSignInForResult("Start reading", "settings", 1001);
    Activity screen = next(host);
    // The ZenithSignInButton's inner view opens the form in the same screen, which submitSignIn
    // then fills.
    press(find(screen, ZenithSignInButton.class).findViewById(R.id.view_auth_button_b));
    submitSignIn(screen, EMAIL, PASSWORD);
    // The snackbar text becomes the failure message, so a refusal shows the backend's reason.
    assertTrue(snackbarText(screen), screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(loggedIn());
  }

  /** A plain sign-up shows neither the account id (a partial sign-up's) nor the names (asked for with namesFields). */
  @Test public void signUpRegistersTheAccountAndItCanSignIn() {
    // signUp submits without waiting, so the tips are checked before the answer is awaited.
    Activity screen = signUp("new.reader@calnovo.test", "NewReader#1");
    for (int tip : new int[] {R.id.accountId_tip, R.id.firstName_tip, R.id.lastName_tip}) {
      assertEquals(View.GONE, screen.findViewById(tip).getVisibility());
    }
    // Waits for the sign-up to finish the screen; the next line checks that it also signed in.
    settle(screen::isFinishing);
    assertTrue(snackbarText(screen), loggedIn());
    // A fresh sign-in form with the new credentials must close, which shows the account works.
    assertTrue(signInForm("new.reader@calnovo.test", "NewReader#1").isFinishing());
  }

  @Test public void forgotPasswordSendsTheResetForTheTypedEmail() {
    nav.navigateToSignInFormForResult("settings", 1001);
    Activity screen = next(host);
    // click idles the looper, so the reset form is on screen before the e-mail is typed.
    click(screen, R.id.forgot_button);
    type(screen, R.id.email_field, EMAIL);
    click(screen, R.id.send_button);
    settle(() -> snackbarText(screen) != null);
    assertEquals(screen.getString(R.string.forgot_password_success), snackbarText(screen));
  }

  /** Partial sign-up: a registered e-mail goes on to the sign-in form, a new one to the sign-up form, with the e-mail filled in. */
  @Test public void partialSignUpGoesOnToSignInOrSignUpWithTheEmail() {
    // Paired by index: the registered e-mail must lead to the sign-in form, and the new one to the
    // sign-up form.
    String[] emails = {EMAIL, "first.time@calnovo.test"};
    int[] forms = {R.id.sign_in_button, R.id.create_account_button};
    for (int i = 0; i < 2; i++) {
      nav.navigateToFHPartialSignInForResult("settings", 1001);
      Activity screen = next(host);
      type(screen, R.id.et_partial_email, emails[i]);
      click(screen, R.id.btn_partial_next);
      // Copied into a local so the lambda can use it.
      int form = forms[i];
      // Waits until the expected form's button appears in the same screen.
      settle(() -> screen.findViewById(form) != null);
      assertEquals(emails[i], ((EditText) screen.findViewById(R.id.email_field)).getText().toString());
    }
  }

  @Test public void changePasswordReplacesTheOldOne() {
    Activity screen = changePassword(PASSWORD, "Changed#2025");
    settle(screen::isFinishing);
    assertTrue(snackbarText(screen), screen.isFinishing());
    // The old password now keeps the form open, and the new one closes it.
    assertFalse(signInForm(EMAIL, PASSWORD).isFinishing());
    assertTrue(signInForm(EMAIL, "Changed#2025").isFinishing());
  }

  /** The Facebook button runs the Facebook SDK's login; its token signs in through social_logins. */
  @Test public void facebookLoginExchangesTheTokenForASession() throws Exception {
    nav.navigateToSignInForResult("Start reading", "settings", 1001);
    Activity screen = next(host);
    // Grants only the e-mail permission; the next test shows that a login without it is refused.
    facebookGrants(screen, Collections.singleton("email"));
    // Waits for the token exchange to finish the options screen.
    settle(screen::isFinishing);
    assertTrue(screen.isFinishing());
    assertTrue(loggedIn());
  }

  /** A Facebook login that withheld the e-mail is refused with that reason and leaves no Facebook session: the next press logs in afresh. */
  @Test public void facebookLoginWithoutEmailLeavesNoSession() throws Exception {
    nav.navigateToSignInForResult("Start reading", "settings", 1001);
    Activity screen = next(host);
    facebookGrants(screen, Collections.singleton("public_profile"));
    settle(() -> snackbarText(screen) != null);
    assertEquals(screen.getString(R.string.authentication_facebook_missing_email), snackbarText(screen));
    press(find(screen, FacebookAuthButton.class).findViewById(R.id.view_auth_button_b));
    assertEquals(FacebookActivity.class.getName(), // the SDK's login again, not its "Log out" dialog
        shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    assertFalse(loggedIn());
  }

  /** Presses the Facebook button; the Facebook SDK's login answers with a token granting these permissions. */
  private static void facebookGrants(Activity screen, Set<String> permissions) throws Exception {
    // The press starts the Facebook SDK's FacebookActivity for a result, which the next line
    // takes.
    press(find(screen, FacebookAuthButton.class).findViewById(R.id.view_auth_button_b));
    Intent facebook = shadowOf(screen).getNextStartedActivityForResult().intent;
    // The SDK parcels its login request under this key, and the result must be built for that same
    // request.
    Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
    // The token string, app id and user id are test values, and the remaining arguments are null.
    // Only the granted permissions differ between the Facebook tests.
    AccessToken token = new AccessToken("fb-token-77", "app", "fb-user-77", permissions, null, null, null, null, null, null);
    // The factory isn't public, so it is found by reflection and typed by the request's runtime
    // class.
    Method result = Class.forName("com.facebook.login.LoginClient$Result")
        .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
    result.setAccessible(true);
    // Hands the activity the result that FacebookActivity would return, under the key the SDK
    // reads.
    shadowOf(screen).receiveResult(facebook, Activity.RESULT_OK,
        new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));
  }

  /** The Auth0 access token the Auth0 SDK hands back is exchanged on remote_authentication. */
  @Test public void auth0TokenSignsIn() {
    nav.navigateToPlingAuthentication("auth0-person-5", 1006);
    Activity screen = next(host);
    // The screen finishes without any input from the test.
    settle(screen::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(loggedIn());
  }

  /**
   * The Auth0 option starts Auth0's web auth: its authorize page opens in a custom tab of the installed browser;
   * the browser's answer at the redirect URI reaches the SDK's RedirectActivity, which hands it to its AuthenticationActivity.
   */
  @Test public void auth0OptionOpensTheAuthorizePageInACustomTab() throws Exception {
    // A browser activity that resolves http and https VIEW intents, so the custom tab has
    // somewhere to open.
    ComponentName browser = new ComponentName("com.android.chrome", "com.android.chrome.Main");
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("http");
    web.addDataScheme("https");
    shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, web);
    // this browser offers no custom tabs service to bind: the tab opens without a warmed-up session
    shadowOf(host.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    nav.navigateToSignInForResult("Start reading", "settings", 1001);
    Activity options = next(host);
    press(find(options, Auth0SignInButton.class).findViewById(R.id.view_auth_button_b));
    // The Auth0 button starts the SDK's own activity, which is launched here like any other.
    Activity auth0 = next(options);
    // peekNextStartedActivity leaves the intent in place; the wait ends once a started intent
    // carries a URL.
    settle(() -> Optional.ofNullable(shadowOf(auth0).peekNextStartedActivity()).map(Intent::getData).isPresent());
    Intent tab = shadowOf(auth0).getNextStartedActivity();
    assertEquals("/authorize", tab.getData().getPath());
    // The session extra is present even though no session was bound.
    assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    // The browser's answer goes to the redirect URI taken from the authorize URL, with a code and
    // the same state the SDK sent. It is marked BROWSABLE so that it matches the redirect filter.
    Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(tab.getData().getQueryParameter("redirect_uri") + "?code=c-1&state="
        + tab.getData().getQueryParameter("state"))).addCategory(Intent.CATEGORY_BROWSABLE);
    // Resolved through the manifest's filters, as the browser's answer would be.
    ResolveInfo redirect = host.getPackageManager().resolveActivity(answer, 0);
    assertEquals(RedirectActivity.class.getName(), redirect.activityInfo.name);
    // Started explicitly with the class that resolved, so the intent keeps its data.
    Activity back = Robolectric.buildActivity(RedirectActivity.class, answer.setClassName(redirect.activityInfo.packageName, redirect.activityInfo.name)).setup().get();
    assertEquals(AuthenticationActivity.class.getName(), host.getPackageManager().resolveActivity(shadowOf(back).getNextStartedActivity(), 0).activityInfo.name);
  }

  /** The FH login page reports its answer on the console; the app waits for the sync it names. */
  @Test public void fhWebLoginSignsInWhenThePageReportsSuccess() throws Exception {
    nav.navigateToSignInForResult("Start reading", "settings", 1001);
    Activity options = next(host);
    press(find(options, FHSignInButton.class).findViewById(R.id.view_auth_button_b));
    Activity page = next(options);
    // The OAuth client credentials come from the backend's data file in the test resources.
    JsonObject oauth = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
    // A client_credentials token authorizes the trigger call below.
    String token = JsonParser.parseString(post("oauth/v2/tokens", "application/x-www-form-urlencoded", null, "grant_type=client_credentials&client_id="
        + oauth.get("client_id").getAsString() + "&client_secret=" + oauth.get("client_secret").getAsString())).getAsJsonObject().get("access_token").getAsString();
    // Starts the sync for the same user_id that the console message reports.
    String sync = post("whitewalker/v2/trigger", "application/json", token, "{\"user_id\":\"4001\"}");
    // Keeps only the callback value; if the pattern doesn't match, the whole response is kept.
    String callback = sync.replaceAll(".*\"callback\":\"([^\"]+)\".*", "$1");
    WebView web = find(page, WebView.class);
    // The message is the FH_LOGIN prefix followed by JSON, with the callback given as a path that
    // starts with a slash.
    shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("FH_LOGIN: {\"data\":{\"external_app_id\":\"fh\","
        + "\"external_handler\":\"fh_v1\",\"remote_identifier\":\"FH-4001\",\"user_id\":\"4001\",\"callback\":\"/" + callback + "\"}}",
        "", 1, ConsoleMessage.MessageLevel.LOG));
    settle(page::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertTrue(loggedIn());
  }

  /** Wrong password (409) and unknown e-mail (404) leave the form open with the backend's reason. */
  @Test public void rejectedCredentialsKeepTheFormOpenWithTheReason() {
    // One reason per failed try, compared after the loop.
    String[] reasons = new String[2];
    String[][] tries = {{EMAIL, "Wrong#0000"}, {"nobody@calnovo.test", PASSWORD}};
    for (int i = 0; i < 2; i++) {
      Activity screen = signInForm(tries[i][0], tries[i][1]);
      assertFalse(screen.isFinishing());
      reasons[i] = snackbarText(screen);
      assertNotNull(reasons[i]);
      // Clears the snackbar so the next try's snackbarText can't read this one.
      snackbarsRunOut();
    }
    // Distinct texts show that the two refusals were told apart.
    assertNotEquals(reasons[0], reasons[1]);
    assertFalse(loggedIn());
  }

  /** The backend refuses a sign-up with a registered e-mail and a password change with a wrong current password. */
  @Test public void signUpAndChangePasswordShowTheBackendsRefusal() {
    Activity signUp = signUp(EMAIL, "Second#2024");
    // signUp doesn't wait, so this waits for the refusal.
    settle(() -> snackbarText(signUp) != null);
    assertNotNull(snackbarText(signUp));
    assertFalse(signUp.isFinishing());
    snackbarsRunOut();
    Activity change = changePassword("Wrong#0000", "Changed#2025");
    settle(() -> snackbarText(change) != null);
    assertNotNull(snackbarText(change));
    assertFalse(change.isFinishing());
    // The original password still works, so the refused change altered nothing.
    assertTrue(signInForm(EMAIL, PASSWORD).isFinishing());
  }

  /**
   * Caught on the screen, before any request: sign-in without e-mail or without password, a malformed e-mail for the
   * reset, a sign-up password short of the rule, mismatched new passwords.
   */
  @Test public void invalidFieldsAreMarkedWithoutCallingTheBackend() {
    // An empty e-mail; submitSignIn returns once the field error appears.
    Activity form = signInForm("", PASSWORD);
    assertNotNull(((TextInputLayout) form.findViewById(R.id.email_tip)).getError());
    form = signInForm(EMAIL, "");
    assertNotNull(((TextInputLayout) form.findViewById(R.id.password_tip)).getError());
    // The reset form opens on the same screen and reuses email_field.
    click(form, R.id.forgot_button);
    type(form, R.id.email_field, "reader@");
    click(form, R.id.send_button);
    assertNotNull(((TextInputLayout) form.findViewById(R.id.email_tip)).getError());
    // Four characters fall short of the rule the form enforces.
    Activity signUp = signUp("short.password@calnovo.test", "Ab#1");
    assertNotNull(((TextInputLayout) signUp.findViewById(R.id.password_tip)).getError());
    // Two new values, so the confirmation differs from the new password.
    Activity change = changePassword(PASSWORD, "Changed#2025", "Different#2025");
    assertNotNull(((TextInputLayout) change.findViewById(R.id.confirm_password_tip)).getError());
    assertFalse(change.isFinishing());
  }

  /** The sign-up form filled in for a new reader with this e-mail and password, submitted. */
  private Activity signUp(String email, String password) {
    nav.navigateToSignUpForResult("settings", 1001);
    Activity screen = next(host);
    type(screen, R.id.email_field, email);
    type(screen, R.id.password_field, password);
    type(screen, R.id.confirm_password_field, password);
    click(screen, R.id.create_account_button);
    return screen;
  }

  /** Signed in as the seeded reader, the change-password screen submitted with these passwords. */
  private Activity changePassword(String old, String... fresh) {
    // Signing in leaves the seeded reader logged in for the change-password screen.
    signInForm(EMAIL, PASSWORD);
    nav.navigateToChangePassword();
    Activity screen = next(host);
    type(screen, R.id.old_password_field, old);
    type(screen, R.id.new_password_field, fresh[0]);
    // With one fresh value the confirmation repeats it; with two, the last one is the
    // confirmation.
    type(screen, R.id.confirm_password_field, fresh[fresh.length - 1]);
    click(screen, R.id.confirm_button);
    return screen;
  }

  /** The sign-in form as the Zenith option opens it, submitted with these credentials. */
  private Activity signInForm(String email, String password) {
    nav.navigateToSignInFormForResult("settings", 1001);
    Activity screen = next(host);
    submitSignIn(screen, email, password);
    return screen;
  }

  private static void submitSignIn(Activity screen, String email, String password) {
    type(screen, R.id.email_field, email);
    type(screen, R.id.password_field, password);
    click(screen, R.id.sign_in_button);
    // The wait ends on finishing, on any snackbar or on an error on either field, so a validation
    // failure doesn't wait out the full timeout.
    settle(() -> screen.isFinishing() || snackbarText(screen) != null
        || ((TextInputLayout) screen.findViewById(R.id.email_tip)).getError() != null
        || ((TextInputLayout) screen.findViewById(R.id.password_tip)).getError() != null);
  }

  /** Launches the activity that `from` started last, as Android would. */
  private static Activity next(Activity from) { return start(shadowOf(from).getNextStartedActivity()); }

  /**
   * Builds the named activity with the intent, runs it to resumed, then runs the main-looper tasks
   * already due; an unknown class fails the test.
   */
  private static Activity start(Intent intent) {
    try {
      Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
          .asSubclass(Activity.class), intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return started;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Reads the login flag from the running application's component.
   */
  private static boolean loggedIn() {
    return ((CalnovoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().userManagerRepository().isUserLogged();
  }

  private static <T extends View> T find(Activity screen, Class<T> type) {
    T view = find(screen.getWindow().getDecorView(), type);
    assertNotNull(type.getSimpleName(), view);
    return view;
  }

  /**
   * Searches depth-first, a view before its children, and returns the first match or null.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) return type.cast(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /** What the FH login page does on its side: it starts the sync whose callback it hands the app. */
  private static String post(String path, String type, String token, String body) throws Exception {
    // The base URL comes from the app's zenith_host string, with the path appended as it is.
    HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.zenith_host) + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", type);
    if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
    // Writing a body with output enabled sends the request as a POST.
    try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
    // The \A delimiter reads the whole body as one token. An error status makes getInputStream
    // throw, which fails the test.
    try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) { return in.useDelimiter("\\A").next(); }
  }

  /**
   * setText fills the field at once, without key events.
   */
  private static void type(Activity screen, int id, String text) { ((EditText) screen.findViewById(id)).setText(text); }

  private static void click(Activity screen, int id) { press(screen.findViewById(id)); }

  /**
   * Idles after the click so any work it posted runs before the next step.
   */
  private static void press(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String snackbarText(Activity screen) {
    View text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    // Null when no snackbar view is in the window.
    return text == null ? null : ((TextView) text).getText().toString();
  }

  /**
   * Lets a shown snackbar time out and leave. Material's SnackbarManager (one per process) keeps it as the current one
   * until then; a snackbar shown meanwhile waits behind it, held only by a weak reference, and a GC drops it unseen.
   * Robolectric discards the pending timeout when a test ends, so a snackbar left up would also hold back the next test's.
   */
  private static void snackbarsRunOut() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); }

  /** Runs the main looper until the condition holds; the requests themselves run on background threads. */
  private static void settle(BooleanSupplier done) {
    // Up to 400 rounds, each advancing the looper 50 ms and sleeping 50 ms, so about 20 s in all.
    // On timeout it returns, and the caller's assertions report the failure.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }
}
