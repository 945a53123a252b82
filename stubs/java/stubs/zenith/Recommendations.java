/*
 * Stand-in for the outside recommendation service the app's app.recommendations.RecommendationsRepository
 * calls at R.string.recommendations_url: recommended issues computed from zenith-data.json (the newest
 * issues the user cannot read yet, at most max_recent_issues per publication, at most count, within
 * the newsstand when one is given), and the tracking events clients send, recorded. Served by
 * ZenithServer under /recommendations/.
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

  JsonArray issues(long userId, int count, int maxRecentIssues, int newsstandId, String base) {
    Map<Integer, Integer> perPublication = new HashMap<>();
    JsonArray out = new JsonArray();
    for (JsonObject issue : server.catalog.issues.values()) {
      if (out.size() >= count) break;
      int pubId = n(issue, "publication");
      JsonObject pub = server.catalog.pub(pubId);
      if (newsstandId > 0 && !server.catalog.visible(pub, newsstandId, 99)) continue;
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
