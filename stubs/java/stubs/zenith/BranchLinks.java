/*
 * Stand-in for Branch's link service (the Branch SDK, io.branch 5.0.1, calls it once Branch.setAPIUrl
 * points it at URL). It answers the calls the app's code causes: opening a session (v1/install,
 * v1/open: Branch's session as SplashActivity, DeepLinkActivity and the other screens start) and
 * creating a short link (v1/url: BranchUniversalObject.generateShortUrl in ShareManager). Each call
 * must carry the Branch key named in zenith-data.json ("branch"); any other call is not found.
 * A link is kept under a code worked out from what it carries, and resolves back to the deep link
 * the app put in its data ("deeplink_url"): a GET on the link redirects there, and a session opened
 * with the link (the app opened by it) hands the app the link's data.
 * The SDK talks https only, so this listens with TLS on 127.0.0.1 under a self-signed certificate
 * made for this stand-in (valid for 127.0.0.1 only); trustingSocketFactory() lets a client trust it.
 */
package stubs.zenith;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class BranchLinks {
  public static final String URL = "https://127.0.0.1:18443/";
  private static final String CERT = "MIIBUTCB+aADAgECAgkAzOPxZ7RVha8wCgYIKoZIzj0EAwIwFDESMBAGA1UEAxMJMTI3LjAuMC4xMCAXDTAwMDEwMTIwMDU1"
      + "OVoYDzIxOTkxMTEzMjAwNTU5WjAUMRIwEAYDVQQDEwkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASWkiLQ"
      + "wL42l0/cNA3+adx+xro0ipwlUFPnuRnrOtRsqHYqNa+/T8SfeF6mt4Jkh13gx3rLtbhI8Nna8XjemiR1ozIwMDAdBgNVHQ4E"
      + "FgQUtgFql7kpxtQNYbDKUiItmGzVNCEwDwYDVR0RBAgwBocEfwAAATAKBggqhkjOPQQDAgNHADBEAiBM0fSBLQyaLCXMw0jL"
      + "l3KNZbtSn8vBo48KByC7IDo3AAIgAPB3UkxB7nNQAoI5Fs9RBADxY38YnCxgK6wmonxH7N4=";
  private static final String KEY = "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCCNcBS9H46RW1F01Ct7kAF6CzQ/A+GkDjple82yyiQDBg==";
  private static final char[] PASSWORD = "stand-in".toCharArray();

  private final String key;
  private final Map<String, JsonObject> links = new HashMap<>();
  private final HttpsServer https;
  private long sessions;

  BranchLinks(JsonObject data) throws IOException {
    key = data.getAsJsonObject("branch").get("key").getAsString();
    https = HttpsServer.create(new InetSocketAddress("127.0.0.1", URI.create(URL).getPort()), 0);
    try {
      https.setHttpsConfigurator(new HttpsConfigurator(tls(true)));
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    https.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "branch-worker");
      t.setDaemon(true);
      return t;
    }));
    https.createContext("/", this::handle);
  }

  void start() {
    https.start();
  }

  void stop() {
    https.stop(0);
  }

  /** Sockets that trust this stand-in's certificate, for HttpsURLConnection.setDefaultSSLSocketFactory. */
  public static SSLSocketFactory trustingSocketFactory() throws GeneralSecurityException, IOException {
    return tls(false).getSocketFactory();
  }

  /** TLS holding the stand-in's key (server) or trusting its certificate (client). */
  private static SSLContext tls(boolean server) throws GeneralSecurityException, IOException {
    Certificate cert = CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
    KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
    store.load(null, null);
    SSLContext tls = SSLContext.getInstance("TLS");
    if (server) {
      store.setKeyEntry("branch", KeyFactory.getInstance("EC").generatePrivate(
          new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY))), PASSWORD, new Certificate[] {cert});
      KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keys.init(store, PASSWORD);
      tls.init(keys.getKeyManagers(), null, null);
    } else {
      store.setCertificateEntry("branch", cert);
      TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trust.init(store);
      tls.init(null, trust.getTrustManagers(), null);
    }
    // Sets the TLS classes up now: under Robolectric a security provider put first later on can't set them up.
    tls.createSSLEngine();
    return tls;
  }

  private void handle(HttpExchange ex) throws IOException {
    int status = 200;
    String location = null;
    JsonObject out;
    try {
      String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
      synchronized (this) {
        if (call.equals("POST /v1/install") || call.equals("POST /v1/open")) {
          out = open(body(ex), call.endsWith("install"));
        } else if (call.equals("POST /v1/url")) {
          out = url(body(ex));
        } else if (call.startsWith("GET /") && links.containsKey(call.substring(5))
            && (location = text(links.get(call.substring(5)).getAsJsonObject("data"), "deeplink_url")) != null) {
          // Branch's own service picks where a clicked link goes from the link's $-prefixed
          // redirect keys (such as $fallback_url, $desktop_url or the platform store); this stub
          // looks only at the custom deeplink_url key of the link's data and redirects there.
          status = 302;
          out = ZenithServer.o("url", location);
        } else {
          throw ZenithServer.notFound(call);
        }
      }
    } catch (ZenithServer.ApiErr e) {
      status = e.http;
      out = ZenithServer.o("error", ZenithServer.o("code", e.http, "message", e.getMessage()));
    } catch (RuntimeException e) {
      status = 400;
      out = ZenithServer.o("error", ZenithServer.o("code", 400, "message", String.valueOf(e)));
    }
    byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    if (location != null) ex.getResponseHeaders().set("Location", location);
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }

  /** The request's JSON, which must carry this app's Branch key. */
  private JsonObject body(HttpExchange ex) throws IOException {
    JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    if (!key.equals(text(req, "branch_key"))) throw new ZenithServer.ApiErr(400, "400", "Invalid or missing Branch key");
    return req;
  }

  /**
   * A session: the device's identity (kept from an earlier session, or worked out from its hardware
   * id at install) and, when the app was opened by one of this service's links, that link's data.
   */
  private JsonObject open(JsonObject req, boolean install) {
    String device = text(req, "hardware_id");
    String identity = install || text(req, "identity_id") == null ? number("identity " + device) : text(req, "identity_id");
    String fingerprint = install || text(req, "device_fingerprint_id") == null ? number("device " + device) : text(req, "device_fingerprint_id");
    JsonObject data = new JsonObject();
    for (String opened : new String[] {text(req, "android_app_link_url"), text(req, "external_intent_uri")}) {
      JsonObject link = opened != null && opened.startsWith(URL) ? links.get(opened.substring(URL.length())) : null;
      if (link == null || data.size() > 0) continue;
      for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("data").entrySet()) data.add(e.getKey(), e.getValue());
      for (String tag : new String[] {"feature", "channel"}) if (link.has(tag)) data.add("~" + tag, link.get(tag));
      data.addProperty("~referring_link", opened);
    }
    data.addProperty("+clicked_branch_link", data.size() > 0);
    data.addProperty("+is_first_session", install);
    return ZenithServer.o("session_id", String.valueOf(++sessions), "identity_id", identity,
        "device_fingerprint_id", fingerprint, "link", URL + "a/" + key + "?%24identity_id=" + identity, "data", data.toString());
  }

  /** A short link to the request's data, feature and channel: the same request gives the same link. */
  private JsonObject url(JsonObject req) {
    JsonElement data = req.has("data") ? req.get("data") : new JsonObject();
    if (data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
    if (!data.isJsonObject()) throw ZenithServer.bad("The link's data is not a JSON object");
    JsonObject link = ZenithServer.o("data", data, "feature", req.get("feature"), "channel", req.get("channel"));
    String code = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256(link.toString())).substring(0, 11);
    // Links live only in this map for as long as this stub object lives, whereas Branch keeps the
    // links it creates on its servers.
    links.put(code, link);
    return ZenithServer.o("url", URL + code);
  }

  private static String number(String seed) {
    return String.valueOf(ByteBuffer.wrap(sha256(seed)).getLong() & Long.MAX_VALUE);
  }

  private static byte[] sha256(String text) {
    try {
      return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String text(JsonObject o, String name) {
    JsonElement v = o.get(name);
    return v == null || v.isJsonNull() ? null : v.getAsString();
  }
}
