/*
 * Checks the values ResourceAppConfig reads from the app's resources under Robolectric, with null
 * as its second argument. The tests fix the order and content of the sign-in options, the defaults
 * that apply while remote config is off, and the presence of the latest-news tab.
 */
package app.config.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's configuration as the program reads it from its resources: which sign-in options and
 * tabs it offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceAppConfigTest {

  /**
   * Built from the Robolectric application's resources for each test instance; with no remote
   * source, every expectation below is a resource or default value.
   */
  private final ResourceAppConfig config =
      new ResourceAppConfig(RuntimeEnvironment.getApplication().getResources(), null);

  @Test public void authOptionsKeepAllowedEntriesInResourceOrder() {
    assertEquals(Arrays.asList("signin", "facebook", "auth0", "fh_signin", "signup"),
        config.getAuthOptions());
    assertTrue(config.hasAuth0());
    assertTrue(config.isSignUpAllowed());
    assertFalse(config.hasGigya());
  }

  @Test public void withoutRemoteConfigTheDefaultsApply() {
    assertFalse(config.isRemoteConfigEnabled());
    assertFalse(config.isIssueProfileNewLayout());
    // 90 days and 10 events are the expected defaults with remote config off; changing either
    // default means changing these asserts.
    assertEquals(90, config.getPlayStoreReviewWaitDays());
    assertEquals(10, config.getPlayStoreReviewEventCount());
  }

  @Test public void latestNewsTabComesFromTabItems() {
    assertTrue(config.getTabItems().contains("latest_news"));
    assertTrue(config.isLatestNewsIncluded());
  }
}
