/*
 * Builds the Retrofit client for the configured host and hands out API proxies through createApi.
 * Each request first passes AuthInterceptor, which adds the user agent and the token from
 * TokenManager, and then the logging interceptor. Requests whose path has an oauth segment skip
 * both, so the token request itself goes out without them. On a 401, TokenAuthenticator asks
 * TokenManager again and retries with the token it returns, and a Gson instance with a custom Date
 * reader parses the responses.
 */
package com.calnovo.sdk.data.webservice

import android.annotation.SuppressLint
import app.context.logging.LoggerToggle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.data.webservice.deserializer.BooleanTypeAdapter
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitAdapter(
  calnovoApiConfiguration: CalnovoApiConfiguration,
  private val tokenManager: TokenManager,
  private val calnovoLoggerRepository: LoggerToggle
) {

  /**
   * Dates in API_DATE_FORMAT are parsed by one shared SimpleDateFormat, locked per call because
   * that class keeps mutable parse state; a string that fails to parse becomes null instead of
   * failing the whole response.
   */
  private val gson: Gson by lazy {
    // Definimos nuestro formato personalizado
    val gsonBuilder = GsonBuilder()
      .registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
        @SuppressLint("SimpleDateFormat")
        var dateFormat: DateFormat = SimpleDateFormat(API_DATE_FORMAT)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
          return try {
            synchronized(dateFormat) { dateFormat.parse(json.asString) }
          } catch (e: ParseException) {
            null
          }
        }
      })
      .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
      .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
    gsonBuilder.create()
  }
  private val retrofit: Retrofit

  val oauthApi: OauthApi

  init {
    val okHttpClient = initializeOkHttpClient()

    // Passing gson here triggers its lazy creation.
    retrofit = Retrofit.Builder()
      .baseUrl(calnovoApiConfiguration.host)
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .build()

    oauthApi = createApi(OauthApi::class.java)
  }

  /**
   * Each call returns a new proxy over the same client, so the interceptors, authenticator and
   * timeouts apply to every API.
   */
  fun <T> createApi(serviceClass: Class<T>): T {
    return retrofit.create(serviceClass)
  }

  /**
   * header() replaces rather than appends, so re-signing a retried request leaves a single
   * User-Agent and a single Authorization header.
   */
  private fun addRequestHeaders(request: Request, token: ApiToken): Request {
    return request.newBuilder()
      .header(USER_AGENT_HEADER, USER_AGENT_HEADER_PREFIX + "2.29.0")
      .header(AUTHORIZATION_HEADER, token.authorizationHeader)
      .method(request.method(), request.body())
      .build()
  }

  private fun initializeOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val httpLoggingInterceptor = HttpLoggingInterceptor(calnovoLoggerRepository)
      .apply {
        // Logs full bodies except for oauth requests; the Authorization header is redacted first.
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader(AUTHORIZATION_HEADER)
      }

    with(builder) {
      // 20 seconds each for connecting, sending and reading.
      connectTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS)
      writeTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS)
      readTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS)
      followRedirects(true)
      followSslRedirects(true)
      addInterceptor(AuthInterceptor())
      // On a 401 the same request is retried with a token from tokenManager; when no token is
      // available, or the same token was already rejected, it is not retried.
      authenticator(TokenAuthenticator())
      // Application interceptors run in the order they are added, so this one, added after
      // AuthInterceptor, logs the signed request with Authorization redacted.
      addInterceptor(Interceptor { chain ->
        if (chain.request().url().pathSegments().contains("oauth")) chain.proceed(chain.request())
        else httpLoggingInterceptor.intercept(chain)
      })
    }

    return builder.build()
  }

  // Inject Auth header into all non-oauth reqs
  private inner class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
      // Matches a whole path segment: /oauth/v2/tokens yields [oauth, v2, tokens], so it is
      // skipped.
      if (chain.request().url().pathSegments().contains("oauth")) {
        return chain.proceed(chain.request())
      }

      val token = tokenManager.getApiToken(createApi(OauthApi::class.java))

      // Without a token, the request is still sent, unsigned.
      return if (token != null) {
        chain.proceed(addRequestHeaders(chain.request(), token))
      } else {
        chain.proceed(chain.request())
      }
    }
  }

  private inner class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
      // OkHttp calls this after a 401; returning null hands that 401 back to the caller.
      val refreshTokenService = createApi(OauthApi::class.java)
      val token = tokenManager.getApiToken(refreshTokenService)

      // priorResponse is set when this 401 answers a request that was already retried; if that
      // request carried the token now returned, retrying would only repeat it.
      return if (token == null || (response.priorResponse() != null &&
          response.request().header(AUTHORIZATION_HEADER) == token.authorizationHeader)) null
      else addRequestHeaders(response.request(), token)
    }
  }
}

/**
 * Z reads an RFC 822 offset such as +0000.
 */
private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
private const val USER_AGENT_HEADER = "User-Agent"
private const val USER_AGENT_HEADER_PREFIX = "Android/Sdk/"
private const val AUTHORIZATION_HEADER = "Authorization"
private const val TIME_OUT_MILLIS = 20000L
