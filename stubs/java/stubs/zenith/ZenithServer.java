/*
 * Stand-in for the "Zenith" gateway behind R.string.zenith_host (identity, cydenex catalogue,
 * commerce, entitlement, fulfillment, settings, bookmarks, oauth) and the latest-news feed: an
 * HTTP server on 127.0.0.1 answering every endpoint of the app's Retrofit interfaces
 * (configuration/api/*Api.kt, sdk CalnovoApi.kt, OauthApi.kt), computed from zenith-data.json
 * and from what clients sent while it runs. Orders that need a payment stay unpaid; only a
 * test's call to markOrderPaid pays them.
 * BranchLinks, the stand-in for Branch's link service, starts and stops with it.
 */
package stubs.zenith;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ZenithServer {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static ZenithServer running;

  final JsonObject data;
  final Catalog catalog;
  final Ledger ledger;
  final Accounts accounts;
  final Recommendations recommendations = new Recommendations(this);
  final BranchLinks branch;
  private final HttpServer http;
  private final List<Object[]> routes = new ArrayList<>();

  /** Starts the server on 127.0.0.1:port, or returns the one already running. */
  public static synchronized ZenithServer start(int port) throws IOException {
    if (running != null) return running;
    ZenithServer server = new ZenithServer(port);
    // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it.
    Thread starter = new Thread(() -> { server.http.start(); server.branch.start(); }, "zenith-start");
    starter.setDaemon(true);
    starter.start();
    try {
      starter.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return running = server;
  }

  public static synchronized void stop() {
    if (running != null) { running.http.stop(0); running.branch.stop(); }
    running = null;
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
    start(port);
    System.out.println("Zenith stand-in listening on http://127.0.0.1:" + port + "/");
    new CountDownLatch(1).await();
  }

  /** Test hook: marks a pending order paid and grants what it bought; false if there is no such order. */
  public static synchronized boolean markOrderPaid(long orderId) {
    if (running == null) return false;
    synchronized (running) {
      return running.ledger.markPaid(orderId);
    }
  }

  /** Test hook: the lowest app version that settings/v2/verify_version names from now on. */
  public static synchronized void setMinAndroidVersion(String version) {
    running.data.getAsJsonObject("project").addProperty("min_android_version", version);
  }

  /** Test hook: the newest order still waiting for payment, or -1. */
  public static synchronized long latestPendingOrderId() {
    if (running == null) return -1;
    synchronized (running) {
      return running.ledger.latestPending();
    }
  }

  private ZenithServer(int port) throws IOException {
    InputStream in = ZenithServer.class.getResourceAsStream("/stubs/zenith/zenith-data.json");
    if (in == null) throw new IOException("stubs/zenith/zenith-data.json is not on the class path");
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(reader).getAsJsonObject();
    }
    catalog = new Catalog(data);
    ledger = new Ledger(this);
    accounts = new Accounts(this);
    branch = new BranchLinks(data);
    routes();
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "zenith-worker");
      t.setDaemon(true);
      return t;
    }));
    http.createContext("/", this::handle);
  }

  interface Handler {
    Object run(Req r) throws Exception;
  }

  /** In a pattern "#" takes a number, "*" any segment. */
  private void on(String method, String pattern, Handler h) {
    routes.add(new Object[] {method, pattern.substring(1).split("/"), h});
  }

  private void routes() {
    Catalog c = catalog;
    Accounts a = accounts;
    Ledger l = ledger;
    String ns = "/cydenex/v2/newsstands/#";
    on("POST", "/oauth/v2/tokens", r -> new Object[] {200, a.clientToken(r.form)});
    on("POST", "/identity/v2/authentication", r -> a.signIn(r.obj()));
    on("POST", "/identity/v2/remote_authentication", r -> a.remoteSignIn(r.obj(), "auth0"));
    on("POST", "/identity/v2/social_logins", r -> a.remoteSignIn(r.obj(), null));
    on("PUT", "/identity/v2/users/change_password", r -> a.changePassword(r.obj()));
    on("GET", "/identity/v2/users/#", r -> a.user(a.account(r.l(3))));
    on("GET", "/identity/v2/directories/#/remote_users/*", r -> a.remoteUser(r.i(3), r.s(5)));
    on("POST", "/identity/v2/merged_users", r -> a.merge(r.obj()));
    on("POST", "/identity/v2/password_reset_tokens", r -> a.forgotPassword(r.obj()));
    on("GET", "/identity/v2/devices", r -> a.devices(r.q("udid")));
    on("POST", "/identity/v2/devices", r -> a.createDevice(r.obj()));
    on("GET", "/identity/v2/preferences/#/projects/#", r -> a.preferences(r.l(3)));
    on("PUT", "/identity/v2/preferences/#/projects/#", r -> a.setPreferences(r.l(3), r.obj()));
    on("POST", "/whitewalker/v2/trigger", r -> new Object[] {202, ok(a.syncTrigger(r.obj()))});
    on("GET", "/whitewalker/v2/trigger/#", r -> a.sync(r.l(3)));
    on("GET", "/cydenex/v2/newsstands", r -> c.newsstands(r.q("country"), r.i("limit", 100)));
    on("GET", "/cydenex/v2/projects/#/newsstands/*", r -> c.newsstandFor(r.s(5)));
    on("GET", "/cydenex/v2/newsstands/projects/#/configuration", r -> c.configuration());
    on("GET", "/cydenex/v2/newsstands/country_restrictions", r -> c.restrictions(r.i("object_id", 0), r.q("country_code")));
    on("GET", "/cydenex/v2/compact_lists", r -> c.compactList(r.i("cydenex_id", 0), r.q("code"), r.i("page", 1),
        r.i("limit", 20), r.q("campaign_code"), r.rating(), r.q("sort"), r.base));
    on("PUT", "/cydenex/v2/entitlement/archive", r -> l.archive(r.arr(), true, r.base));
    on("DELETE", "/cydenex/v2/entitlement/archive", r -> l.archive(r.arr(), false, r.base));
    on("GET", ns + "/views/storefront", r -> c.storefront(r.i(3), r.rating(), r.base));
    on("GET", ns + "/categories", r -> c.categories(r.i(3), r.i("limit", 100), r.rating(), r.base));
    on("GET", ns + "/publications_from_search", r -> c.categoryPublications(r.i(3), r.i("category_id", 0),
        r.i("page", 1), r.i("limit", 20), r.rating(), r.base));
    on("GET", ns + "/publications/#", r -> c.publication(r.i(5), r.ctx()));
    on("GET", ns + "/publications/#/issues", r -> c.publicationIssues(r.i(5), r.i("classification", 0),
        r.i("page", 1), r.i("limit", 20), r.q("sort"), r.base));
    on("GET", ns + "/issues/#/toc", r -> c.toc(r.i(5), r.base));
    on("GET", ns + "/issues/#/content", r -> l.content(r.i(5), r.l("user_id", 0), r.base));
    on("GET", ns + "/issues/#/stories/#", r -> l.story(r.i(5), r.i(7), r.l("user_id", 0), r.base));
    on("GET", ns + "/issues/#", r -> c.issue(r.i(5), r.ctx()));
    on("GET", ns + "/users/#/library_issues", r -> l.library(r.l(5), r.i("page", 1), r.i("limit", 100),
        r.q("from_date"), r.base));
    on("GET", ns + "/search/publications", r -> c.searchPublications(r.i(3), r.q("q"), r.i("category_id", 0),
        r.q("campaign_code"), r.i("page", 1), r.i("limit", 20), r.rating(), r.base));
    on("GET", ns + "/search/stories", r -> c.searchStories(r.i(3), r.q("q"), r.i("page", 1), r.i("limit", 20),
        r.rating(), r.base));
    on("GET", ns + "/products/#", r -> c.product(r.i(5), r.ctx()));
    on("POST", ns + "/user_registrations", r -> a.signUp(r.i(3), r.obj()));
    on("GET", ns + "/user_registrations/*", r -> a.registration(r.s(5)));
    on("POST", "/commerce/v2/userpaymentprofiles", r -> l.addProfile(r.obj()));
    on("GET", "/commerce/v2/userpaymentprofiles", r -> l.profiles(r.l("user_id", 0)));
    on("DELETE", "/commerce/v2/userpaymentprofiles/#", r -> l.deleteProfile(r.l(3)));
    on("GET", "/commerce/v2/exchange_rates", r -> c.exchangeRates(r.q("base_currency"), r.q("target_currency")));
    on("POST", "/commerce/v2/orders", r -> l.order(r.obj()));
    on("POST", "/commerce/v2/restore_google_purchases", r -> l.restoreGoogle(r.obj()));
    on("POST", "/commerce/v2/userpaymentprofiletokens", r -> l.paymentToken(r.l("user_id", 0), r.form));
    on("GET", "/entitlement/v2/access_validation", r -> j(l.validations(r.l("user_id", 0), 0)));
    on("GET", "/entitlement/v2/verification", r -> l.verification(r.l("user_id", 0), r.i("issue_id", 0)));
    on("POST", "/entitlement/v2/issue_checkouts", r -> l.checkout(r.obj()));
    on("GET", "/fulfillment/v2/issue_subscriptions", r -> l.subscriptions(r, false));
    on("GET", "/fulfillment/v2/bundle_subscriptions", r -> l.subscriptions(r, true));
    on("GET", "/settings/v2/verify_version", r -> new Object[] {200,
        o("min_android_version", data.getAsJsonObject("project").get("min_android_version"))});
    on("GET", "/latest_news/articles", r -> new Object[] {200, c.latestNews(r.i("limit", 20), r.base)});
    on("GET", "/bookmarks/bookmarks", r -> l.bookmarks(r.query.get("query[user_ids][]"), r.q("query[from]"),
        r.i("query[size]", 9999)));
    on("PUT", "/bookmarks/bookmarks", r -> l.putBookmarks(r.arr()));
    on("DELETE", "/bookmarks/bookmarks", r -> l.deleteBookmarks(r.arr()));
    on("GET", "/news/*", r -> c.newsPage(r.s(1), r.base));
    on("GET", "/assets/*/*", r -> asset(r.s(1), r.s(2)));
    on("GET", "/assets/page/#/*", r -> c.pagePdf(r.i(2), r.s(3)));
    on("GET", "/recommendations/issues", r -> new Object[] {200, recommendations.issues(r.l("user_id", 0),
        r.i("count", 10), r.i("max_recent_issues", 1), r.q("strategy"), r.i("cydenex_id", 0), r.base)});
    on("POST", "/recommendations/events", r -> new Object[] {201, recommendations.track(r.obj())});
  }

  /** Handlers answer a JsonElement (sent in the ZenithResponseDto envelope) or {code, body[, type]}. */
  private void handle(HttpExchange ex) throws IOException {
    Object[] out;
    try {
      out = dispatch(ex);
    } catch (ApiErr e) {
      out = new Object[] {e.http, error(e.code, e.getMessage())};
    } catch (Exception e) {
      out = new Object[] {500, error("001.000.500", String.valueOf(e))};
    }
    boolean json = out.length == 2;
    byte[] bytes = json ? GSON.toJson((JsonElement) out[1]).getBytes(StandardCharsets.UTF_8) : (byte[]) out[1];
    ex.getResponseHeaders().set("Content-Type", json ? "application/json; charset=utf-8" : (String) out[2]);
    ex.sendResponseHeaders((Integer) out[0], bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }

  private Object[] dispatch(HttpExchange ex) throws Exception {
    String path = ex.getRequestURI().getRawPath();
    String[] seg = path.replaceAll("^/+|/+$", "").split("/");
    boolean known = false;
    for (Object[] route : routes) {
      String[] pattern = (String[]) route[1];
      boolean match = pattern.length == seg.length;
      for (int i = 0; match && i < seg.length; i++) {
        match = pattern[i].equals("#") ? seg[i].matches("\\d+") : pattern[i].equals("*") || pattern[i].equals(seg[i]);
      }
      known |= match;
      if (!match || !route[0].equals(ex.getRequestMethod())) continue;
      Req req = new Req(ex, seg);
      boolean open = seg[0].equals("oauth") || seg[0].equals("assets") || seg[0].equals("news") || seg[0].equals("recommendations");
      if (!open && !tokenValid(ex.getRequestHeaders().getFirst("Authorization"))) {
        throw new ApiErr(401, "001.000.401", "Missing or invalid access token");
      }
      Object result;
      synchronized (this) {
        result = ((Handler) route[2]).run(req);
      }
      return result instanceof Object[] ? (Object[]) result : new Object[] {200, ok((JsonElement) result)};
    }
    throw known ? new ApiErr(405, "001.000.405", "Method not allowed") : notFound("Endpoint " + path);
  }

  static final class ApiErr extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int http;
    final String code;

    ApiErr(int http, String code, String message) {
      super(message);
      this.http = http;
      this.code = code;
    }
  }

  static ApiErr notFound(String what) {
    return new ApiErr(404, "001.000.404", what + " not found");
  }

  static ApiErr bad(String message) {
    return new ApiErr(400, "001.000.400", message);
  }

  static JsonObject ok(JsonElement data) {
    return o("status", true, "data", data);
  }

  static JsonObject error(String code, String message) {
    return o("status", false, "error", o("message", message, "internal_code", code));
  }

  /** A JSON object from key/value pairs; null values are left out. */
  static JsonObject o(Object... kv) {
    JsonObject obj = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) obj.add((String) kv[i], j(kv[i + 1]));
    return obj;
  }

  static JsonElement j(Object v) {
    if (v instanceof JsonElement) return (JsonElement) v;
    if (v instanceof Date) return new JsonPrimitive(date((Date) v));
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Collection) {
      JsonArray a = new JsonArray();
      for (Object e : (Collection<?>) v) a.add(j(e));
      return a;
    }
    return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString());
  }

  /** The apps parse dates as yyyy-MM-dd'T'HH:mm:ssZ, e.g. 2024-03-01T00:00:00+0000. */
  static String date(Date d) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(d);
  }

  /** Reads an API date, a plain day or epoch seconds/milliseconds; null when empty. */
  static Date parseDate(String s) {
    if (s == null || s.trim().isEmpty()) return null;
    s = s.trim();
    if (s.matches("\\d+")) {
      long n = Long.parseLong(s);
      return new Date(n < 100000000000L ? n * 1000 : n);
    }
    for (String p : new String[] {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd"}) {
      SimpleDateFormat f = new SimpleDateFormat(p);
      f.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
        return f.parse(s);
      } catch (ParseException next) {
        // try the next pattern
      }
    }
    throw bad("Unreadable date: " + s);
  }

  private String hmac(String text) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(data.getAsJsonObject("oauth").get("signing_key").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** A token "payload.signature", the payload being base64url of "subject|expiry millis". */
  String sign(String subject, long ttlSeconds) {
    String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
        (subject + "|" + (System.currentTimeMillis() + ttlSeconds * 1000)).getBytes(StandardCharsets.UTF_8));
    return payload + "." + hmac(payload);
  }

  /** Both the app and the reader SDK send "Authorization: Bearer <oauth client token>". */
  private boolean tokenValid(String header) {
    String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    int dot = token.indexOf('.');
    if (dot < 0 || !hmac(token.substring(0, dot)).equals(token.substring(dot + 1))) return false;
    String[] parts = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8).split("\\|");
    return parts[0].startsWith("client:") && Long.parseLong(parts[1]) > System.currentTimeMillis();
  }

  private static Object[] asset(String kind, String name) throws IOException {
    if (kind.equals("css") && name.equals("story.css")) {
      byte[] css = "body{font-family:serif;margin:1em;line-height:1.5}.byline{color:#666}".getBytes(StandardCharsets.UTF_8);
      return new Object[] {200, css, "text/css"};
    }
    if (!name.endsWith(".png")) throw notFound("Asset " + kind + "/" + name);
    boolean portrait = kind.equals("cover") || kind.equals("thumb");
    int w = portrait ? 120 : 200;
    int h = portrait ? 160 : 100;
    int rgb = (kind + name).hashCode() & 0x7f7f7f | 0x404040;
    ByteArrayOutputStream pixels = new ByteArrayOutputStream();
    try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
      for (int i = 0; i < h * (w * 3 + 1); i++) {
        int x = i % (w * 3 + 1);
        z.write(x == 0 ? 0 : rgb >> (16 - (x - 1) % 3 * 8));
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
    chunk(png, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
    chunk(png, "IDAT", pixels.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return new Object[] {200, png.toByteArray(), "image/png"};
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
    DataOutputStream d = new DataOutputStream(out);
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(body);
    d.writeInt(body.length);
    d.write(t);
    d.write(body);
    d.writeInt((int) crc.getValue());
  }

  static final class Req {
    final String[] seg;
    final Map<String, List<String>> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final String base;
    final String text;

    Req(HttpExchange ex, String[] seg) throws IOException {
      this.seg = seg;
      base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      try (InputStream in = ex.getRequestBody()) {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
      }
      text = buf.toString("UTF-8");
      parse(ex.getRequestURI().getRawQuery(), query);
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
        Map<String, List<String>> f = new HashMap<>();
        parse(text, f);
        for (Map.Entry<String, List<String>> e : f.entrySet()) form.put(e.getKey(), e.getValue().get(0));
      }
    }

    private static void parse(String raw, Map<String, List<String>> into) throws IOException {
      for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
        String[] kv = (pair + "=").split("=", 2);
        into.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), x -> new ArrayList<>())
            .add(URLDecoder.decode(kv[1].substring(0, kv[1].length() - 1), "UTF-8"));
      }
    }

    String s(int i) throws IOException {
      return URLDecoder.decode(seg[i], "UTF-8");
    }

    int i(int i) {
      return Integer.parseInt(seg[i]);
    }

    long l(int i) {
      return Long.parseLong(seg[i]);
    }

    String q(String k) {
      List<String> v = query.get(k);
      return v == null ? null : v.get(0);
    }

    int i(String k, int def) {
      return (int) l(k, def);
    }

    long l(String k, long def) {
      String v = q(k);
      if (v != null && !v.isEmpty() && !v.matches("-?\\d+")) throw bad("Query parameter " + k + " is not a number");
      return v == null || v.isEmpty() ? def : Long.parseLong(v);
    }

    int rating() {
      return i("content_rating_max", 99);
    }

    JsonElement json() {
      try {
        return JsonParser.parseString(text);
      } catch (RuntimeException e) {
        throw bad("Body is not JSON");
      }
    }

    JsonObject obj() {
      if (!json().isJsonObject()) throw bad("Body must be a JSON object");
      return json().getAsJsonObject();
    }

    JsonArray arr() {
      if (!json().isJsonArray()) throw bad("Body must be a JSON array");
      return json().getAsJsonArray();
    }

    /** Price context sent with catalogue calls. */
    Catalog.Ctx ctx() {
      return new Catalog.Ctx(q("country_code"), q("display_currency"), i("distribution_platform", 1), q("campaign_code"), base);
    }
  }
}
