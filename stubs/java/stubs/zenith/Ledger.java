/*
 * Stand-in for the Zenith commerce, entitlement and fulfillment services and the bookmarks store:
 * orders (those that come to nothing complete; the rest stay pending until
 * ZenithServer.markOrderPaid), entitlements and checkouts, subscriptions, the library and its
 * archive, access checks, payment profiles, bookmarks. Part of the ZenithServer stand-in.
 */
package stubs.zenith;

import static java.util.Arrays.asList;
import static stubs.zenith.Catalog.ints;
import static stubs.zenith.Catalog.n;
import static stubs.zenith.Catalog.t;
import static stubs.zenith.ZenithServer.bad;
import static stubs.zenith.ZenithServer.date;
import static stubs.zenith.ZenithServer.notFound;
import static stubs.zenith.ZenithServer.o;
import static stubs.zenith.ZenithServer.parseDate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ledger {
  /** An issue held by an owner (a user, or a guest's device): access type 1 entitlement, 2 checkout. */
  static final class Ent {
    long id;
    long owner;
    int issue;
    int accessType;
    long sub; // the subscription that granted it, if any
    boolean checkedOut;
    int archived;
    Date archivedAt;
    Date added = new Date();
    Date updated = new Date();
  }

  static final class Sub {
    long id;
    long owner;
    JsonObject product;
    int credits;
    int startIssue;
    Date start = new Date();
    Date end;
  }

  static final class Order {
    long id;
    long owner;
    boolean paid;
    double total;
    String currency;
    String googleToken;
    String handler;
    Date created = new Date();
    final List<int[]> items = new ArrayList<>(); // product id, issues granted (0: the product's own)
    final List<JsonObject> lines = new ArrayList<>();
  }

  private final ZenithServer server;
  private final Catalog c;
  private final List<Ent> ents = new ArrayList<>();
  private final List<Sub> subs = new ArrayList<>();
  private final Map<Long, Order> orders = new LinkedHashMap<>();
  private final Map<Long, JsonObject> profiles = new LinkedHashMap<>();
  private final Map<String, JsonObject> bookmarks = new LinkedHashMap<>();
  private long nextId = 1;

  Ledger(ZenithServer server) {
    this.server = server;
    this.c = server.catalog;
  }

  private static long num(JsonObject o, String... keys) {
    for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsLong();
    return 0;
  }

  private Ent hold(long owner, int issueId, int accessType, long subId) {
    Ent e = held(owner, issueId, accessType);
    if (e != null) return e;
    e = new Ent();
    e.id = nextId++;
    e.owner = owner;
    e.issue = n(c.issueData(issueId), "id");
    e.accessType = accessType;
    e.sub = subId;
    ents.add(e);
    return e;
  }

  void grantIssue(long owner, int issueId, long subId) {
    hold(owner, issueId, 1, subId);
  }

  private Ent held(long owner, int issueId, int accessType) {
    for (Ent e : ents) if (e.owner == owner && e.issue == issueId && e.accessType == accessType) return e;
    return null;
  }

  boolean hasAccess(long owner, int issueId) {
    Ent checkout = held(owner, issueId, 2);
    return owner > 0 && (held(owner, issueId, 1) != null || checkout != null && checkout.checkedOut);
  }

  private boolean active(Sub s) {
    return s.end.after(new Date());
  }

  /** AccessValidationsDto of the owner's time and bundle subscriptions (for one title, or all). */
  JsonArray validations(long owner, int pubId) {
    JsonArray out = new JsonArray();
    for (Sub s : subs) {
      int type = n(s.product, "type");
      if (s.owner == owner && type >= 3 && (pubId == 0 || ints(s.product, "publications").contains(pubId))) {
        out.add(o("id", s.id, "type", type, "end_date", s.end, "status", active(s) ? "1" : "3"));
      }
    }
    return out;
  }

  JsonObject verification(long userId, int issueId) {
    int pubId = n(c.issueData(issueId), "publication");
    boolean entitled = userId > 0 && held(userId, issueId, 1) != null;
    boolean checkedOut = hasAccess(userId, issueId) && !entitled;
    // An active bundle subscription lets the user check the issue out; with no access at all the
    // access type is left out (JSON null), which the app reads as a plain single-issue sale.
    boolean checkout = checkedOut || !entitled && bundleCovers(userId, pubId);
    return o("is_allow", entitled || checkout, "access_type", entitled ? "1" : checkout ? "2" : null,
        "is_checkedout", checkedOut, "access_validations", validations(userId, pubId));
  }

  private boolean bundleCovers(long user, int pubId) {
    boolean bundle = false;
    for (Sub s : subs) bundle |= s.owner == user && n(s.product, "type") == 4 && active(s) && ints(s.product, "publications").contains(pubId);
    return bundle;
  }

  /** Checks an issue out (status 1) under an active bundle subscription, or returns it (status 0). */
  JsonObject checkout(JsonObject body) {
    long user = num(body, "user_id");
    int issueId = n(body, "issue_id");
    int pubId = n(c.issueData(issueId), "publication");
    boolean out = n(body, "status") == 1;
    Ent e = held(user, issueId, 2);
    if (out) {
      if (!bundleCovers(user, pubId)) throw new ZenithServer.ApiErr(403, "003.001.001", "No active subscription lets this user check out the issue");
      e = hold(user, issueId, 2, 0);
    } else if (e == null) {
      throw notFound("Checkout of issue " + issueId);
    }
    e.checkedOut = out;
    e.updated = new Date();
    return o("id", e.id, "project_id", n(body, "project_id"), "user_id", user, "publication_id", String.valueOf(pubId),
        "issue_id", issueId, "status", out ? 1 : 0);
  }

  /** Issue content goes to holders of the issue only. */
  JsonObject content(int issueId, long userId, String base) {
    c.issueData(issueId);
    if (!hasAccess(userId, issueId)) {
      throw new ZenithServer.ApiErr(403, "003.001.001", "User " + userId + " is not entitled to issue " + issueId);
    }
    return c.content(issueId, base);
  }

  JsonObject story(int issueId, int storyId, long userId, String base) {
    return c.storyDetails(issueId, storyId, hasAccess(userId, issueId), base);
  }

  /** The owner's issues changed since from_date, newest first, as LibraryIssueItemDto. */
  JsonArray library(long userId, int page, int limit, String fromDate, String base) {
    Date from = parseDate(fromDate);
    List<Ent> mine = new ArrayList<>();
    for (Ent e : ents) if (e.owner == userId && (from == null || !e.updated.before(from))) mine.add(e);
    mine.sort((a, b) -> b.added.compareTo(a.added));
    JsonArray out = new JsonArray();
    for (Ent e : Catalog.page(mine, page, limit)) {
      JsonObject issue = c.issueData(e.issue);
      JsonObject state = o("id", e.id, "archived", e.archived, "archived_at", e.archivedAt,
          e.accessType == 1 ? "status" : "is_checkedout", e.accessType == 1 ? (Object) 1 : e.checkedOut);
      out.add(o("id", e.issue, "name", t(issue, "name"), "cover_image", Catalog.img(base, "cover", e.issue),
          "cover_date", parseDate(t(issue, "cover_date")), "publish_date", parseDate(t(issue, "publish_date")),
          "legacy_issue_id", n(issue, "legacy_id"), "preview", 0, "has_pdf", n(issue, "pages") > 0 ? 1 : 0,
          "has_xml", issue.getAsJsonArray("stories").size() > 0 ? 1 : 0, "binding", n(issue, "binding"), "status", 1,
          "is_allow", e.accessType == 1 || e.checkedOut, "access_type", e.accessType, "added_at", e.added,
          "publication", c.pubRef(c.pub(n(issue, "publication"))), e.accessType == 1 ? "entitlement" : "checkout", state));
    }
    return out;
  }

  /** Archive entries name an entitlement (type 1) or a checkout (type 2) by its id. */
  JsonArray archive(JsonArray entries, boolean archive, String base) {
    JsonArray out = new JsonArray();
    for (JsonElement el : entries) {
      JsonObject a = el.getAsJsonObject();
      long id = num(a, "archive_id", "archiveId", "id");
      long type = num(a, "archive_type", "archiveType", "type");
      long user = num(a, "user_id", "safe_user_id", "safeUserId");
      Ent found = null;
      for (Ent e : ents) if (e.id == id && (type == 0 || e.accessType == type) && (user == 0 || e.owner == user)) found = e;
      if (found == null) throw notFound("Library entry " + id);
      found.archived = archive ? 1 : 0;
      found.archivedAt = archive ? new Date() : null;
      found.updated = new Date();
      out.add(c.issue(found.issue, new Catalog.Ctx(null, null, 1, null, base)));
    }
    return out;
  }

  /** Moves what a guest's device or another user holds to the target user. */
  int merge(long source, long target) {
    int moved = 0;
    if (source == target) return moved;
    for (Ent e : new ArrayList<>(ents)) {
      if (e.owner != source) continue;
      moved++;
      if (held(target, e.issue, e.accessType) != null) ents.remove(e);
      e.owner = target;
      e.updated = new Date();
    }
    for (Sub s : subs) if (s.owner == source && ++moved > 0) s.owner = target;
    for (Order ord : orders.values()) if (ord.owner == source && ++moved > 0) ord.owner = target;
    for (JsonObject p : profiles.values()) if (num(p, "user_id") == source && ++moved > 0) p.addProperty("user_id", target);
    return moved;
  }

  /** Subscription2 list: issue and time subscriptions, or bundles; filtered by whatever the query gives. */
  JsonArray subscriptions(ZenithServer.Req r, boolean bundles) {
    JsonArray out = new JsonArray();
    for (Sub s : subs) {
      int type = n(s.product, "type");
      int status = active(s) ? 1 : 3;
      int autoRenew = n(s.product, "auto_renew");
      List<Integer> pubs = ints(s.product, "publications");
      if ((type == 4) != bundles || r.l("user_id", s.owner) != s.owner || !pubs.contains(r.i("publication_id", pubs.get(0)))
          || r.i("status", status) != status || r.i("auto_renew", autoRenew) != autoRenew) {
        continue;
      }
      int used = 0;
      for (Ent e : ents) if (e.sub == s.id) used++;
      out.add(o("id", s.id, "user_id", s.owner, "project_id", n(c.data.getAsJsonObject("project"), "id"),
          "publication_id", pubs.get(0), "product_type", type, "status", status, "auto_renew", autoRenew,
          "start_date", s.start, "end_date", s.end, "issue_original_amount", s.credits,
          "issues_remaining", Math.max(0, s.credits - used), "start_issue_id", s.startIssue == 0 ? null : s.startIssue));
    }
    return out;
  }

  /**
   * ItemOrder, CouponOrder or a Google order (PurchaseOrderDto). Each line is priced from the
   * catalogue and a coupon must apply to its product. An order that comes to nothing completes at
   * once; any other waits for a payment nobody here can take.
   */
  JsonObject order(JsonObject body) {
    long owner = num(body, "user_id");
    JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
    if (owner <= 0 || items.size() == 0) throw bad("An order needs a user_id and at least one item");
    JsonObject google = body.has("google_purchase") ? body.getAsJsonObject("google_purchase") : null;
    Order ord = new Order();
    ord.owner = owner;
    ord.handler = t(body, "payment_handler");
    ord.currency = t(body, "currency_code") == null ? "USD" : t(body, "currency_code");
    ord.googleToken = google == null ? null : t(google, "purchase_token");
    for (JsonElement el : items) {
      JsonObject item = el.getAsJsonObject();
      int productId = n(item, "product_id");
      for (JsonObject p : c.products.values()) if (productId == 0 && google != null && t(p, "code").equals(t(google, "product_id"))) productId = n(p, "id");
      JsonObject product = c.productData(productId);
      int priceId = n(item, "price_id");
      if (priceId != 0) {
        if (priceId / 10 != productId || priceId % 10 >= c.currencies.size()) throw bad("Price " + priceId + " is not a price of product " + productId);
        ord.currency = t(c.currencies.get(priceId % 10), "code");
      }
      double amount = c.amount(product, ord.currency);
      JsonObject coupon = null;
      for (JsonObject k : c.coupons.values()) if (n(item, "coupon_id") != 0 && n(k, "id") == n(item, "coupon_id")) coupon = k;
      if (n(item, "coupon_id") != 0 && (coupon == null || !c.applies(coupon, product))) {
        throw new ZenithServer.ApiErr(400, "005.002.001", "The coupon is not valid for this product");
      }
      if (coupon != null) amount = c.afterCoupon(amount, coupon, ord.currency);
      ord.total = Catalog.round(ord.total + amount);
      ord.items.add(new int[] {productId, coupon != null && n(coupon, "type") == 3 ? n(coupon, "amount_one") : 0});
      ord.lines.add(o("product_id", productId, "price_id", c.priceId(product, ord.currency),
          "coupon_id", coupon == null ? null : n(coupon, "id"), "product_type", n(product, "type"), "amount", amount));
    }
    ord.id = nextId++;
    orders.put(ord.id, ord);
    if (ord.total == 0 && google == null) markPaid(ord.id);
    return orderDto(ord);
  }

  private JsonObject orderDto(Order ord) {
    return o("id", ord.id, "user_id", ord.owner, "status", ord.paid ? 2 : 1, "payment_status", ord.paid ? "paid" : "pending",
        "total", ord.total, "currency", c.currencyDto(ord.currency), "items", ord.lines, "created_at", ord.created,
        "payment_handler", ord.handler);
  }

  /** Grants what a paid order bought: issues, or subscriptions (issue and time ones start with each title's latest issue). */
  boolean markPaid(long orderId) {
    Order ord = orders.get(orderId);
    if (ord == null || ord.paid) return false;
    ord.paid = true;
    for (int[] item : ord.items) {
      JsonObject product = c.productData(item[0]);
      int type = n(product, "type");
      if (type == 1) {
        grantIssue(ord.owner, n(product, "issue"), 0);
        continue;
      }
      Sub s = new Sub();
      s.id = nextId++;
      s.owner = ord.owner;
      s.product = product;
      s.credits = item[1] > 0 ? item[1] : n(product, "credits");
      s.end = new Date(s.start.getTime() + (type == 2 ? 365 : n(product, "days")) * Accounts.DAY);
      subs.add(s);
      for (int pub : type == 4 ? new ArrayList<Integer>() : ints(product, "publications")) {
        JsonObject latest = c.latestIssue(pub);
        if (latest == null) continue;
        if (s.startIssue == 0) s.startIssue = n(latest, "id");
        grantIssue(ord.owner, n(latest, "id"), s.id);
      }
    }
    return true;
  }

  long latestPending() {
    long id = -1;
    for (Order ord : orders.values()) if (!ord.paid) id = ord.id;
    return id;
  }

  Date lastPurchase(long owner) {
    Date last = null;
    for (Order ord : orders.values()) if (ord.owner == owner && ord.paid) last = ord.created;
    return last;
  }

  /** Google purchases are restored only from orders that were paid. */
  JsonArray restoreGoogle(JsonObject body) {
    JsonArray out = new JsonArray();
    for (JsonElement el : body.has("google_purchases") ? body.getAsJsonArray("google_purchases") : new JsonArray()) {
      String token = t(el.getAsJsonObject(), "purchase_token");
      for (Order ord : orders.values()) if (ord.paid && token != null && token.equals(ord.googleToken)) out.add(orderDto(ord));
    }
    return out;
  }

  /** A PaymentMethod made from the PaymentRequest; card digits come from the nonce. */
  JsonObject addProfile(JsonObject body) {
    String nonce = t(body, "payment_method_nonce");
    if (num(body, "user_id") <= 0 || nonce == null || nonce.isEmpty()) throw bad("user_id and payment_method_nonce are required");
    String digits = nonce.replaceAll("\\D", "");
    boolean paypal = nonce.toLowerCase().contains("paypal");
    JsonObject p = body.deepCopy();
    p.remove("payment_method_nonce");
    p.remove("remote_token");
    for (String k : new String[] {"first_name", "last_name"}) if (body.has(k)) p.add(k.replace("_", ""), p.remove(k));
    String now = date(new Date());
    JsonObject extra = o("id", nextId++, "provider", t(body, "payment_handler"), "type", paypal ? "paypal" : "credit_card",
        "email_paypal", paypal ? t(body, "email") : null, "last4", digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000",
        "bin", digits.length() >= 10 ? digits.substring(0, 6) : null, "created_at", now, "last_used_at", now, "version", 1);
    for (Map.Entry<String, JsonElement> e : extra.entrySet()) p.add(e.getKey(), e.getValue());
    profiles.put(num(p, "id"), p);
    return p;
  }

  JsonArray profiles(long userId) {
    JsonArray out = new JsonArray();
    for (JsonObject p : profiles.values()) if (num(p, "user_id") == userId) out.add(p);
    return out;
  }

  JsonObject deleteProfile(long id) {
    if (profiles.remove(id) == null) throw notFound("Payment profile " + id);
    return o("id", id);
  }

  JsonObject paymentToken(long userId, Map<String, String> form) {
    if (userId <= 0 || form.get("payment_handler") == null) throw bad("user_id and payment_handler are required");
    return o("token", server.sign("payment:" + userId + ":" + form.get("payment_handler") + ":" + form.get("currency_code"), 3600));
  }

  /** Bookmarks are kept as sent, keyed by uuid (else fingerprint or id), with timestamps added where missing. */
  JsonArray putBookmarks(JsonArray list) {
    JsonArray out = new JsonArray();
    for (JsonElement el : list) {
      JsonObject b = el.getAsJsonObject().deepCopy();
      String key = t(b, "uuid") != null ? t(b, "uuid") : t(b, "fingerprint") != null ? t(b, "fingerprint") : t(b, "id");
      if (key == null) throw bad("A bookmark needs a uuid");
      JsonObject old = bookmarks.get(key);
      String now = date(new Date());
      JsonObject defaults = o("uuid", key, "id", key, "created_at", old != null ? t(old, "created_at") : now,
          "updated_at", now, "is_deleted", false);
      for (Map.Entry<String, JsonElement> e : defaults.entrySet()) if (!b.has(e.getKey())) b.add(e.getKey(), e.getValue());
      bookmarks.put(key, b);
      out.add(b);
    }
    return out;
  }

  JsonArray deleteBookmarks(JsonArray list) {
    JsonArray out = new JsonArray();
    for (JsonElement el : list) {
      String id = t(el.getAsJsonObject(), "id");
      for (JsonObject b : bookmarks.values()) {
        if (!asList(t(b, "id"), t(b, "uuid")).contains(id)) continue;
        b.addProperty("is_deleted", true);
        b.addProperty("updated_at", date(new Date()));
        out.add(b);
      }
    }
    return out;
  }

  JsonArray bookmarks(List<String> userIds, String from, int size) {
    Date since = parseDate(from);
    JsonArray out = new JsonArray();
    for (JsonObject b : bookmarks.values()) {
      String owner = t(b, "user_id") != null ? t(b, "user_id") : t(b, "owner_id");
      if (out.size() < size && (userIds == null || userIds.contains(owner))
          && (since == null || !parseDate(t(b, "updated_at")).before(since))) {
        out.add(b);
      }
    }
    return out;
  }
}
