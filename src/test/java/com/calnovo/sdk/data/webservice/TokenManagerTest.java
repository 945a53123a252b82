/*
 * Tests the SDK's OAuth client-token handling against ZenithServer. token() assembles the same
 * chain the SDK uses: a UserRepositoryImpl over one private preferences file, then
 * TokenRepositoryImpl, then TokenManager, then a RetrofitAdapter whose OAuth API the manager
 * calls. Order within a test matters: the first manager fetches a token and stores it, and later
 * managers over the same preferences read the stored token back.
 */
package com.calnovo.sdk.data.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.logging.FileLogger;
import com.calnovo.sdk.CalnovoApiConfiguration;
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.http.GET;
import stubs.zenith.ZenithServer;

/** The SDK's client token: fetched from the backend once, kept in the user's preferences, reused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in the build yet
public class TokenManagerTest {
  @AfterClass
  public static void stopBackend() {
    ZenithServer.stop();
  }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * All managers built in a test share this preferences file; Robolectric gives each test fresh
   * preferences.
   */
  private final SharedPreferences prefs = app.getSharedPreferences("token-test", Context.MODE_PRIVATE);
  private JsonObject oauth;

  @Before
  public void start() throws Exception {
    ZenithServer.start(18080);
    oauth = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
        .getResourceAsStream("stubs/zenith/zenith-data.json"))).getAsJsonObject().getAsJsonObject("oauth");
  }

  /**
   * Only the secret varies between calls. Each call builds a new manager, so any reuse must come
   * from the preferences.
   */
  private ApiToken token(String secret) {
    CalnovoApiConfiguration config = new CalnovoApiConfiguration(
        oauth.get("client_id").getAsString(), secret, 0, 0, 0, "http://127.0.0.1:18080/");
    TokenManager manager = new TokenManager(new TokenRepositoryImpl(new UserRepositoryImpl(prefs), config));
    return manager.getApiToken(new RetrofitAdapter(config, manager, new FileLogger(app, 0)).getOauthApi());
  }

  @Test
  public void clientTokenIsFetchedStoredAndReused() {
    ApiToken token = token(oauth.get("client_secret").getAsString());
    assertNotNull(token);
    assertTrue(token.getAuthorizationHeader().startsWith("Bearer "));
    // The raw token is stored under "access_token", and the header is "Bearer " followed by it.
    assertEquals(token.getAuthorizationHeader(), "Bearer " + prefs.getString("access_token", null));
    // A new manager over the same preferences reads the stored token instead of asking the backend.
    assertEquals(token.getAuthorizationHeader(), token("wrong").getAuthorizationHeader());
  }

  @Test(expected = retrofit2.HttpException.class)
  public void wrongClientSecretIsRefused() {
    // Clears any stored token, so the wrong secret really reaches the backend, whose refusal
    // Retrofit raises as HttpException.
    prefs.edit().clear().commit();
    token("wrong");
  }

  interface Newsstands {
    /**
     * The path is resolved against the configured base URL.
     */
    @GET("cydenex/v2/newsstands")
    Call<ResponseBody> list();
  }

  /** A stored token the backend no longer takes: the call ends in 401 instead of being resent until OkHttp gives up. */
  @Test
  public void aStoredTokenTheBackendTurnsDownEndsInUnauthorized() throws Exception {
    CalnovoApiConfiguration config = new CalnovoApiConfiguration(oauth.get("client_id").getAsString(),
        oauth.get("client_secret").getAsString(), 0, 0, 0, "http://127.0.0.1:18080/");
    TokenRepositoryImpl tokens = new TokenRepositoryImpl(new UserRepositoryImpl(prefs), config);
    // A token that expires an hour from now (3,600,000 ms) is treated as valid, so the manager
    // sends it instead of fetching a new one.
    tokens.putTokenData("revoked", "Bearer", System.currentTimeMillis() + 3_600_000L);
    TokenManager manager = new TokenManager(tokens);
    Newsstands api = new RetrofitAdapter(config, manager, new FileLogger(app, 0)).createApi(Newsstands.class);
    // execute() runs synchronously, and the 401 comes back as the response code rather than as an
    // exception.
    assertEquals(401, api.list().execute().code());
  }
}
