/*
 * Stand-in for the backend's account endpoints: phone login, WeChat login (finding the account by
 * unionid or openid, or creating it), logout, and keeping a user's push registration id. Works on
 * the shared "users" collection.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.get;
import static backend.Backend.str;

public class AccountsApi {

    public static void register(Backend b) {
        // password is the MD5 hex of the typed password, as the users collection keeps it.
        b.route("Api/Login/login", q -> {
            JsonObject user = b.find("users", "phone", get(q, "phone"));
            if (user == null) return Backend.fail("This phone number is not registered");
            if (!str(user, "password").equalsIgnoreCase(get(q, "password"))) {
                return Backend.fail("Wrong password");
            }
            keepRegisterationId(user, q);
            return Backend.ok(view(user), "Login successful");
        });

        b.route("Api/Login/wx_login", q -> {
            String unionid = get(q, "unionid");
            String openid = get(q, "openid");
            JsonObject user = unionid.isEmpty() ? null : b.find("users", "unionid", unionid);
            if (user == null && !openid.isEmpty()) user = b.find("users", "openid", openid);
            if (user == null) {
                if (openid.isEmpty()) return Backend.fail("No WeChat account given");
                user = new JsonObject();
                user.addProperty("userid", String.valueOf(b.nextId("users", "userid")));
                user.addProperty("phone", "");
                user.addProperty("password", "");
                user.addProperty("name", get(q, "wx_name"));
                user.addProperty("head_image", get(q, "head_image"));
                user.addProperty("money", "0");
                user.addProperty("source", "0");
                user.addProperty("openid", openid);
                user.addProperty("unionid", unionid);
                user.addProperty("registerationId", "");
                b.list("users").add(user);
            }
            keepRegisterationId(user, q);
            return Backend.ok(view(user), "Login successful");
        });

        b.route("Api/Login/logout", q -> {
            if (b.user(get(q, "userid")) == null) return Backend.fail("No such user");
            return Backend.ok(null, "Logged out");
        });

        b.route("Api/User/save_registeration_id", q -> {
            JsonObject user = b.user(get(q, "userid"));
            if (user == null) return Backend.fail("No such user");
            user.addProperty("registerationId", get(q, "registerationId"));
            return Backend.ok(null, "Saved");
        });
    }

    private static void keepRegisterationId(JsonObject user, Map<String, String> q) {
        String id = get(q, "registerationId");
        if (!id.isEmpty()) user.addProperty("registerationId", id);
    }

    /** The user as the app receives it: without the password. */
    private static JsonObject view(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }
}
