/*
 * Builds the single Retrofit instance for the Zenith API and the service proxies made from it,
 * which are exposed through getters. The constructor sets up Gson with a date adapter and lenient
 * booleans, and an OkHttp client with a token header interceptor, a token authenticator and body
 * logging. It also installs RxCallAdapterFactory so errors arrive as CalnovoException. The API
 * token is read from the CalnovoPro SDK on each request, so a token change takes effect on the
 * next call without rebuilding the client.
 */
package app.network.zenith;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.CommerceApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.EntitlementApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.FulfillmentApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.LatestNewsApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi;
import com.calnovo.baseapplication.common.data.webservice.configuration.api.SettingsApi;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.data.webservice.ApiToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.context.logging.LoggerToggle;
import app.network.json.BooleanDeserializer;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZenithApiClient {
  /**
   * Joined with the fixed version in addRequestHeaders to give "Android/App/1.40.0".
   */
  private final String USER_AGENT_HEADER_PREFIX = "Android/App/";

  private AuthenticationApi authenticationApi;
  private CommerceApi commerceApi;
  private EntitlementApi entitlementApi;
  private FulfillmentApi fulfillmentApi;
  private LatestNewsApi latestNewsApi;
  private NewsstandsApi newsstandsApi;
  private SettingsApi settingsApi;
  private final Retrofit retrofitZenith;

  @Inject public ZenithApiClient(String zenithUrl, LoggerToggle loggerToggle) {

    // Gson with an explicit date format; unparsable dates become null.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
          // SimpleDateFormat is not thread-safe and this single instance is shared by every
          // deserialization through this Gson, so parses are synchronized on it.
          @SuppressLint("SimpleDateFormat") DateFormat dateFormat =
              new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

          // Strings that do not match the pattern yield null for that field instead of failing the
          // whole response.
          @Override public Date deserialize(JsonElement json, Type typeOfT,
              JsonDeserializationContext context) throws JsonParseException {
            try {
              synchronized (dateFormat) {
                return dateFormat.parse(json.getAsString());
              }
            } catch (ParseException e) {
              return null;
            }
          }
        })
        .registerTypeAdapter(boolean.class, new BooleanDeserializer())
        .registerTypeAdapter(Boolean.class, new BooleanDeserializer())
        .create();
    // The Gson converter set here is also the one RxCallAdapterFactory obtains through
    // responseBodyConverter to decode error bodies.
    retrofitZenith = new Retrofit.Builder().baseUrl(zenithUrl)
        .client(setOkHttpClient(loggerToggle))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(new RxCallAdapterFactory())
        .build();

    // Runs after retrofitZenith is assigned, and each proxy is created once, so the getters always
    // return the same instances.
    createZenithAPIInstances(retrofitZenith);
  }

  private void createZenithAPIInstances(Retrofit retrofit) {
    this.authenticationApi = retrofit.create(AuthenticationApi.class);
    this.newsstandsApi = retrofit.create(NewsstandsApi.class);
    this.commerceApi = retrofit.create(CommerceApi.class);
    this.entitlementApi = retrofit.create(EntitlementApi.class);
    this.fulfillmentApi = retrofit.create(FulfillmentApi.class);
    this.settingsApi = retrofit.create(SettingsApi.class);
    this.latestNewsApi = retrofit.create(LatestNewsApi.class);
  }

  /**
   * LoggerToggle is the sink for HTTP logs. At level BODY, the headers and bodies of every request
   * and response are passed to it.
   */
  private OkHttpClient setOkHttpClient(final HttpLoggingInterceptor.Logger loggerToggle) {

    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(loggerToggle);
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

    // Connect, write and read each time out after 10 seconds. A timeout surfaces as an
    // IOException, which RxCallAdapterFactory maps to NetworkError.
    httpClient.connectTimeout(10000L, TimeUnit.MILLISECONDS);
    httpClient.writeTimeout(10000L, TimeUnit.MILLISECONDS);
    httpClient.readTimeout(10000L, TimeUnit.MILLISECONDS);

    httpClient.followRedirects(true);
    httpClient.followSslRedirects(true);

    // Interceptors run in the order added, so the logger sees the request after TokenInterceptor
    // has added its headers. OkHttp calls the authenticator when a response demands
    // authentication, such as a 401.
    httpClient.addInterceptor(new TokenInterceptor());
    httpClient.authenticator(new TokenAuthenticator());
    httpClient.addInterceptor(logging);

    return httpClient.build();
  }

  private class TokenInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
      // Without a token the request goes out unchanged, which means it also carries no User-Agent
      // header from this class.
      ApiToken apiToken = CalnovoPro.INSTANCE.sdk().getAuth().getApiToken();
      Request request;
      if (apiToken != null) {
        request = addRequestHeaders(chain.request(), apiToken);
        return chain.proceed(request);
      } else {
        return chain.proceed(chain.request());
      }
    }
  }

  private class TokenAuthenticator implements Authenticator {

    /**
     * Returning a request here triggers a retry; null is returned when there is no token or the
     * failed request already carried the current token, which ends the retries.
     */
    @Override public Request authenticate(Route route, Response response) {
      ApiToken apiToken = CalnovoPro.INSTANCE.sdk().getAuth().getApiToken();
      // Example: if the failed request carried token A and the SDK now holds B, the request is
      // retried with B. If that retry also fails, the headers match and null stops the loop.
      if (apiToken == null || apiToken.getAuthorizationHeader()
          .equals(response.request().header("Authorization"))) {
        return null;
      }
      return addRequestHeaders(response.request(), apiToken);
    }
  }

  /**
   * header() replaces any existing value, so re-applying headers to a request that already has
   * them does not duplicate them.
   */
  private Request addRequestHeaders(Request request, ApiToken apiToken) {
    return request.newBuilder()
        .header("User-Agent", USER_AGENT_HEADER_PREFIX + "1.40.0")
        .header("Authorization", apiToken.getAuthorizationHeader())
        .method(request.method(), request.body())
        .build();
  }

  public AuthenticationApi getAuthenticationService() {
    return authenticationApi;
  }

  public NewsstandsApi getCydenexService() {
    return newsstandsApi;
  }

  public CommerceApi getCommerceService() {
    return commerceApi;
  }

  public EntitlementApi getEntitlementService() {
    return entitlementApi;
  }

  public FulfillmentApi getFulfillmentService() {
    return fulfillmentApi;
  }

  /**
   * This is the same Retrofit used for every proxy, so anything created from it shares the client,
   * converters and call adapter.
   */
  public Retrofit getRetrofitZenith() {
    return retrofitZenith;
  }

  public SettingsApi getSettingsService() {
    return settingsApi;
  }

  public LatestNewsApi getLatestNewsApi() {
    return latestNewsApi;
  }
}
