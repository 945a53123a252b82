/*
 * Runs the Settings sync path end to end against a ZenithServer on port 18080. It marks the
 * network online, starts the app through the splash screen and signs in through the real form,
 * whose activities are built from the intents the navigator records. It then registers a
 * Robolectric-built LibrarySyncService's binder for the bind intent, so the sync screen's bind
 * reaches that instance. After Sync is pressed, the service is created, the screen reports through
 * a snackbar, and the stored library is read from the app's database repository.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import app.navigation.ActivityNavigator;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.AppStart;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.zenith.ZenithServer;

/** The library sync service as Settings' "Sync library" screen starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySyncServiceTest {

  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Builds whichever activity the recorded intent names, loading its class by name, and takes it
   * to resumed.
   */
  private static Activity open(Intent intent) throws Exception {
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
  }

  /**
   * Polls for up to 20 seconds, advancing the main looper 50 ms and sleeping 50 ms each turn so
   * work on other threads can finish. On timeout it returns quietly, leaving the asserts that
   * follow to fail.
   */
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  /** The signed-in reader presses "Sync now": the screen binds the service, which syncs the library and reports success. */
  @Test public void syncNowRunsTheServiceAndFillsTheReadersLibrary() throws Exception {
    // Gives the active network the internet capability, so connectivity checks in the app see the
    // device online.
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    AppStart.startHost(app);
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash screen starts its next activity once start-up is done; only then is Home built.
    settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    ActivityNavigator navigator = new ActivityNavigator(home);
    navigator.navigateToSignInFormForResult("settings", 1001);
    Activity form = open(shadowOf(home).getNextStartedActivity());
    ((TextView) form.findViewById(R.id.email_field)).setText("reader@calnovo.test");
    ((TextView) form.findViewById(R.id.password_field)).setText("Reader#2024");
    form.findViewById(R.id.sign_in_button).performClick();
    // The form finishes itself after a successful sign-in.
    settle(form::isFinishing);

    // As Android does on a BIND_AUTO_CREATE bind: the bind gets the new service's binder and the service is created.
    Intent intent = new Intent(app, LibrarySyncService.class);
    ServiceController<LibrarySyncService> service = Robolectric.buildService(LibrarySyncService.class, intent);
    // The binder is registered before navigating, so the bind made from the sync screen resolves
    // to this service instance.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
    navigator.navigateToSyncLibrary();
    Activity sync = open(shadowOf(home).getNextStartedActivity());
    sync.findViewById(R.id.progress_button).performClick();
    service.create();
    // The snackbar view exists only once the screen reports a result.
    settle(() -> sync.findViewById(com.google.android.material.R.id.snackbar_text) != null);

    assertEquals(app.getString(R.string.sync_library_success),
        ((TextView) sync.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    // getLibraryIssues is a suspend function, so runBlocking calls it from Java and waits for the
    // rows.
    List<LibraryIssueTable> library = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ((CalnovoApplication) app).getApplicationComponent().newsstandsDatabaseRepository().getLibraryIssues(c));
    assertEquals(1001, library.get(0).getIssueId());
  }
}
