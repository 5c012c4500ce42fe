/*
 * Stand-in for the wallet, promotion and version-check endpoints of the app's backend
 * (Api/UserPocket, api/Infomation/preferentialActivity, Api/System/checkVersion). The recharge
 * packages, the promotion and the latest version of each app type come from wallet.json; the bills
 * are the shared "bills" collection of seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class WalletApi {
    public static void register(final Backend b) {
        b.load("wallet.json");

        b.route("Api/UserPocket/rechargePackageList", new Backend.Handler() {
            @Override
            public Object handle(Map<String, String> q) {
                return Backend.ok(b.list("recharge_packages"), "");
            }
        });

        // The user's bills, newest first.
        b.route("Api/UserPocket/billList", new Backend.Handler() {
            @Override
            public Object handle(Map<String, String> q) {
                String userid = q.get("userid");
                if (userid == null || b.user(userid) == null) return Backend.fail("Please log in first");
                List<JsonObject> bills = new ArrayList<>();
                for (JsonElement e : b.list("bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    if (userid.equals(bill.get("userid").getAsString())) bills.add(bill);
                }
                Collections.sort(bills, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return y.get("time").getAsString().compareTo(x.get("time").getAsString());
                    }
                });
                JsonArray result = new JsonArray();
                for (JsonObject bill : bills) result.add(bill);
                return Backend.ok(result, "");
            }
        });

        b.route("api/Infomation/preferentialActivity", new Backend.Handler() {
            @Override
            public Object handle(Map<String, String> q) {
                if (!b.data.has("preferential")) return Backend.fail("No promotion at the moment");
                return Backend.ok(b.data.get("preferential"), "");
            }
        });

        // is_update is 1 when the version sent is older than the latest of its type; is_force is
        // then the latest's own setting.
        b.route("Api/System/checkVersion", new Backend.Handler() {
            @Override
            public Object handle(Map<String, String> q) {
                JsonObject latest = b.find("versions", "type", String.valueOf(q.get("type")));
                if (latest == null) return Backend.fail("No version information");
                int[] sent = parse(q.get("version"));
                if (sent == null) return Backend.fail("Invalid version");
                boolean older = compare(sent, parse(latest.get("version").getAsString())) < 0;
                JsonObject result = new JsonObject();
                result.addProperty("is_update", older ? 1 : 0);
                result.addProperty("is_force", older ? latest.get("is_force").getAsInt() : 0);
                result.addProperty("url", latest.get("url").getAsString());
                return Backend.ok(result, "");
            }
        });
    }

    private static int[] parse(String version) {
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) return null;
        String[] parts = version.split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i]);
        return numbers;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }
}
