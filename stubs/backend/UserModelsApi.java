/*
 * Stand-in for the backend's endpoints of the user's own models: searching the models a user has
 * built, bought or released, the released and not-released lists, releasing a model at a price,
 * and the link a share sends. Works on the shared "models", "purchases", "categories" and
 * "colors" collections; usermodels.json adds unreleased drafts of user 1 (enough for two pages).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.get;
import static backend.Backend.str;

public class UserModelsApi {
    private static final String DRAFTS = "usermodels_drafts";

    public static void register(Backend b) {
        b.load("usermodels.json");
        b.list("models").addAll(b.list(DRAFTS));
        b.data.remove(DRAFTS);

        // searchType 0: built by the user, 1: bought by the user, 2: released by the user. Only
        // models whose title holds keys; blank keys match all.
        b.route("Api/User/searchCodeListNew", q -> {
            String userid = get(q, "userid");
            String searchType = get(q, "searchType");
            String keys = get(q, "keys").trim();
            JsonArray result = new JsonArray();
            for (JsonElement e : b.list("models")) {
                JsonObject m = e.getAsJsonObject();
                boolean mine = str(m, "userid").equals(userid);
                boolean match;
                switch (searchType) {
                    case "0":
                        match = mine;
                        break;
                    case "1":
                        match = MarketApi.bought(b, userid, str(m, "id"));
                        break;
                    case "2":
                        match = mine && m.get("uploaded").getAsBoolean();
                        break;
                    default:
                        match = false;
                }
                if (match && str(m, "title").contains(keys)) {
                    result.add(searchItem(b, m));
                }
            }
            return Backend.ok(result, "");
        });

        b.route("Api/CreativeModelingMarket/myUploadedList", q -> {
            JsonArray result = new JsonArray();
            for (JsonObject m : ownModels(b, get(q, "userid"), true)) {
                JsonObject o = brief(m);
                o.addProperty("price", str(m, "price"));
                result.add(o);
            }
            return Backend.ok(result, "");
        });

        // Pages are 1-based; pageSize defaults to 30.
        b.route("Api/CreativeModelingMarket/myNotUploadedList", q -> {
            int pageNo = Integer.parseInt(q.getOrDefault("pageNo", "1"));
            int pageSize = Integer.parseInt(q.getOrDefault("pageSize", "30"));
            List<JsonObject> all = ownModels(b, get(q, "userid"), false);
            JsonArray result = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
                result.add(brief(all.get(i)));
            }
            return Backend.ok(result, "");
        });

        // ids: one or more model ids, comma-separated; each must be the user's own and unreleased.
        b.route("Api/CreativeModelingMarket/modelingUpload", q -> {
            String userid = get(q, "userid");
            String price = get(q, "price");
            if (!price.matches("\\d+") || Integer.parseInt(price) <= 0) return Backend.fail("Price input error");
            String[] ids = get(q, "ids").split(",");
            for (String id : ids) {
                JsonObject m = b.find("models", "id", id.trim());
                if (m == null || !str(m, "userid").equals(userid) || m.get("uploaded").getAsBoolean()) {
                    return Backend.fail("Model not found");
                }
            }
            for (String id : ids) {
                JsonObject m = b.find("models", "id", id.trim());
                m.addProperty("uploaded", true);
                m.addProperty("price", price);
            }
            return Backend.ok(null, "Upload succeeded");
        });

        b.route("Api/AppShare/share", q -> {
            JsonObject m = b.find("models", "id", get(q, "id"));
            if (m == null) return Backend.fail("Model not found");
            JsonObject share = new JsonObject();
            share.addProperty("shareUrl", "https://api.example/share/model?id=" + str(m, "id"));
            share.addProperty("title", str(m, "title"));
            share.addProperty("content", "Have a look at the model " + str(m, "title"));
            return Backend.ok(share, "");
        });
    }

    private static List<JsonObject> ownModels(Backend b, String userid, boolean uploaded) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : b.list("models")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userid").equals(userid) && m.get("uploaded").getAsBoolean() == uploaded) own.add(m);
        }
        return own;
    }

    private static JsonObject brief(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("title", str(m, "title"));
        o.addProperty("image", str(m, "image"));
        return o;
    }

    private static JsonObject searchItem(Backend b, JsonObject m) {
        JsonObject o = brief(m);
        JsonObject category = b.find("categories", "id", str(m, "category_id"));
        JsonObject color = b.find("colors", "id", str(m, "color_id"));
        o.addProperty("category_id", str(m, "category_id"));
        o.addProperty("color_id", str(m, "color_id"));
        o.addProperty("category", category == null ? "" : str(category, "name"));
        o.addProperty("color_value", color == null ? "" : str(color, "value"));
        o.addProperty("main_code", str(m, "main_code"));
        o.addProperty("type", str(m, "type"));
        return o;
    }
}
