/*
 * Stand-in for the app's REST server, main screen: bottom nav tabs, per-tab popup ads, the channel
 * id, the version record, banners and operation ads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // channelId, city, appIp -> List<BottomTab>; the city and IP each query was sent are kept (navQueries)
        server.route("/rest/nav/info/queryTab", r -> {
            store.table("navQueries").add(Env.pick(Env.GSON.toJsonTree(r.params).getAsJsonObject(), "city", "appIp"));
            return Env.ok(Env.array(store.table("navTabs")));
        });

        // position (1-5), phoneId, ChannelId -> PopupBean of that position; none -> an error word
        server.route("/rest/news/popupApi/popup", r -> {
            JsonObject popup = store.find("popups", "positionInformation", r.str("position"));
            if (popup == null) throw new Env.Fail("noData", "暂无弹窗广告");
            return Env.ok(popup);
        });

        // appName, appVersion, flag -> the channel id (String)
        server.route("/rest/version/infoApi/Version", r -> {
            JsonObject channel = store.find("channels", "appName", r.str("appName"));
            return Env.ok(channel != null ? Env.s(channel, "channelId") : store.value("defaultChannelId").getAsString());
        });

        // channelId, city, flag, appIp -> AppUpdateInfoBean of the channel (else the first record)
        server.route("/rest/version/infoApi/queryEdition", r -> {
            JsonObject version = store.find("versions", "channelId", r.str("channelId"));
            return Env.ok(version != null ? version : store.table("versions").get(0));
        });

        // location ("51" home, "54" shop), man (tab or category id; a banner without man shows on all), two
        server.route("/rest/banner/info/queryBenner", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : store.where("banners", "location", r.str("location"))) {
                if (Env.s(b, "man").isEmpty() || Env.s(b, "man").equals(r.str("man"))) {
                    out.add(Env.pick(b, "bannerPic", "link", "bannerName"));
                }
            }
            return Env.ok(out);
        });

        // operationLocationId ("60" news list, with its later list slots "74".."77"; "62" pay success,
        // "63" news details) -> List<AdBean>
        server.route("/rest/news/operationApi/operationList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : store.table("operationAds")) {
                String at = Env.s(a, "operationLocation");
                if (at.equals(r.str("operationLocationId")) || r.str("operationLocationId").equals("60") && at.matches("7[4-7]")) {
                    out.add(a);
                }
            }
            return Env.ok(out);
        });
    }
}
