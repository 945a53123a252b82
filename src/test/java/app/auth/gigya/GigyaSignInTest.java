/*
 * Runs the app's Gigya sign-in screens under Robolectric with the mcc999 resource qualifier.
 * Before each test the backend server starts and the app launches from its launcher activity,
 * running until the splash screen has started its successor. A bare host activity then asks the
 * navigator for the sign-in options, which each test opens with next. Screens are driven through
 * their own views, and the helpers run the main looper, polling until background requests have
 * answered. The last test skips the screens and feeds an error straight to the registration
 * callback.
 */
package app.auth.gigya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.navigation.ActivityNavigator;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaDontHaveAccountButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButton;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaLoginCallback;
import com.gigya.android.sdk.network.GigyaError;
import gigya.account.AccountModel;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.zenith.ZenithServer;

/**
 * Gigya variants: a build whose auth_options name Gigya (values-mcc999) starts Gigya with the app; the sign-in
 * screen's Gigya options sign up and sign in at the Gigya site, and the app exchanges the signed Gigya UID with Zenith.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class GigyaSignInTest {
  private Activity host;

  /**
   * Runs after every test, so the next one starts with a fresh server.
   */
  @After public void stopBackend() { ZenithServer.stop(); }

  @Before public void setUp() throws Exception {
    ZenithServer.start(18080);
    Application app = RuntimeEnvironment.getApplication();
    AppStart.startHost(app);
    Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Only waits for the successor to be requested; that activity is never launched.
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    host = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator(host).navigateToSignInForResult("Start reading", "settings", 1001);
  }

  @Test public void signUpRegistersAtGigyaAndSignsInToZenith() {
    Activity screen = next(host);
    // The sign-up link is a clickable span inside the label, so the first span's onClick is called
    // directly instead of clicking the view.
    TextView label = find(screen, GigyaDontHaveAccountButton.class).findViewById(R.id.auth_label_title);
    ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0].onClick(label);
    idle();
    // the Gigya sign-up asks for the names (namesFields); no account id without a partial sign-up
    assertEquals(View.VISIBLE, screen.findViewById(R.id.firstName_tip).getVisibility());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.lastName_tip).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.accountId_tip).getVisibility());
    type(screen, R.id.firstName_field, "Gina");
    type(screen, R.id.lastName_field, "Gigya");
    type(screen, R.id.email_field, "gina.signup@calnovo.test");
    type(screen, R.id.password_field, "Gigya#2024");
    type(screen, R.id.confirm_password_field, "Gigya#2024");
    screen.findViewById(R.id.create_account_button).performClick();
    // Waits for the screen to finish. If it never does, the assertion below fails and shows the
    // snackbar text as the reason.
    settle(screen::isFinishing);
    assertTrue(snackbarText(screen), screen.isFinishing());
    assertTrue(userId() > 4001);
  }

  /** An account the Gigya site holds: a wrong password is refused there; the right one signs in to a new Zenith user. */
  @Test public void gigyaSignInRefusesAWrongPasswordAndExchangesTheSession() {
    registerAtGigya("gus.signin@calnovo.test");
    Activity screen = next(host);
    // The button's inner view opens the sign-in form, which is then filled on this same activity.
    find(screen, GigyaSignInButton.class).findViewById(R.id.view_auth_button_b).performClick();
    idle();
    submitSignIn(screen, "gus.signin@calnovo.test", "Wrong#2024");
    assertNotNull(snackbarText(screen));
    assertFalse(screen.isFinishing());
    assertEquals(0, userId());

    // The second try runs on the same screen. submitSignIn waits for a snackbar other than the
    // first refusal's, or for the screen to finish.
    submitSignIn(screen, "gus.signin@calnovo.test", "Gigya#2024");
    assertTrue(snackbarText(screen), screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertNotEquals(4001, userId());
    assertTrue(userId() > 0);
  }

  /** Gigya's variant of the reset: an e-mail the site doesn't know fails; a registered one gets Gigya's check-your-mail message. */
  @Test public void gigyaForgotPasswordAnswersForRegisteredEmailsOnly() {
    registerAtGigya("fay.reset@calnovo.test");
    Activity screen = next(host);
    find(screen, GigyaSignInButton.class).findViewById(R.id.view_auth_button_b).performClick();
    idle();
    // The reset form opens in the same screen, and its email_field is typed into next.
    screen.findViewById(R.id.forgot_button).performClick();
    idle();
    type(screen, R.id.email_field, "nobody@calnovo.test");
    screen.findViewById(R.id.send_button).performClick();
    settle(() -> snackbar(screen) != null);
    // An e-mail the site doesn't know gets the generic unexpected_error text.
    assertEquals(screen.getString(R.string.unexpected_error), snackbarText(screen));
    type(screen, R.id.email_field, "fay.reset@calnovo.test");
    screen.findViewById(R.id.send_button).performClick();
    // Waits for the exact text, because the earlier error snackbar may still be on screen.
    settle(() -> screen.getString(R.string.gigya_forgot_password_check_email).equals(snackbarText(screen)));
    assertEquals(screen.getString(R.string.gigya_forgot_password_check_email), snackbarText(screen));
  }

  /** A sign-up the site refuses for a field other than a taken e-mail (here a weak password) ends in an error, not a wait. */
  @Test public void signUpRefusedForAnotherFieldResumesWithAnError() {
    // A one-slot array, so the anonymous continuation can store the outcome it was resumed with.
    Object[] result = new Object[1];
    Continuation<AccountModel> continuation = new Continuation<AccountModel>() {
      @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
      @Override public void resumeWith(Object outcome) { result[0] = outcome; }
    };
    // The callback gets the error directly; its validation error names the password field, not the
    // e-mail.
    new RegisterCallback(continuation, new GigyaAuthenticationRepository(Gigya.getInstance(AccountModel.class)),
        "wes.weak@calnovo.test", "abc", new HashMap<>(), new Ref.ObjectRef<>())
        .onError(new GigyaError(400009, "Validation error",
            "{\"validationErrors\":[{\"errorCode\":400006,\"message\":\"Password does not meet complexity requirements\",\"fieldName\":\"password\"}]}"));
    // Kotlin passes a failed Result to resumeWith as a Result.Failure object, so this checks that
    // the continuation was resumed with an exception.
    assertTrue(String.valueOf(result[0]), result[0] instanceof Result.Failure);
  }

  /** An account made at the Gigya site through the SDK the app set up at start. */
  private static void registerAtGigya(String email) {
    GigyaError[] refused = new GigyaError[1];
    // Uses the same password that the sign-in test later submits as the right one.
    Gigya.<AccountModel>getInstance(AccountModel.class).register(email, "Gigya#2024", new HashMap<>(),
        new GigyaLoginCallback<AccountModel>() {
          @Override public void onSuccess(AccountModel account) { }
          @Override public void onError(GigyaError error) { refused[0] = error; }
        });
    // Fails only on a refusal recorded before register returns.
    assertEquals(null, refused[0]);
  }

  private static void submitSignIn(Activity screen, String email, String password) {
    // Taken before submitting, so the wait below can tell a new snackbar from one already shown.
    View old = snackbar(screen);
    type(screen, R.id.email_field, email);
    type(screen, R.id.password_field, password);
    screen.findViewById(R.id.sign_in_button).performClick();
    // && binds tighter than ||: the wait ends when the screen finishes, or when a snackbar view
    // other than the old one is present.
    settle(() -> screen.isFinishing() || snackbar(screen) != old && snackbar(screen) != null);
  }

  private static long userId() {
    return ((CalnovoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().userManagerRepository().getUserId();
  }

  /**
   * getNextStartedActivity removes the intent it returns, so each started activity is launched
   * only once.
   */
  private static Activity next(Activity from) { return start(shadowOf(from).getNextStartedActivity()); }

  private static Activity start(Intent intent) {
    try {
      // setup runs create, start and resume. The intent's component must name an activity class on
      // the test's classpath, or the test fails with an AssertionError.
      Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
          .asSubclass(Activity.class), intent).setup().get();
      idle();
      return started;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static <T extends View> T find(Activity screen, Class<T> type) {
    T view = find(screen.getWindow().getDecorView(), type);
    assertNotNull(type.getSimpleName(), view);
    return view;
  }

  /**
   * Searches depth-first, checking a view before its children; the first match wins, and null
   * means there is none.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) return type.cast(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * setText fills the field at once, without key events.
   */
  private static void type(Activity screen, int id, String text) { ((EditText) screen.findViewById(id)).setText(text); }

  private static View snackbar(Activity screen) {
    return screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
  }

  private static String snackbarText(Activity screen) {
    View text = snackbar(screen);
    return text == null ? null : ((TextView) text).getText().toString();
  }

  /**
   * Runs only the tasks already due; the looper's clock doesn't move.
   */
  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  /** Runs the main looper until the condition holds; the requests themselves run on background threads. */
  private static void settle(BooleanSupplier done) {
    // At most 400 rounds, each advancing 50 ms of looper time and sleeping 50 ms of real time, so
    // about 20 s in all. On timeout it returns quietly, and the caller's assertions fail.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }
}
