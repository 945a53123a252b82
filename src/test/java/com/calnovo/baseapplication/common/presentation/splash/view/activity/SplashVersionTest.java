/*
 * Checks how SplashActivity reacts to the minimum Android version the backend reports; the minimum
 * is set on ZenithServer before the activity is built. Each test polls the main looper for up to
 * 400 ticks of 50 ms, about 20 s, until a dialog appears or, in the second test, another activity
 * is started.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.audiencemedia.app501.R;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.zenith.ZenithServer;

/** Splash's version check against the backend's settings/v2/verify_version. */
@RunWith(RobolectricTestRunner.class)
public class SplashVersionTest {

  /**
   * Also points Branch's SDK at BranchLinks, as AppStart does, since the splash runs the same
   * start-up.
   */
  @BeforeClass public static void backend() throws Exception { ZenithServer.start(18080); AppStart.useBranchStandIn(); }

  @AfterClass public static void stop() { ZenithServer.stop(); }

  /** When the backend asks for a newer version than this app's (1.40.0; parts compare as numbers), Splash stops at the update dialog, which leads to the store. */
  @Test public void anOutdatedAppIsSentToTheStore() throws Exception {
    ZenithServer.setMinAndroidVersion("1.100.0");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Stops at the first dialog Robolectric records; the latest dialog is global to the test.
    for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(splash.getString(R.string.invalid_version_error),
        ((TextView) update.findViewById(android.R.id.message)).getText().toString());
    // While the update dialog is showing, Splash must not have moved on to any other screen.
    assertNull(shadowOf(splash).peekNextStartedActivity());

    update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs everything the click posted; the intent it started carries a market: URI that names
    // this app's package.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("market://details?id=" + splash.getPackageName(),
        shadowOf(splash).getNextStartedActivity().getDataString());
  }

  /** A minimum older than this app (1.5.0 against 1.40.0) lets Splash go on, with no update dialog. */
  @Test public void aCurrentAppGoesOn() throws Exception {
    ZenithServer.setMinAndroidVersion("1.5.0");
    // The binders are registered before Splash is built, so the binds Splash makes once the check
    // passes reach a created service.
    AppStart.startHost(RuntimeEnvironment.getApplication()); // going on, the app binds its services
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Waiting ends on whichever comes first, a started activity or a dialog; the two asserts then
    // tell which of them happened.
    for (int i = 0; i < 400 && shadowOf(splash).peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertNull(ShadowDialog.getLatestDialog());
    assertNotNull(shadowOf(splash).peekNextStartedActivity());
  }
}
