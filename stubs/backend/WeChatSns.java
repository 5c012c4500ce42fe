/*
 * Stand-in for WeChat's sign-in service (api.weixin.qq.com, the sns endpoints): exchanging an
 * authorization code for an openid and tokens, checking an access token, refreshing it, and the
 * user's WeChat profile. Answers are WeChat's raw JSON (errcode/errmsg on failure), not the app
 * backend's envelope.
 *
 * Codes: on a phone the WeChat app signs the user in and hands the app a code (a SendAuth.Resp
 * delivered to WXEntryActivity). That app is absent here, so issueCode(backend, nickname) plays its
 * part: it issues a one-use code for the WeChat account with that nickname (the account, with its
 * openid and unionid, is made the first time the nickname is seen). A test hands the code to
 * WXEntryActivity as WeChat would.
 *
 * State lives in the backend's data: "wx_accounts", "wx_codes" and "wx_tokens". An access token
 * is held for two hours (expires_at, in milliseconds); moving a token's expires_at into the past
 * acts out its expiry.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static backend.Backend.get;

public class WeChatSns {
    private static final long TOKEN_LIFE = 7200 * 1000L;

    public static void register(Backend b) {
        b.route("sns/oauth2/access_token", q -> {
            JsonObject code = b.find("wx_codes", "code", get(q, "code"));
            if (code == null) return error(40029, "invalid code");
            b.list("wx_codes").remove(code);
            JsonObject token = new JsonObject();
            token.addProperty("openid", code.get("openid").getAsString());
            token.addProperty("scope", "snsapi_userinfo");
            token.addProperty("refresh_token", newId());
            renew(token);
            b.list("wx_tokens").add(token);
            return answer(b, token);
        });

        b.route("sns/auth", q -> {
            if (held(b, q) == null) return error(40003, "invalid openid or access_token");
            return error(0, "ok");
        });

        b.route("sns/oauth2/refresh_token", q -> {
            JsonObject token = b.find("wx_tokens", "refresh_token", get(q, "refresh_token"));
            if (token == null) return error(40030, "invalid refresh_token");
            renew(token);
            return answer(b, token);
        });

        b.route("sns/userinfo", q -> {
            JsonObject token = held(b, q);
            if (token == null) return error(40001, "invalid credential, access_token is invalid or not latest");
            JsonObject info = b.find("wx_accounts", "openid", token.get("openid").getAsString()).deepCopy();
            info.add("privilege", new JsonArray());
            return info;
        });
    }

    /** A one-use code for the WeChat account named nickname, as the WeChat app would hand it over. */
    public static String issueCode(Backend b, String nickname) {
        synchronized (b) {
            return code(b, nickname);
        }
    }

    private static String code(Backend b, String nickname) {
        JsonObject account = b.find("wx_accounts", "nickname", nickname);
        if (account == null) {
            int n = b.list("wx_accounts").size() + 1;
            account = new JsonObject();
            account.addProperty("openid", "openid-" + n);
            account.addProperty("unionid", "unionid-" + n);
            account.addProperty("nickname", nickname);
            account.addProperty("sex", 1);
            account.addProperty("province", "Guangdong");
            account.addProperty("city", "Shenzhen");
            account.addProperty("country", "CN");
            account.addProperty("headimgurl", "");
            b.list("wx_accounts").add(account);
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", newId());
        code.addProperty("openid", account.get("openid").getAsString());
        b.list("wx_codes").add(code);
        return code.get("code").getAsString();
    }

    /** The token the query names, if it was issued for the query's openid and has not expired. */
    private static JsonObject held(Backend b, Map<String, String> q) {
        JsonObject token = b.find("wx_tokens", "access_token", get(q, "access_token"));
        if (token == null || !token.get("openid").getAsString().equals(get(q, "openid"))) return null;
        return token.get("expires_at").getAsLong() > System.currentTimeMillis() ? token : null;
    }

    private static void renew(JsonObject token) {
        token.addProperty("access_token", newId());
        token.addProperty("expires_at", System.currentTimeMillis() + TOKEN_LIFE);
    }

    private static JsonObject answer(Backend b, JsonObject token) {
        String openid = token.get("openid").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.get("access_token").getAsString());
        o.addProperty("expires_in", TOKEN_LIFE / 1000);
        o.addProperty("refresh_token", token.get("refresh_token").getAsString());
        o.addProperty("openid", openid);
        o.addProperty("scope", token.get("scope").getAsString());
        o.addProperty("unionid", b.find("wx_accounts", "openid", openid).get("unionid").getAsString());
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
