/*
 * Stand-in for the model market endpoints of the app's backend: the label and colour lists
 * (Api/Product/labelList, colorList), the search over released models
 * (Api/CreativeModelingMarket/ModelingListSearch) and one model's detail with this user's bought
 * state (ModelingDetail). Labels, colours, categories, models and purchases come from the shared
 * seed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MarketApi {

    public static void register(final Backend b) {
        b.route("Api/Product/labelList", q -> Backend.ok(b.list("labels"), ""));

        b.route("Api/Product/colorList", q -> Backend.ok(b.list("colors"), ""));

        // Released models whose title holds the key; category and label_id narrow it when sent.
        b.route("Api/CreativeModelingMarket/ModelingListSearch", q -> {
            String keys = q.get("keys");
            if (keys == null || keys.trim().isEmpty()) return Backend.fail("Please enter the search content");
            JsonArray result = new JsonArray();
            for (JsonElement e : b.list("models")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("uploaded").getAsBoolean()) continue;
                if (!m.get("title").getAsString().contains(keys)) continue;
                if (q.containsKey("category") && !m.get("category_id").getAsString().equals(q.get("category"))) continue;
                if (q.containsKey("label_id") && !m.get("label_id").getAsString().equals(q.get("label_id"))) continue;
                JsonObject item = new JsonObject();
                item.add("id", m.get("id"));
                item.add("title", m.get("title"));
                item.add("image", m.get("image"));
                item.add("price", m.get("price"));
                result.add(item);
            }
            return Backend.ok(result, "");
        });

        b.route("Api/CreativeModelingMarket/ModelingDetail", q -> {
            JsonObject m = b.find("models", "id", String.valueOf(q.get("id")));
            if (m == null) return Backend.fail("No such model");
            JsonObject result = new JsonObject();
            for (String field : new String[]{"id", "price", "title", "category_id", "color_id", "main_code", "type"}) {
                result.add(field, m.get(field));
            }
            result.add("category", b.find("categories", "id", m.get("category_id").getAsString()).get("name"));
            result.add("color_value", b.find("colors", "id", m.get("color_id").getAsString()).get("value"));
            result.addProperty("is_bought", bought(b, q.get("userid"), m.get("id").getAsString()) ? "1" : "0");
            return Backend.ok(result, "");
        });
    }

    static boolean bought(Backend b, String userid, String modelId) {
        for (JsonElement e : b.list("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (Backend.str(p, "userid").equals(userid) && Backend.str(p, "model_id").equals(modelId)) return true;
        }
        return false;
    }
}
