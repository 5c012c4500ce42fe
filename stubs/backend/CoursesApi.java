/*
 * Stand-in for the course endpoints of the app's backend (Api/Product/...): the category list,
 * the Experience codes, pages of a category's codes with this user's lock state, a code's detail,
 * and unlocking a category by a scanned code (source 0) or by paying its price (source 1).
 * Codes and the Experience list come from courses.json; categories, users, unlocks and bills
 * from the shared seed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CoursesApi {
    /** Codes per codeList page; the app loads the next page when its 10th item shows. */
    static final int PAGE_SIZE = 10;

    public static void register(final Backend b) {
        b.load("courses.json");

        b.route("Api/Product/categoryList", q -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : b.list("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("codes");
                result.add(c);
            }
            return Backend.ok(result, "");
        });

        b.route("Api/Product/ExperienceCodeList", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : b.list("course_experience")) {
                list.add(b.find("course_codes", "id", id.getAsString()));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return Backend.ok(result, "");
        });

        b.route("Api/Product/codeList", q -> {
            JsonObject category = b.find("categories", "id", String.valueOf(q.get("category")));
            if (category == null) return Backend.fail("No such category");
            int page = Integer.parseInt(q.get("pageNo"));
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement e : b.list("course_codes")) {
                if (!e.getAsJsonObject().get("category_id").getAsString().equals(q.get("category"))) continue;
                if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) list.add(e);
                index++;
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("is_lock", unlocked(b, q.get("userid"), q.get("category")) ? 0 : 1);
            result.addProperty("price", category.get("price").getAsInt());
            result.addProperty("category_title", category.get("title").getAsString());
            return Backend.ok(result, "");
        });

        b.route("Api/Product/codeDetail", q -> {
            JsonObject code = b.find("course_codes", "id", String.valueOf(q.get("id")));
            if (code == null) return Backend.fail("No such code");
            JsonObject result = code.deepCopy();
            result.addProperty("category", b.find("categories", "id", code.get("category_id").getAsString()).get("name").getAsString());
            result.addProperty("color_value", b.find("colors", "id", code.get("color_id").getAsString()).get("value").getAsString());
            return Backend.ok(result, "");
        });

        b.route("Api/Product/unlockCategory", q -> {
            JsonObject user = b.user(String.valueOf(q.get("userid")));
            if (user == null) return Backend.fail("Please log in first");
            JsonObject category = null;
            if ("0".equals(q.get("source"))) {
                for (JsonElement e : b.list("categories")) {
                    for (JsonElement code : e.getAsJsonObject().getAsJsonArray("codes")) {
                        if (code.getAsString().equals(q.get("code"))) category = e.getAsJsonObject();
                    }
                }
                if (category == null) return Backend.fail("This code unlocks nothing");
            } else {
                category = b.find("categories", "id", String.valueOf(q.get("category")));
                if (category == null) return Backend.fail("No such category");
                String categoryId = category.get("id").getAsString();
                if (unlocked(b, user.get("userid").getAsString(), categoryId)) return Backend.fail("Already unlocked");
                int price = category.get("price").getAsInt();
                int money = Integer.parseInt(user.get("money").getAsString());
                if (money < price) return Backend.fail("Insufficient balance");
                user.addProperty("money", String.valueOf(money - price));
                JsonObject bill = new JsonObject();
                bill.addProperty("id", String.valueOf(b.nextId("bills", "id")));
                bill.addProperty("userid", user.get("userid").getAsString());
                bill.addProperty("title", "Unlock " + category.get("title").getAsString());
                bill.addProperty("money", "-" + price);
                bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                b.list("bills").add(bill);
            }
            String categoryId = category.get("id").getAsString();
            if (!unlocked(b, user.get("userid").getAsString(), categoryId)) {
                JsonObject unlock = new JsonObject();
                unlock.addProperty("userid", user.get("userid").getAsString());
                unlock.addProperty("category_id", categoryId);
                b.list("unlocks").add(unlock);
            }
            JsonObject result = new JsonObject();
            result.addProperty("money", user.get("money").getAsString());
            return Backend.ok(result, "Unlocked " + category.get("title").getAsString());
        });
    }

    static boolean unlocked(Backend b, String userid, String categoryId) {
        for (JsonElement e : b.list("unlocks")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userid").getAsString().equals(userid) && u.get("category_id").getAsString().equals(categoryId)) return true;
        }
        return false;
    }
}
