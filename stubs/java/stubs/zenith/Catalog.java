/*
 * Stand-in for the Zenith catalogue ("cydenex": newsstands, categories, publications, issues,
 * products and prices, compact lists, storefront, search, stories, pages) and the latest-news
 * feed, all read from zenith-data.json. Part of the ZenithServer stand-in.
 */
package stubs.zenith;

import static java.util.Arrays.asList;
import static stubs.zenith.ZenithServer.bad;
import static stubs.zenith.ZenithServer.notFound;
import static stubs.zenith.ZenithServer.o;
import static stubs.zenith.ZenithServer.parseDate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
  /** The price context of a catalogue call. */
  static final class Ctx {
    final String country;
    final String currency;
    final int platform;
    final String campaign;
    final String base;

    Ctx(String country, String currency, int platform, String campaign, String base) {
      this.country = country == null ? "" : country.toUpperCase(Locale.ROOT);
      this.currency = currency == null || currency.isEmpty() ? "USD" : currency.toUpperCase(Locale.ROOT);
      this.platform = platform;
      this.campaign = campaign;
      this.base = base;
    }
  }

  final JsonObject data;
  final Map<Integer, JsonObject> newsstands = new LinkedHashMap<>();
  final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
  final Map<Integer, JsonObject> pubs = new LinkedHashMap<>();
  final Map<Integer, JsonObject> issues = new LinkedHashMap<>(); // newest first
  final Map<Integer, JsonObject> products = new LinkedHashMap<>();
  final Map<Integer, JsonObject> stories = new LinkedHashMap<>();
  final Map<String, JsonObject> coupons = new LinkedHashMap<>();
  final Map<String, JsonObject> lists = new LinkedHashMap<>();
  final List<JsonObject> currencies;

  Catalog(JsonObject data) {
    this.data = data;
    currencies = objects("currencies");
    for (String key : new String[] {"newsstands", "categories", "publications", "products"}) {
      Map<Integer, JsonObject> into = key.equals("newsstands") ? newsstands : key.equals("categories") ? categories
          : key.equals("publications") ? pubs : products;
      for (JsonObject e : objects(key)) into.put(n(e, "id"), e);
    }
    for (JsonObject c : objects("coupons")) coupons.put(t(c, "campaign_code").toUpperCase(Locale.ROOT), c);
    for (JsonObject l : objects("lists")) lists.put(t(l, "code"), l);
    List<JsonObject> all = objects("issues");
    all.sort(Comparator.comparing((JsonObject i) -> t(i, "publish_date")).reversed());
    for (JsonObject issue : all) {
      int id = n(issue, "id");
      issues.put(id, issue);
      // Each issue is sold through its own single-issue product (type 1).
      products.put(n(issue, "product"), o("id", n(issue, "product"), "type", 1, "name", t(issue, "name"),
          "code", "issue_" + id, "issue", id, "publications", asList(n(issue, "publication")), "prices", issue.get("prices")));
      for (JsonObject s : objects(issue.getAsJsonArray("stories"))) {
        s.addProperty("issue", id);
        stories.put(n(s, "id"), s);
      }
    }
  }

  private List<JsonObject> objects(String key) {
    return objects(data.getAsJsonArray(key));
  }

  static List<JsonObject> objects(JsonArray a) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : a) out.add(e.getAsJsonObject());
    return out;
  }

  static int n(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? 0 : e.getAsInt();
  }

  static String t(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static double d(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
  }

  static List<Integer> ints(JsonObject o, String k) {
    List<Integer> out = new ArrayList<>();
    if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsInt());
    return out;
  }

  static List<String> strings(JsonArray a) {
    List<String> out = new ArrayList<>();
    for (JsonElement e : a) out.add(e.getAsString());
    return out;
  }

  static double round(double v) {
    return Math.round(v * 100) / 100.0;
  }

  static <T> List<T> page(List<T> all, int page, int limit) {
    int size = Math.max(limit, 1);
    int from = (Math.max(page, 1) - 1) * size;
    return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
  }

  static JsonObject get(Map<Integer, JsonObject> map, int id, String what) {
    JsonObject o = map.get(id);
    if (o == null) throw notFound(what + " " + id);
    return o;
  }

  JsonObject newsstand(int id) {
    return get(newsstands, id, "Newsstand");
  }

  JsonObject pub(int id) {
    return get(pubs, id, "Publication");
  }

  JsonObject issueData(int id) {
    return get(issues, id, "Issue");
  }

  JsonObject productData(int id) {
    return get(products, id, "Product");
  }

  JsonObject latestIssue(int pubId) {
    for (JsonObject i : issues.values()) if (n(i, "publication") == pubId) return i;
    return null;
  }

  boolean visible(JsonObject pub, int nsId, int ratingMax) {
    return ints(pub, "newsstands").contains(nsId) && n(pub, "content_rating") <= ratingMax;
  }

  static String img(String base, String kind, Object id) {
    return base + "assets/" + kind + "/" + id + ".png";
  }

  JsonObject catalogDto(JsonObject ns) {
    return o("id", n(ns, "id"), "catalog_id", n(ns, "catalog_id"), "currency_code", t(ns, "currency_code"),
        "description", t(ns, "description"), "internal_name", t(ns, "internal_name"),
        "language_code", t(ns, "language_code"), "locale_code", t(ns, "locale_code"), "name", t(ns, "name"),
        "project_id", n(data.getAsJsonObject("project"), "id"), "remote_identifier", t(ns, "remote_identifier"),
        "type", n(ns, "type"));
  }

  /** All newsstands, or those serving a country (answered with that country_code). */
  JsonArray newsstands(String country, int limit) {
    JsonArray out = new JsonArray();
    for (JsonObject ns : newsstands.values()) {
      JsonObject dto = catalogDto(ns);
      if (country != null) {
        if (!strings(ns.getAsJsonArray("countries")).contains(country.toUpperCase(Locale.ROOT))) continue;
        dto.addProperty("country_code", country.toUpperCase(Locale.ROOT));
      }
      if (out.size() < limit) out.add(dto);
    }
    return out;
  }

  /** The newsstand serving a country (a locale such as en_GB names its country), else the first. */
  JsonObject newsstandFor(String countryOrLocale) {
    String code = countryOrLocale.substring(countryOrLocale.indexOf('_') + 1).toUpperCase(Locale.ROOT);
    for (JsonObject ns : newsstands.values()) {
      if (strings(ns.getAsJsonArray("countries")).contains(code)) return catalogDto(ns);
    }
    return catalogDto(newsstands.values().iterator().next());
  }

  JsonObject configuration() {
    JsonObject project = data.getAsJsonObject("project");
    List<JsonObject> consent = new ArrayList<>();
    for (String c : strings(project.getAsJsonArray("marketing_consent_countries"))) consent.add(o("country_code", c));
    List<JsonObject> defaults = new ArrayList<>();
    for (Map.Entry<String, JsonElement> e : project.getAsJsonObject("default_currencies").entrySet()) {
      defaults.add(o("country_code", e.getKey(), "currency_code", e.getValue().getAsString()));
    }
    return o("countries_marketing_consent_required", consent, "countries_default_currencies", defaults);
  }

  JsonArray restrictions(int pubId, String country) {
    JsonArray out = new JsonArray();
    for (String c : strings(pub(pubId).getAsJsonArray("restricted_countries"))) {
      if (country == null || country.isEmpty() || c.equalsIgnoreCase(country)) out.add(o("country", o("code", c)));
    }
    return out;
  }

  int currencyIndex(String code) {
    for (int i = 0; i < currencies.size(); i++) if (t(currencies.get(i), "code").equals(code)) return i;
    throw bad("Unknown currency " + code);
  }

  JsonObject currencyDto(String code) {
    JsonObject c = currencies.get(currencyIndex(code));
    return o("code", code, "symbol", t(c, "symbol"), "name", t(c, "name"));
  }

  double perUsd(String code) {
    return d(currencies.get(currencyIndex(code)), "per_usd");
  }

  JsonArray exchangeRates(String base, String target) {
    JsonArray out = new JsonArray();
    out.add(o("base_currency", base, "target_currency", target,
        "exchange_rate", Math.round(perUsd(target) / perUsd(base) * 10000) / 10000.0));
    return out;
  }

  /** A product's price in a currency: listed, or converted from its US dollar price. */
  double amount(JsonObject product, String currency) {
    JsonObject prices = product.getAsJsonObject("prices");
    return prices.has(currency) ? prices.get(currency).getAsDouble() : round(d(prices, "USD") * perUsd(currency));
  }

  /** Price ids encode product and currency: product id * 10 + currency index. */
  int priceId(JsonObject product, String currency) {
    return n(product, "id") * 10 + currencyIndex(currency);
  }

  /** The code a user types is the coupon's short code (the app checks it against campaign_short_code); campaign codes work too. */
  JsonObject coupon(String campaign) {
    for (JsonObject c : coupons.values()) if (t(c, "short_code").equalsIgnoreCase(campaign)) return c;
    return campaign == null || campaign.isEmpty() ? null : coupons.get(campaign.toUpperCase(Locale.ROOT));
  }

  /** A coupon names its products, or titles: then it covers the products sold for those titles only. */
  boolean applies(JsonObject coupon, JsonObject product) {
    return ints(coupon, "products").contains(n(product, "id"))
        || ints(coupon, "publications").containsAll(ints(product, "publications"));
  }

  /** Type 1 takes amount_one percent off, 2 takes amount_one USD off, 3 sells amount_one issues for amount_two USD. */
  double afterCoupon(double price, JsonObject coupon, String currency) {
    switch (n(coupon, "type")) {
      case 1: return round(price * (100 - d(coupon, "amount_one")) / 100);
      case 2: return Math.max(0, round(price - d(coupon, "amount_one") * perUsd(currency)));
      case 3: return round(d(coupon, "amount_two") * perUsd(currency));
      default: return price;
    }
  }

  JsonObject price(JsonObject product, Ctx ctx, boolean isDefault) {
    double price = amount(product, ctx.currency);
    JsonObject rates = data.getAsJsonObject("tax_rates");
    double tax = rates.has(ctx.country) ? rates.get(ctx.country).getAsDouble() : 0;
    JsonObject coupon = coupon(ctx.campaign);
    if (coupon != null && !applies(coupon, product)) coupon = null;
    double after = coupon == null ? price : afterCoupon(price, coupon, ctx.currency);
    return o("id", priceId(product, ctx.currency), "publication_id", ints(product, "publications").get(0),
        "product_id", n(product, "id"), "product_type", n(product, "type"), "default_product", isDefault ? 1 : 0,
        "display_price", price, "tax_inclusive_display_price", round(price * (1 + tax)),
        "display_price_after_coupon", after, "tax_inclusive_display_price_after_coupon", round(after * (1 + tax)),
        "display_currency", currencyDto(ctx.currency), "distribution_platform", ctx.platform, "tax_rate", tax,
        "sku", t(product, "code"), "coupon", coupon == null ? null : o("id", n(coupon, "id"), "name", t(coupon, "name"),
            "campaign_id", n(coupon, "campaign_id"), "campaign_code", t(coupon, "campaign_code"),
            "campaign_short_code", t(coupon, "short_code"), "type", n(coupon, "type"),
            "amount_one", d(coupon, "amount_one"), "amount_two", d(coupon, "amount_two"), "currency_code", ctx.currency));
  }

  /** ProductDto, also nested as the product of issues and subscription offers. */
  JsonObject productDto(JsonObject p, Ctx ctx, boolean isDefault) {
    JsonObject issue = issues.get(n(p, "issue"));
    Object day = parseDate(issue != null ? t(issue, "publish_date") : "2024-01-01");
    int credits = issue != null ? 1 : n(p, "credits");
    return o("id", n(p, "id"), "code", t(p, "code"), "name", t(p, "name"),
        "description", credits > 0 ? credits + " issue(s)" : n(p, "days") + " days", "type", n(p, "type"),
        "publication_id", ints(p, "publications").get(0), "issue_id", issue == null ? null : n(issue, "id"),
        "status", 1, "credits", credits, "availability_date", day, "created_at", day, "modified_at", day,
        "prices", asList(price(p, ctx, isDefault)));
  }

  JsonObject product(int id, Ctx ctx) {
    return productDto(productData(id), ctx, true);
  }

  JsonObject pubRef(JsonObject pub) {
    return o("id", n(pub, "id"), "name", t(pub, "name"), "allow_pdf", n(pub, "allow_pdf"), "allow_xml", n(pub, "allow_xml"));
  }

  /** IssueDto2 for the app and IssueDetailsDto for the reader SDK, which share the endpoint. */
  JsonObject issueDto(JsonObject issue, Ctx ctx) {
    int id = n(issue, "id");
    JsonObject product = productData(n(issue, "product"));
    return o("id", id, "name", t(issue, "name"), "description", t(issue, "description"),
        "cover_date", ZenithServer.date(parseDate(t(issue, "cover_date"))), "cover_image", img(ctx.base, "cover", id),
        "legacy_issue_id", n(issue, "legacy_id"), "publish_date", parseDate(t(issue, "publish_date")),
        "type", n(issue, "classification"), "classification", n(issue, "classification"),
        "prices", asList(price(product, ctx, true)), "product", productDto(product, ctx, true),
        "publication_id", String.valueOf(n(issue, "publication")), "has_pdf", n(issue, "pages") > 0 ? 1 : 0,
        "has_xml", issue.getAsJsonArray("stories").size() > 0 ? 1 : 0, "binding", n(issue, "binding"),
        "status", 1, "publication", pubRef(pub(n(issue, "publication"))));
  }

  JsonObject issue(int id, Ctx ctx) {
    return issueDto(issueData(id), ctx);
  }

  JsonObject publication(int id, Ctx ctx) {
    JsonObject pub = pub(id);
    List<JsonObject> cats = new ArrayList<>();
    for (int c : ints(pub, "categories")) cats.add(categoryDto(categories.get(c), ctx.base));
    List<JsonObject> summaries = new ArrayList<>();
    for (JsonObject i : issues.values()) {
      if (n(i, "publication") != id) continue;
      summaries.add(o("id", n(i, "id"), "name", t(i, "name"), "cover_image", img(ctx.base, "cover", n(i, "id")),
          "classification", n(i, "classification")));
    }
    List<JsonObject> offers = new ArrayList<>();
    for (int productId : ints(pub, "offers")) {
      JsonObject p = productData(productId);
      offers.add(o("product_id", productId, "prices", asList(price(p, ctx, offers.isEmpty())),
          "is_allow_free_trial", p.get("free_trial"), "product", productDto(p, ctx, offers.isEmpty())));
    }
    JsonObject latest = latestIssue(id);
    String locale = t(pub, "locale");
    return o("id", id, "name", t(pub, "name"), "description", t(pub, "description"), "frequency", t(pub, "frequency"),
        "categories", cats, "publisher", o("name", t(pub, "publisher")), "issues", summaries,
        "country", o("code", t(pub, "country"), "name", new Locale("", t(pub, "country")).getDisplayCountry(Locale.ENGLISH)),
        "locale", o("code", locale, "language_code", locale.substring(0, 2)),
        "latest_issue", latest == null ? null : issueDto(latest, ctx), "subscriptions", offers,
        "allow_pdf", n(pub, "allow_pdf"), "allow_xml", n(pub, "allow_xml"));
  }

  JsonObject issueItem(JsonObject issue, String base) {
    JsonObject pub = pub(n(issue, "publication"));
    return o("id", n(issue, "id"), "name", t(issue, "name"), "publication_id", String.valueOf(n(pub, "id")),
        "cover_image", img(base, "cover", n(issue, "id")), "publication", pubRef(pub));
  }

  JsonArray publicationIssues(int pubId, int classification, int page, int limit, String sort, String base) {
    pub(pubId);
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject i : issues.values()) {
      if (n(i, "publication") == pubId && n(i, "classification") == classification) matching.add(i);
    }
    if ("cover_date".equals(sort)) Collections.reverse(matching);
    JsonArray out = new JsonArray();
    for (JsonObject i : page(matching, page, limit)) out.add(issueItem(i, base));
    return out;
  }

  JsonObject categoryDto(JsonObject c, String base) {
    return o("id", n(c, "id"), "name", t(c, "name"), "image", img(base, "category", n(c, "id")));
  }

  List<JsonObject> shownPubs(int nsId, int ratingMax, int categoryId) {
    newsstand(nsId);
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject p : pubs.values()) {
      if (visible(p, nsId, ratingMax) && latestIssue(n(p, "id")) != null
          && (categoryId == 0 || ints(p, "categories").contains(categoryId))) {
        out.add(p);
      }
    }
    return out;
  }

  /** The categories that have titles on the newsstand, by name. */
  JsonArray categories(int nsId, int limit, int ratingMax, String base) {
    List<JsonObject> used = new ArrayList<>();
    for (JsonObject c : categories.values()) if (!shownPubs(nsId, ratingMax, n(c, "id")).isEmpty()) used.add(c);
    used.sort(Comparator.comparing((JsonObject c) -> t(c, "name")));
    JsonArray out = new JsonArray();
    for (JsonObject c : page(used, 1, limit)) out.add(categoryDto(c, base));
    return out;
  }

  JsonArray categoryPublications(int nsId, int categoryId, int page, int limit, int ratingMax, String base) {
    JsonArray out = new JsonArray();
    for (JsonObject p : page(shownPubs(nsId, ratingMax, categoryId), page, limit)) {
      JsonObject latest = latestIssue(n(p, "id"));
      out.add(o("id", n(p, "id"), "name", t(p, "name"), "latest_issue", o("id", n(latest, "id"), "name", t(latest, "name"),
          "publication_id", String.valueOf(n(p, "id")), "cover_image", img(base, "cover", n(latest, "id")))));
    }
    return out;
  }

  /** Whether a campaign's coupon applies to an issue's own product or to one of its title's offers. */
  boolean campaignCovers(JsonObject coupon, JsonObject pub, JsonObject issue) {
    if (issue != null && applies(coupon, productData(n(issue, "product")))) return true;
    for (int offer : ints(pub, "offers")) if (applies(coupon, productData(offer))) return true;
    return false;
  }

  /** A list's FeedItems, resolved against the catalogue, for the newsstand and an optional campaign. */
  List<JsonObject> listItems(JsonObject list, int nsId, int ratingMax, String campaign, String base) {
    JsonObject coupon = coupon(campaign);
    if (coupon == null && campaign != null && !campaign.isEmpty()) throw notFound("Campaign " + campaign);
    String type = t(list, "type");
    String source = t(list, "source");
    List<Integer> ids = ints(list, "items");
    List<JsonObject> items = new ArrayList<>();
    if (type.equals("banner")) {
      for (JsonObject b : objects(list.getAsJsonArray("banners"))) {
        String img = base + "assets/banner/" + n(b, "id");
        items.add(o("id", n(b, "id"), "type", "banner", "title", t(b, "title"), "image", img + "-2x1.png",
            "meta", o("image_2x1", img + "-2x1.png", "image_4x1", img + "-4x1.png", "image_3x1", img + "-3x1.png"),
            "events", asList(o("target_resource", t(b, "target_resource"), "target_key", t(b, "target_key"),
                "target_layout", "", "target_request_parameters", t(b, "target_request_parameters"))),
            "action", t(b, "target_resource"), "action_object_id", t(b, "target_key"), "status", 1));
      }
    } else if (type.equals("article")) {
      for (JsonObject s : stories.values()) {
        if ("featured".equals(source) && s.get("featured").getAsBoolean() && !ids.contains(n(s, "id"))) ids.add(n(s, "id"));
      }
      for (int id : ids) {
        JsonObject s = get(stories, id, "Story");
        JsonObject issue = issueData(n(s, "issue"));
        JsonObject pub = pub(n(issue, "publication"));
        if (!visible(pub, nsId, ratingMax) || coupon != null && !campaignCovers(coupon, pub, issue)) continue;
        items.add(o("id", id, "type", "article", "title", t(s, "title"), "subtitle", t(s, "section"),
            "image", img(base, "story", id), "parent_id", n(issue, "id"), "parent_title", t(issue, "name"),
            "root_id", n(pub, "id"), "root_title", t(pub, "name"), "action", "view_article",
            "action_object_id", String.valueOf(id), "status", 1));
      }
    } else if (type.equals("publication")) {
      for (int id : ids) {
        JsonObject pub = pub(id);
        JsonObject latest = latestIssue(id);
        if (latest == null || !visible(pub, nsId, ratingMax) || coupon != null && !campaignCovers(coupon, pub, null)) continue;
        items.add(o("id", id, "type", "publication", "title", t(pub, "name"), "subtitle", t(latest, "name"),
            "image", img(base, "cover", n(latest, "id")), "action", "view_publication",
            "action_object_id", String.valueOf(n(latest, "id")), "status", 1));
      }
    } else {
      // Issue lists: explicit ids, every issue newest first ("latest"), or the free ones ("free").
      for (JsonObject issue : issues.values()) {
        JsonObject pub = pub(n(issue, "publication"));
        boolean chosen = "latest".equals(source) || ids.contains(n(issue, "id"))
            || "free".equals(source) && d(issue.getAsJsonObject("prices"), "USD") == 0;
        if (!chosen || !visible(pub, nsId, ratingMax) || coupon != null && !campaignCovers(coupon, pub, issue)) continue;
        items.add(o("id", n(issue, "id"), "type", "issue", "title", t(issue, "name"),
            "image", img(base, "cover", n(issue, "id")), "parent_id", n(pub, "id"), "parent_title", t(pub, "name"),
            "action", "view_issue", "action_object_id", String.valueOf(n(issue, "id")), "status", 1));
      }
    }
    return items;
  }

  JsonObject feed(JsonObject list, List<JsonObject> items) {
    return o("id", n(list, "id"), "code", t(list, "code"), "type", t(list, "type"), "title", t(list, "title"),
        "status", 1, "items", items);
  }

  JsonObject compactList(int nsId, String code, int page, int limit, String campaign, int ratingMax, String sort, String base) {
    newsstand(nsId);
    JsonObject list = lists.get(code);
    if (list == null) throw notFound("Compact list " + code);
    List<JsonObject> items = listItems(list, nsId, ratingMax, campaign, base);
    if (sort != null && !sort.isEmpty()) items.sort(order(sort));
    return feed(list, page(items, page, limit));
  }

  /** A sort such as "name" or "-publish_date,name": fields in turn, "-" for descending. */
  Comparator<JsonObject> order(String sort) {
    Comparator<JsonObject> order = null;
    for (String key : sort.split(",")) {
      String field = key.trim().replaceFirst("^-", "");
      Comparator<JsonObject> by = (a, b) -> compare(sortValue(a, field), sortValue(b, field));
      if (key.trim().startsWith("-")) by = by.reversed();
      order = order == null ? by : order.thenComparing(by);
    }
    return order;
  }

  /** A list item's field, read from its catalogue record (issue, title or story), else from the item. */
  JsonElement sortValue(JsonObject item, String field) {
    String type = t(item, "type");
    Map<Integer, JsonObject> records = "issue".equals(type) ? issues : "publication".equals(type) ? pubs
        : "article".equals(type) ? stories : null;
    JsonObject record = records == null ? null : records.get(n(item, "id"));
    JsonElement v = record != null && record.has(field) ? record.get(field) : item.get(field);
    if (v == null || !v.isJsonPrimitive()) throw bad("Cannot sort by " + field);
    return v;
  }

  static int compare(JsonElement a, JsonElement b) {
    boolean numbers = a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber();
    return numbers ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString());
  }

  JsonObject storefront(int nsId, int ratingMax, String base) {
    List<JsonObject> out = new ArrayList<>();
    for (String code : strings(newsstand(nsId).getAsJsonArray("storefront"))) {
      List<JsonObject> items = listItems(lists.get(code), nsId, ratingMax, null, base);
      if (!items.isEmpty()) out.add(feed(lists.get(code), items));
    }
    return o("id", nsId, "code", "storefront", "lists", out);
  }

  JsonArray toc(int issueId, String base) {
    JsonArray out = new JsonArray();
    for (JsonObject s : objects(issueData(issueId).getAsJsonArray("stories"))) {
      int id = n(s, "id");
      out.add(o("id", id, "name", t(s, "title"), "section", t(s, "section"), "excerpt", t(s, "excerpt"),
          "reading_time", n(s, "reading_time"), "images", asList(
              o("id", id + "-l", "name", t(s, "title"), "image_url", img(base, "story", id), "portrait", false, "width", 200, "height", 100),
              o("id", id + "-p", "name", t(s, "title"), "image_url", img(base, "thumb", "story-" + id), "portrait", true, "width", 120, "height", 160))));
    }
    return out;
  }

  JsonObject template(String base) {
    return o("css", asList(base + "assets/css/story.css"), "fonts", new JsonArray(), "images", new JsonArray());
  }

  String storyHtml(JsonObject s) {
    return "<h1>" + t(s, "title") + "</h1><p class=\"byline\">" + String.join(", ", strings(s.getAsJsonArray("authors")))
        + "</p>" + t(s, "content");
  }

  /** StoryDetailsDto; without access only the preview fields are sent. */
  JsonObject storyDetails(int issueId, int storyId, boolean allowed, String base) {
    JsonObject s = get(stories, storyId, "Story");
    if (n(s, "issue") != issueId) throw notFound("Story " + storyId + " of issue " + issueId);
    return o("id", storyId, "title", t(s, "title"), "authors", s.get("authors"), "excerpt", t(s, "excerpt"),
        "content", allowed ? storyHtml(s) : null, "feature_image", img(base, "story", storyId),
        "template", template(base), "featured_article", s.get("featured"), "is_allow", allowed);
  }

  /** IssueMetadataDto: PDF pages (if the title allows PDF), stories and their sections (if it allows text), no ads. */
  JsonObject content(int issueId, String base) {
    JsonObject issue = issueData(issueId);
    JsonObject pub = pub(n(issue, "publication"));
    List<JsonObject> pages = new ArrayList<>();
    for (int i = 0; n(pub, "allow_pdf") == 1 && i < n(issue, "pages"); i++) {
      pages.add(o("index", i, "folio_number", String.valueOf(i + 1), "src", base + "assets/page/" + issueId + "/" + i + ".pdf",
          "thumbnail", img(base, "thumb", "page-" + issueId + "-" + i)));
    }
    List<JsonObject> storyDtos = new ArrayList<>();
    Map<String, List<JsonObject>> sections = new LinkedHashMap<>();
    for (JsonObject s : n(pub, "allow_xml") == 1 ? objects(issue.getAsJsonArray("stories")) : new ArrayList<JsonObject>()) {
      int id = n(s, "id");
      String page = String.valueOf(n(s, "page"));
      List<JsonObject> images = new ArrayList<>();
      for (String name : s.has("images") ? strings(s.getAsJsonArray("images")) : asList(String.valueOf(id))) {
        images.add(o("image_url", img(base, "story", name)));
      }
      storyDtos.add(o("id", id, "title", t(s, "title"), "content", storyHtml(s), "priority", storyDtos.size(),
          "starting_page", page, "page_range", page, "feature_image", img(base, "thumb", "story-" + id),
          "images", images, "template", template(base)));
      sections.computeIfAbsent(t(s, "section"), k -> new ArrayList<>()).add(o("id", id));
    }
    List<JsonObject> sectionDtos = new ArrayList<>();
    for (Map.Entry<String, List<JsonObject>> e : sections.entrySet()) {
      sectionDtos.add(o("id", sectionDtos.size(), "name", e.getKey(), "stories", e.getValue()));
    }
    return o("id", issueId, "pages", pages, "stories", storyDtos, "sections", sectionDtos, "ads", new JsonArray());
  }

  /** One PDF page naming the issue, the page and the stories that start on it. */
  Object[] pagePdf(int issueId, String file) {
    JsonObject issue = issueData(issueId);
    int index = Integer.parseInt(file.replace(".pdf", ""));
    if (index < 0 || index >= n(issue, "pages")) throw notFound("Page " + file);
    StringBuilder text = new StringBuilder(line(20, 780, t(issue, "name")) + line(14, 750, "Page " + (index + 1)));
    int y = 700;
    for (JsonObject s : objects(issue.getAsJsonArray("stories"))) {
      if (n(s, "page") == index + 1) text.append(line(16, y -= 30, t(s, "title")));
    }
    String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
        "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
        "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>\nstream\n" + text + "endstream"};
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
    for (int i = 0; i < objects.length; i++) {
      xref.append(String.format("%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int start = pdf.length();
    pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
    return new Object[] {200, pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf"};
  }

  private static String line(int size, int y, String s) {
    String text = s.replaceAll("[^\\x20-\\x7e]", "-").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    return "BT /F1 " + size + " Tf 56 " + y + " Td (" + text + ") Tj ET\n";
  }

  /** How many query terms the text holds (the title counts twice); an empty query matches everything. */
  static int score(String query, String title, String text) {
    int score = query == null || query.trim().isEmpty() ? 1 : 0;
    for (String term : score == 1 ? new String[0] : query.toLowerCase(Locale.ROOT).split("\\W+")) {
      if (!term.isEmpty()) score += (title.toLowerCase(Locale.ROOT).contains(term) ? 2 : 0) + ((title + text).toLowerCase(Locale.ROOT).contains(term) ? 1 : 0);
    }
    return score;
  }

  static <T> List<T> ranked(List<Object[]> hits, int page, int limit) {
    hits.sort((a, b) -> (Integer) b[0] - (Integer) a[0]);
    List<T> out = new ArrayList<>();
    for (Object[] h : page(hits, page, limit)) {
      @SuppressWarnings("unchecked") T item = (T) h[1];
      out.add(item);
    }
    return out;
  }

  JsonArray searchPublications(int nsId, String q, int categoryId, String campaign, int page, int limit, int ratingMax, String base) {
    JsonObject coupon = coupon(campaign);
    List<Object[]> hits = new ArrayList<>();
    for (JsonObject p : shownPubs(nsId, ratingMax, categoryId)) {
      if (campaign != null && !campaign.isEmpty() && (coupon == null || !campaignCovers(coupon, p, null))) continue;
      StringBuilder about = new StringBuilder(t(p, "publisher"));
      for (int c : ints(p, "categories")) about.append(' ').append(t(categories.get(c), "name"));
      int s = score(q, t(p, "name"), about + " " + t(p, "description"));
      if (s > 0) hits.add(new Object[] {s, p});
    }
    JsonArray out = new JsonArray();
    for (JsonObject p : Catalog.<JsonObject>ranked(hits, page, limit)) {
      JsonObject latest = latestIssue(n(p, "id"));
      out.add(o("id", String.valueOf(n(p, "id")), "name", t(p, "name"), "description", t(p, "description"),
          "latest_issue", o("id", n(latest, "id"), "internal_name", t(latest, "name"), "name", t(latest, "name"),
              "publication_id", String.valueOf(n(p, "id")), "cover_image", img(base, "cover", n(latest, "id")),
              "cover_date", parseDate(t(latest, "cover_date")))));
    }
    return out;
  }

  JsonArray searchStories(int nsId, String q, int page, int limit, int ratingMax, String base) {
    newsstand(nsId);
    List<Object[]> hits = new ArrayList<>();
    for (JsonObject s : stories.values()) {
      if (!visible(pub(n(issueData(n(s, "issue")), "publication")), nsId, ratingMax)) continue;
      int score = score(q, t(s, "title"), t(s, "section") + " " + t(s, "excerpt") + " " + t(s, "content").replaceAll("<[^>]+>", " ")
          + " " + String.join(" ", strings(s.getAsJsonArray("authors"))));
      if (score > 0) hits.add(new Object[] {score, s});
    }
    JsonArray out = new JsonArray();
    for (JsonObject s : Catalog.<JsonObject>ranked(hits, page, limit)) {
      JsonObject issue = issueData(n(s, "issue"));
      // The app joins site_url and the image path, and puts https:// in front when missing.
      out.add(o("id", String.valueOf(n(s, "id")), "name", t(s, "title"), "section", t(s, "section"),
          "excerpt", t(s, "excerpt"), "reading_time", n(s, "reading_time"), "site_url", base.replaceAll("^https?://|/$", ""),
          "image", asList(o("image_url", "/assets/story/" + n(s, "id") + ".png")),
          "issue", o("id", String.valueOf(n(issue, "id")), "publication_id", String.valueOf(n(issue, "publication")),
              "name", t(issue, "name"), "cover_image", img(base, "cover", n(issue, "id")),
              "publication_name", t(pub(n(issue, "publication")), "name"))));
    }
    return out;
  }

  /** LatestsNewsListDto (not wrapped); dates are epoch milliseconds. */
  JsonObject latestNews(int limit, String base) {
    List<JsonObject> articles = new ArrayList<>();
    for (JsonObject a : page(objects("news"), 1, limit)) {
      long when = parseDate(t(a, "published")).getTime();
      articles.add(o("caasId", "caas-" + t(a, "id"), "id", t(a, "id"), "url", base + "news/" + t(a, "id"),
          "title", t(a, "title"), "image", o("src", img(base, "news", t(a, "id"))), "category", t(a, "category"),
          "author", t(a, "author"), "pubdate", when, "moddate", when));
    }
    return o("articles", articles);
  }

  Object[] newsPage(String id, String base) {
    for (JsonObject a : objects("news")) {
      if (!t(a, "id").equals(id)) continue;
      String html = "<html><head><title>" + t(a, "title") + "</title></head><body><h1>" + t(a, "title") + "</h1><p>"
          + t(a, "author") + " - " + t(a, "category") + " - " + t(a, "published") + "</p><img src=\"" + img(base, "news", id)
          + "\"></body></html>";
      return new Object[] {200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"};
    }
    throw notFound("News article " + id);
  }
}
