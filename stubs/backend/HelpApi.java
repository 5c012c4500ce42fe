/*
 * Stand-in for the help endpoints of the app's backend (Api/Infomation/...): the help items of one
 * topic (helpList, type 1 to 4 in the help screen's tab order) and an item's page (helpDetail, an
 * HTML page for the help screen's WebView). Items come from help.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HelpApi {

    public static void register(final Backend b) {
        b.load("help.json");

        b.route("Api/Infomation/helpList", q -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : b.list("help")) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("type").getAsString().equals(q.get("type"))) continue;
                JsonObject row = new JsonObject();
                row.add("id", item.get("id"));
                row.add("title", item.get("title"));
                result.add(row);
            }
            return Backend.ok(result, "");
        });

        b.route("Api/Infomation/helpDetail", q -> {
            JsonObject item = b.find("help", "id", String.valueOf(q.get("id")));
            String title = item == null ? "Not found" : item.get("title").getAsString();
            String body = item == null ? "<p>This help item does not exist.</p>" : item.get("content").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
        });
    }
}
