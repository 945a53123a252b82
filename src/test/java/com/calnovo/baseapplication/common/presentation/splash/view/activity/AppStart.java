/*
 * Drives a full app launch under Robolectric with native graphics, so that views really draw. The
 * backend is started once for the class on port 18080. startHost then does what the system does
 * before any activity runs. run builds the manifest's launcher activity and keeps building
 * whichever activity each screen starts next. Between steps, settle pumps the main looper in real
 * time so that work on other threads can post its results. Onboarding is recognised by its start
 * button and is finished by selecting its last page dot. The tests compare the list of simple
 * class names that run visited.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import io.branch.referral.Branch;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.zenith.BranchLinks;
import stubs.zenith.ZenithServer;

/**
 * Starts the app as Android does: the backend stand-in, the Application from the manifest, then the
 * manifest's launcher activity, following every activity it starts and pressing the onboarding's
 * own buttons like a user. Prints each screen and saves a screenshot of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  /**
   * One server serves every test in the class and every run call within it.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    ZenithServer.start(18080);
  }

  /**
   * Stopped after the last test so that other test classes can start their own server on port
   * 18080.
   */
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  @Test
  public void firstRunGoesFromSplashThroughOnboardingToHome() throws Exception {
    // A fresh Robolectric application has never finished onboarding, so the first launch must pass
    // through it.
    assertEquals(Arrays.asList("SplashActivity", "OnboardingActivity", "HomeActivity"), run());
  }

  @Test
  public void onceOnboardingIsSeenTheAppOpensHomeDirectly() throws Exception {
    // Robolectric resets app state between test methods, so the onboarding run and the second
    // launch must happen in the same method for the second launch to see what the first one left
    // behind.
    run();
    assertEquals(Arrays.asList("SplashActivity", "HomeActivity"), run());
  }

  /** Launches the app and follows it until it stops starting screens; returns the screens seen. */
  public static List<String> run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Resolves the manifest's MAIN/LAUNCHER entry, just as a tap on the launcher icon would.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Runs before the first activity is built, so providers are created, permissions are granted
    // and service binders are registered before any screen code needs them.
    startHost(app);
    List<String> screens = new ArrayList<>();
    Activity activity = null;
    // Ten screens is an upper bound that ends a chain of activities that keep starting each other;
    // a normal launch stops when a screen starts nothing.
    while (intent != null && screens.size() < 10) {
      // setup() takes the activity through create, start, postCreate and resume and makes it
      // visible, so its views exist before the checks below.
      activity = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      // Copied into an effectively final local so the lambdas can capture it.
      Activity current = activity;
      // Waits until the screen has either started the next activity or shown itself to be
      // onboarding with its pages loaded. If neither happens within 20 s, the loop goes on with
      // whatever has been started.
      settle(() -> shadowOf(current).peekNextStartedActivity() != null || isOnboarding(current) && hasPages(current));
      screens.add(activity.getClass().getSimpleName());
      print(activity);
      // Only an onboarding screen that has not moved on by itself is clicked through; peek leaves
      // the pending intent in place.
      if (shadowOf(activity).peekNextStartedActivity() == null && isOnboarding(activity)) {
        finishOnboarding(activity);
        settle(() -> shadowOf(current).peekNextStartedActivity() != null);
      }
      // getNextStartedActivity consumes the intent, unlike peek, so no screen is followed twice;
      // it returns null when nothing was started, which ends the loop.
      intent = shadowOf(activity).getNextStartedActivity();
    }
    // Captures the last screen built, which is the one the app stopped on.
    screenshot(activity);
    return screens;
  }

  /**
   * As Android does at start: the manifest's permissions are granted (all install-time ones), its providers are created
   * (the Facebook SDK's start-up among them), and its services are created and hand their binders to whoever binds them.
   */
  public static void startHost(Application app) throws Exception {
    // Branch is redirected before any provider or activity can make Branch's SDK contact its
    // endpoints.
    useBranchStandIn();
    // Grants every permission the manifest requests at once, so runtime-permission checks pass
    // without any prompt.
    shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      // Creates the provider and attaches it under its manifest authority, which runs its
      // onCreate; SDKs that initialise through a provider do so here.
      Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
    }
    for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
      Class<? extends Service> service = Class.forName(info.name).asSubclass(Service.class);
      Intent intent = new Intent(app, service);
      // Each service is created up front and its onBind result is registered for an intent naming
      // that component. When the app later binds that component, Robolectric hands this binder to
      // the connection.
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
          Robolectric.buildService(service, intent).create().get().onBind(intent));
    }
  }

  /** As a setting does: Branch's SDK calls the Branch stand-in (API and CDN), whose certificate this device trusts. */
  public static void useBranchStandIn() throws Exception {
    // Both the API base and the CDN base go to BranchLinks.URL.
    Branch.setAPIUrl(BranchLinks.URL);
    Branch.setCDNBaseUrl(BranchLinks.URL);
    // The default socket factory is process-wide, so every HttpsURLConnection in the test JVM
    // accepts BranchLinks' certificate, not only Branch's connections.
    HttpsURLConnection.setDefaultSSLSocketFactory(BranchLinks.trustingSocketFactory());
  }

  /** Goes to the last page with the page dots and presses the start button. */
  private static void finishOnboarding(Activity activity) {
    ViewPager pager = activity.findViewById(id(activity, "view_pager"));
    // The index of the last page: an adapter with 3 pages gives 2.
    int last = pager.getAdapter().getCount() - 1;
    ((com.google.android.material.tabs.TabLayout) activity.findViewById(id(activity, "tabDots"))).getTabAt(last).select();
    settle(() -> activity.findViewById(id(activity, "btn_start")).getVisibility() == View.VISIBLE);
    print(activity);
    // performClick runs the listener synchronously; any activity it starts is picked up by the
    // settle back in run.
    activity.findViewById(id(activity, "btn_start")).performClick();
  }

  private static boolean isOnboarding(Activity activity) {
    // Only an activity whose layout holds a view named btn_start counts as onboarding.
    return activity.findViewById(id(activity, "btn_start")) != null;
  }

  private static boolean hasPages(Activity activity) {
    ViewPager pager = activity.findViewById(id(activity, "view_pager"));
    // Each null check allows a call before the pager exists or before its adapter is set, which
    // happens while pages are still loading.
    return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
  }

  private static int id(Activity activity, String name) {
    // Resolves the id by name in the activity's own package at runtime; this file has no
    // compile-time reference to the app's R class.
    return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
  }

  /** Runs the main looper, giving background work up to 20 s, until the condition holds. */
  private static void settle(BooleanSupplier done) {
    // The deadline uses wall-clock time rather than looper time, because the work being waited for
    // runs on real threads.
    long end = System.currentTimeMillis() + 20_000;
    do {
      // idleFor advances the paused main looper by 50 ms and runs whatever is posted or falls due.
      // Because the check comes after it, even a condition that is already true costs one tick.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      try {
        // The real sleep gives background threads time to post their results to the main looper.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        // Restores the interrupt flag and stops waiting; the caller carries on as if the wait had
        // timed out.
        Thread.currentThread().interrupt();
        return;
      }
    } while (System.currentTimeMillis() < end);
  }

  private static void print(Activity activity) {
    List<String> fragments = new ArrayList<>();
    if (activity instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        // Only visible fragments are listed, so hidden or detached ones on the back stack are left
        // out.
        if (f.isVisible()) fragments.add(f.getClass().getSimpleName());
      }
    }
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    System.out.println("[screen] " + activity.getClass().getSimpleName() + " fragments=" + fragments + " texts=" + texts);
  }

  private static void collectTexts(View view, List<String> texts) {
    // A subtree that is invisible or gone is skipped entirely. Because the size check comes before
    // each add, the list holds at most 8 texts.
    if (view.getVisibility() != View.VISIBLE || texts.size() >= 8) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      // Children are visited depth-first in child order, so the texts come out in layout order.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
  }

  private static void screenshot(Activity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    // A decor view that was never laid out has a width or height of 0, and createBitmap rejects 0,
    // so each side is clamped to at least 1.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The relative path resolves against the test's working directory; mkdirs creates target if it
    // is missing.
    File file = new File("target/app-start.png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[screenshot] " + file.getAbsolutePath());
  }
}
