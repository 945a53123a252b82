/*
 * Exercises the app's local stores under Robolectric: CydenexDatabaseRepository over a
 * DatabaseHelper2 for library issues, UserDaoRepository on the same helper for the signed-in user,
 * and UserPreferences for sign-in state and reading mode. Kotlin suspend functions are called from
 * Java through await, which blocks inside runBlocking, while the Rx-style results are read with
 * toBlocking().first(). Every issue row comes from the issue factory with publication 7, so
 * lookups by publication and issue id refer to those rows.
 */
package app.data.database.cydenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.catalog.dto.IssueStatus;
import app.catalog.dto.ValidityStatus;
import app.config.resource.ResourceAppConfig;
import app.user.repository.UserAccessLevel;
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.data.database.model.UserTable;
import data.user.UserPreferences;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own database and user store: what the library and sign-in parts rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final DatabaseHelper2 helper = new DatabaseHelper2(app);
  private final CydenexDatabaseRepository library =
      new CydenexDatabaseRepository(helper, new CydenexDatabaseConverter());

  /**
   * Lets a Java lambda play the role of a Kotlin suspend function: it receives the continuation
   * and returns either the result or the suspension marker.
   */
  private interface Suspending<T> {
    Object call(Continuation<T> continuation);
  }

  /**
   * Runs one suspend call to completion on the calling thread: runBlocking hands its coroutine
   * continuation to the call. The unchecked cast narrows that continuation so method references
   * such as library::getLibraryIssues fit.
   */
  @SuppressWarnings("unchecked")
  private static <T> T await(Suspending<T> call) throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.call((Continuation<T>) cont));
  }

  /**
   * Stores status and entitlement as enum ordinals, so reordering IssueStatus or ValidityStatus
   * would change what existing rows mean.
   */
  private static LibraryIssueTable issue(int issueId, String name, ValidityStatus entitlement) {
    LibraryIssueTable issue = new LibraryIssueTable();
    issue.setPublicationId(7);
    issue.setIssueId(issueId);
    issue.setName(name);
    issue.setStatus(IssueStatus.PUBLISHED.ordinal());
    issue.setEntitlementStatus(entitlement.ordinal());
    return issue;
  }

  /** Storing an issue the library already holds updates that row instead of adding a second. */
  @Test
  public void libraryIssueIsStoredReadBackAndUpdatedInPlace() throws Exception {
    assertTrue(library.insertOrUpdateLibraryIssue(issue(1, "June", ValidityStatus.VALID)).toBlocking().first());
    // Same issue id 1 with a new name: this store is expected to succeed too, and the reads below
    // must then find one row carrying the revised name.
    assertTrue(library.insertOrUpdateLibraryIssue(issue(1, "June, revised", ValidityStatus.VALID)).toBlocking().first());

    List<LibraryIssueTable> stored = await(library::getLibraryIssues);
    assertEquals(1, stored.size());
    assertEquals("June, revised", library.getLibraryIssueBy(7, 1).getName());
    // (7, 1) matches the stored VALID row, so true; issue 2 was never stored under publication 7,
    // so false.
    assertTrue((Boolean) await(cont -> library.verifyEntitlement(7, 1, cont)));
    assertFalse((Boolean) await(cont -> library.verifyEntitlement(7, 2, cont)));
  }

  /** Revoked and hidden (archived) issues stay out of the active library and can be purged. */
  @Test
  public void revokedAndHiddenIssuesAreLeftOutOfTheActiveLibrary() throws Exception {
    library.insertOrUpdateLibraryIssue(issue(1, "kept", ValidityStatus.VALID)).toBlocking().first();
    library.insertOrUpdateLibraryIssue(issue(2, "revoked", ValidityStatus.REVOKED)).toBlocking().first();
    library.insertOrUpdateLibraryIssue(issue(3, "hidden", ValidityStatus.ARCHIVED)).toBlocking().first();

    // Of the three rows, only the VALID one counts as active; the REVOKED and ARCHIVED rows are
    // reachable only through their own queries below.
    List<LibraryIssueTable> active = await(library::getActiveLibraryIssues);
    assertEquals(1, active.size());
    assertEquals("kept", active.get(0).getName());
    assertEquals("revoked", library.getRevokedIssues().toBlocking().first().get(0).getName());
    assertEquals("hidden", library.getHiddenIssues().toBlocking().first().get(0).getName());

    // Deleting by the REVOKED ordinal removes only issue 2, so issues 1 and 3 remain and the full
    // library holds 2 rows.
    assertTrue(library.deleteIssuesBy(ValidityStatus.REVOKED.ordinal()).toBlocking().first());
    assertTrue(library.getRevokedIssues().toBlocking().first().isEmpty());
    assertEquals(2, ((List<?>) await(library::getLibraryIssues)).size());
  }

  /** The signed-in user is saved once per id and cleared on sign-out. */
  @Test
  public void userIsSavedAndClearedOnSignOut() throws Exception {
    UserDaoRepository users = new UserDaoRepository(helper);
    UserTable user = new UserTable(11L, "a@example.org", "Ann", "Lee", null);
    await(cont -> users.insertUser(user, cont));
    user.setFirstName("Anne");
    // Second insert with the same id 11 after the name change; the read below expects the updated
    // name, so this replaces the stored user rather than adding one.
    await(cont -> users.insertUser(user, cont));
    assertEquals("Anne", ((UserTable) await(users::getCurrentUser)).getFirstName());

    await(users::cleanupUserInfo);
    try {
      // An empty user table makes getCurrentUser throw NoSuchElementException rather than return
      // null; a normal return fails the test on the next line.
      await(users::getCurrentUser);
      throw new AssertionError("no user should be left");
    } catch (NoSuchElementException expected) {
      // the table is empty after sign-out
    }
  }

  /** A user counts as signed in only with a stored id; guest then account reading merges. */
  @Test
  public void signedInStateAndReadingModeFollowTheStoredUser() {
    // Uses a private preferences file and the same resource config as the app; no user id has been
    // set yet, so the first check expects signed out.
    UserPreferences prefs = new UserPreferences(app.getContentResolver(),
        app.getSharedPreferences("calnovo_user_prefs", Context.MODE_PRIVATE),
        new ResourceAppConfig(app.getResources(), null));
    assertFalse(prefs.isUserLogged());
    prefs.setUserId(11L);
    assertTrue(prefs.isUserLogged());

    // GUEST followed by USER is expected to combine into GUEST_AND_USER, so each mode set adds to
    // the stored mode instead of replacing it.
    prefs.setReadingMode(UserAccessLevel.GUEST);
    prefs.setReadingMode(UserAccessLevel.USER);
    assertEquals(UserAccessLevel.GUEST_AND_USER, prefs.getUserType());

    // The remote-id flag starts false and only markRemoteIdUpdated turns it on.
    assertFalse(prefs.isRemoteIdUpdated());
    prefs.markRemoteIdUpdated();
    assertTrue(prefs.isRemoteIdUpdated());
  }
}
