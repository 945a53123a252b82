/*
 * Stand-in for the outside recommendation service the app's app.recommendations.RecommendationsRepository
 * calls at R.string.recommendations_url: recommended issues computed from zenith-data.json (the newest
 * issues the user cannot read yet, at most max_recent_issues per publication, at most count; for the
 * "A_ITEM_YMAL" strategy, "you may also like" on a title's page, only other titles' issues), and the
 * tracking events clients send, recorded. Served by ZenithServer under /recommendations/.
 */
package stubs.zenith;

import static stubs.zenith.Catalog.n;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Recommendations {
  private final ZenithServer server;
  final List<JsonObject> events = new ArrayList<>();

  Recommendations(ZenithServer server) {
    this.server = server;
  }

  /**
   * The app's RecommendationsInteractorImpl sends the id of what it asks about as cydenex_id: the
   * title on show for "A_ITEM_YMAL", the list's id for the main recommendations, which cover every title.
   */
  JsonArray issues(long userId, int count, int maxRecentIssues, String strategy, int itemId, String base) {
    Map<Integer, Integer> perPublication = new HashMap<>();
    JsonArray out = new JsonArray();
    for (JsonObject issue : server.catalog.issues.values()) {
      if (out.size() >= count) break;
      int pubId = n(issue, "publication");
      if ("A_ITEM_YMAL".equals(strategy) && pubId == itemId) continue;
      if (server.ledger.hasAccess(userId, n(issue, "id"))) continue;
      if (perPublication.merge(pubId, 1, Integer::sum) > maxRecentIssues) continue;
      out.add(server.catalog.issueItem(issue, base));
    }
    return out;
  }

  JsonObject track(JsonObject event) {
    if (!event.has("type")) throw ZenithServer.bad("An event needs a type");
    events.add(event);
    return event;
  }
}
