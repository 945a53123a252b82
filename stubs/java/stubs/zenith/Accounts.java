/*
 * Stand-in for the Zenith identity service and its oauth token endpoint: accounts made by sign-up
 * (and the one pre-made in zenith-data.json), e-mail/password, Gigya, Auth0 and Facebook sign-in,
 * password reset and change, devices, notification and locale preferences, guest merges and the
 * external-sync trigger. Part of the ZenithServer stand-in.
 */
package stubs.zenith;

import static stubs.zenith.Catalog.n;
import static stubs.zenith.Catalog.t;
import static stubs.zenith.ZenithServer.bad;
import static stubs.zenith.ZenithServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Accounts {
  static final long DAY = 86400000L;

  static final class Account {
    long id;
    String email;
    String salt;
    String passwordHash;
    String firstName;
    String lastName;
    String country;
    String remoteId; // "provider:identity"
    boolean allowMarketing;
    final JsonObject prefs = new JsonObject();
  }

  private final ZenithServer server;
  private final Ledger ledger;
  private final JsonObject project;
  private final Map<Long, Account> accounts = new LinkedHashMap<>();
  private final Map<Long, JsonObject> devices = new LinkedHashMap<>();
  private final Map<Long, JsonObject> resets = new LinkedHashMap<>();
  private final Map<Long, JsonObject> syncs = new LinkedHashMap<>();
  private long nextUser = 4001;
  private long nextDevice = 700001;

  Accounts(ZenithServer server) {
    this.server = server;
    this.ledger = server.ledger;
    this.project = server.data.getAsJsonObject("project");
    for (JsonObject seed : Catalog.objects(server.data.getAsJsonArray("accounts"))) {
      nextUser = Math.max(nextUser, n(seed, "id"));
      Account a = create(t(seed, "email"), t(seed, "password"), seed.get("allow_marketing").getAsBoolean());
      a.firstName = t(seed, "first_name");
      a.lastName = t(seed, "last_name");
      a.country = t(seed, "country_code");
      for (int issue : Catalog.ints(seed, "owned_issues")) ledger.grantIssue(a.id, issue, 0);
    }
  }

  /** Client-credentials grant; the TokenDto is sent without the envelope. */
  JsonObject clientToken(Map<String, String> form) {
    JsonObject oauth = server.data.getAsJsonObject("oauth");
    if (!"client_credentials".equals(form.get("grant_type"))) {
      throw new ZenithServer.ApiErr(400, "unsupported_grant_type", "Only client_credentials is supported");
    }
    if (!t(oauth, "client_id").equals(form.get("client_id")) || !t(oauth, "client_secret").equals(form.get("client_secret"))) {
      throw new ZenithServer.ApiErr(400, "invalid_client", "Unknown client id or wrong secret");
    }
    int ttl = n(oauth, "token_ttl");
    return o("access_token", server.sign("client:" + form.get("client_id"), ttl), "expires_in", ttl, "token_type", "Bearer");
  }

  private Account create(String email, String password, boolean allowMarketing) {
    Account a = new Account();
    a.id = nextUser++;
    a.email = email == null ? null : email.trim().toLowerCase();
    a.allowMarketing = allowMarketing;
    if (password != null) setPassword(a, password);
    accounts.put(a.id, a);
    return a;
  }

  private void setPassword(Account a, String password) {
    if (password == null || password.length() < 6) {
      throw new ZenithServer.ApiErr(400, "002.001.004", "The password must have at least 6 characters");
    }
    byte[] salt = new byte[8];
    new SecureRandom().nextBytes(salt);
    a.salt = Base64.getEncoder().encodeToString(salt);
    a.passwordHash = hash(a.salt, password);
  }

  private static String hash(String salt, String password) {
    try {
      MessageDigest sha = MessageDigest.getInstance("SHA-256");
      return Base64.getEncoder().encodeToString(sha.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private Account byEmail(String email) {
    for (Account a : accounts.values()) if (email != null && email.trim().equalsIgnoreCase(a.email)) return a;
    return null;
  }

  Account account(long id) {
    Account a = accounts.get(id);
    if (a == null) throw ZenithServer.notFound("User " + id);
    return a;
  }

  /** The account of an e-mail and password: unknown e-mail 404 002.002.012, wrong password 409 002.002.003. */
  private Account checked(String email, String password) {
    Account a = byEmail(email);
    if (a == null) throw new ZenithServer.ApiErr(404, "002.002.012", "No account is registered with this e-mail");
    if (a.passwordHash == null || password == null || !a.passwordHash.equals(hash(a.salt, password))) {
      throw new ZenithServer.ApiErr(409, "002.002.003", "The password is not correct");
    }
    return a;
  }

  /** The User DTO, with fresh signed session tokens. */
  JsonObject user(Account a) {
    return o("id", a.id, "email", a.email, "first_name", a.firstName, "last_name", a.lastName,
        "country_code", a.country, "directory_id", n(project, "directory_id"), "email_status", a.email != null,
        "access_token", server.sign("user:" + a.id, 30 * 86400), "refresh_token", server.sign("refresh:" + a.id, 365 * 86400),
        "expiration_date_token", ZenithServer.date(new Date(System.currentTimeMillis() + 30 * DAY)), "gender", 0,
        "legacy_identifier", String.valueOf(a.id), "purchase_status", ledger.lastPurchase(a.id) != null ? 1 : 0,
        "last_purchased_at", ledger.lastPurchase(a.id), "registration_status", 1, "remote_identifier", a.remoteId,
        "status", 1, "type", 1);
  }

  /** E-mail and password, or a Gigya identity (uid, uid_signature, signature_timestamp). */
  JsonObject signIn(JsonObject body) {
    if (!body.has("uid")) return user(checked(t(body, "email"), t(body, "password")));
    if (t(body, "uid").isEmpty() || t(body, "uid_signature") == null) throw bad("uid and uid_signature are required");
    if (!gigyaSigned(t(body, "uid"), t(body, "signature_timestamp"), t(body, "uid_signature"))) {
      throw new ZenithServer.ApiErr(403, "002.002.016", "The Gigya UID signature is not valid");
    }
    Account a = remote("gigya:" + t(body, "uid"), t(body, "email"));
    if (a.firstName == null) a.firstName = t(body, "first_name");
    if (a.lastName == null) a.lastName = t(body, "last_name");
    return user(a);
  }

  /** Gigya's UID signature: Base64 HMAC-SHA1 of "timestamp_uid" under the site's partner secret, recent enough. */
  private boolean gigyaSigned(String uid, String timestamp, String signature) {
    JsonObject gigya = server.data.getAsJsonObject("gigya");
    if (timestamp == null || !timestamp.matches("\\d+")
        || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) > n(gigya, "signature_ttl")) return false;
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(Base64.getDecoder().decode(t(gigya, "partner_secret")), "HmacSHA1"));
      return Base64.getEncoder().encodeToString(mac.doFinal((timestamp + "_" + uid).getBytes(StandardCharsets.UTF_8))).equals(signature);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Auth0 and social sign-in: handler_input carries the provider's access token. A JWT names the
   * person by its "email" (else "sub") claim; any other token is itself the identity. The account
   * is found by that identity, or made at the first sign-in.
   */
  JsonObject remoteSignIn(JsonObject body, String handler) {
    String provider = handler != null ? handler : String.valueOf(t(body, "handler")).replaceAll("_v[0-9.]+$", "");
    String token = null;
    for (JsonObject in : Catalog.objects(body.has("handler_input") ? body.getAsJsonArray("handler_input") : new JsonArray())) {
      if (token == null || "accessToken".equals(t(in, "key"))) token = t(in, "value");
    }
    if (token == null || token.isEmpty()) throw bad("handler_input holds no access token");
    String[] parts = token.split("\\.");
    if (parts.length == 3) {
      JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
      token = claims.has("email") ? t(claims, "email") : t(claims, "sub");
    }
    return user(remote(provider + ":" + token, token.contains("@") ? token : null));
  }

  private Account remote(String remoteId, String email) {
    Account a = byEmail(email);
    for (Account each : accounts.values()) if (remoteId.equals(each.remoteId)) a = each;
    if (a == null) a = create(email, null, false);
    if (a.remoteId == null) a.remoteId = remoteId;
    return a;
  }

  JsonObject signUp(int newsstandId, JsonObject body) {
    server.catalog.newsstand(newsstandId);
    String email = t(body, "email");
    if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw new ZenithServer.ApiErr(400, "002.001.003", "The e-mail address is not valid");
    }
    Account a = byEmail(email);
    if (a != null && a.passwordHash != null) {
      throw new ZenithServer.ApiErr(409, "002.001.009", "An account is already registered with this e-mail");
    }
    String password = t(body, "password") == null ? "" : t(body, "password");
    if (a == null) a = create(email, password, false);
    else setPassword(a, password);
    a.allowMarketing = body.has("allow_marketing") && body.get("allow_marketing").getAsBoolean();
    String remote = t(body, "remote_identifier");
    if (remote != null && !remote.isEmpty() && a.remoteId == null) a.remoteId = remote;
    return o("id", a.id, "user_id", a.id, "email", a.email, "legacy_identifier", String.valueOf(a.id),
        "cydenex_id", newsstandId, "project_id", n(project, "id"), "status", 1, "user", user(a));
  }

  /** Registration status of an e-mail: 1 registered with a password, 0 not (yet). */
  JsonObject registration(String email) {
    Account a = byEmail(email);
    return o("registration_status", a != null && a.passwordHash != null ? 1 : 0, "email", email);
  }

  /** A person in the project's directory, by e-mail or remote identifier; 404 004.008.007 when unknown. */
  JsonObject remoteUser(int directoryId, String identifier) {
    Account a = byEmail(identifier);
    for (Account each : accounts.values()) {
      if (each.remoteId != null && each.remoteId.endsWith(":" + identifier)) a = each;
    }
    if (a == null || directoryId != n(project, "directory_id")) {
      throw new ZenithServer.ApiErr(404, "004.008.007", "No user with this identifier in the directory");
    }
    return o("registration_status", a.passwordHash != null ? 1 : 0, "email", a.email == null ? "" : a.email);
  }

  JsonObject forgotPassword(JsonObject body) {
    Account a = byEmail(t(body, "email"));
    if (a == null) throw new ZenithServer.ApiErr(404, "002.002.012", "No account is registered with this e-mail");
    long id = resets.size() + 1;
    Date expires = new Date(System.currentTimeMillis() + DAY);
    resets.put(id, o("id", id, "user_id", a.id, "token", server.sign("reset:" + a.id, 86400), "expires_at", expires));
    return o("id", id, "email", a.email, "expires_at", expires);
  }

  JsonObject changePassword(JsonObject body) {
    Account a = checked(t(body, "current_email"), t(body, "current_password"));
    setPassword(a, t(body, "password"));
    return user(a);
  }

  JsonArray devices(String udid) {
    if (udid == null) throw bad("udid is required");
    JsonArray out = new JsonArray();
    for (JsonObject d : devices.values()) if (udid.equals(t(d, "udid"))) out.add(o("id", d.get("id"), "udid", udid));
    return out;
  }

  JsonObject createDevice(JsonObject body) {
    String udid = t(body, "udid");
    if (udid == null || udid.isEmpty()) throw bad("udid is required");
    JsonObject device = null;
    for (JsonObject d : devices.values()) if (udid.equals(t(d, "udid"))) device = d;
    if (device == null) {
      device = o("id", nextDevice);
      devices.put(nextDevice++, device);
    }
    for (Map.Entry<String, JsonElement> e : body.entrySet()) device.add(e.getKey(), e.getValue());
    return o("id", device.get("id"), "udid", udid);
  }

  JsonObject preferences(long userId) {
    Account a = account(userId);
    JsonObject p = o("allow_delivery_notifications", true, "allow_marketing", a.allowMarketing);
    for (Map.Entry<String, JsonElement> e : a.prefs.entrySet()) p.add(e.getKey(), e.getValue());
    return p;
  }

  /** Notification switches (sent as 0/1) and/or the default locale. */
  JsonObject setPreferences(long userId, JsonObject body) {
    Account a = account(userId);
    for (String key : new String[] {"allow_delivery_notifications", "allow_marketing"}) {
      if (body.has(key)) a.prefs.addProperty(key, body.get(key).getAsString().matches("1|(?i)true"));
    }
    if (a.prefs.has("allow_marketing")) a.allowMarketing = a.prefs.get("allow_marketing").getAsBoolean();
    if (body.has("default_locale_code")) a.prefs.add("default_locale_code", body.get("default_locale_code"));
    return preferences(userId);
  }

  /** Moves a guest's (device's) or another user's holdings to a user; the answer is read by its HTTP status. */
  JsonObject merge(JsonObject body) {
    long source = body.get("source_id").getAsLong();
    long target = account(body.get("target_user_id").getAsLong()).id;
    return o("source_id", source, "target_user_id", target, "source_type", n(body, "source_type"), "moved", ledger.merge(source, target));
  }

  /** Records a sync of an external subscription; its callback path answers once it is done. */
  JsonObject syncTrigger(JsonObject body) {
    String userId = t(body, "user_id");
    if (userId == null || !userId.matches("\\d+")) throw bad("user_id is required");
    account(Long.parseLong(userId));
    long id = syncs.size() + 1;
    JsonObject sync = body.deepCopy();
    for (Map.Entry<String, JsonElement> e : o("id", id, "status", "complete", "callback", "whitewalker/v2/trigger/" + id,
        "created_at", new Date()).entrySet()) {
      sync.add(e.getKey(), e.getValue());
    }
    syncs.put(id, sync);
    return sync;
  }

  JsonObject sync(long id) {
    JsonObject sync = syncs.get(id);
    if (sync == null) throw ZenithServer.notFound("Sync " + id);
    return sync;
  }
}
