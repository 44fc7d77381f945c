/*
 * Stand-in for the app's REST server, news: menus, recommended and per-menu lists with the
 * announcement strip, search, details (browse count, liked-by-me), likes, related news, the read
 * reward and the popular search words.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // -> List<TabMainItemBean> (menuId, menuName)
        server.route("/rest/contentmenu/infoApi/querymenu", r -> Env.ok(Env.array(store.table("newsMenus"))));

        // pageNumber, pageSize -> HomeBean {Announcement, News} of the recommended news
        server.route("/rest/news/infoApi/queryRecommend", r -> homeBean(store, select(store, "recommend", "true"), r));

        // id (menu id), pageNumber, pageSize -> HomeBean of that menu's news
        server.route("/rest/news/infoApi/querynew", r -> homeBean(store, select(store, "menuId", r.str("id")), r));

        // content, pageNumber, pageSize -> List<NewsBean> whose title, label or text holds the words
        server.route("/rest/news/infoApi/querySearch", r -> {
            String key = r.str("content");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : select(store, null, null)) {
                if (!key.isEmpty() && (Env.s(n, "title").contains(key) || Env.s(n, "label").contains(key)
                        || Env.s(n, "content").contains(key))) {
                    found.add(listView(n));
                }
            }
            return Env.page(found, r);
        });

        // id, memberid (when logged in) -> NewsBean with content, time and remarks ("1" liked by me);
        // the envelope's commentsNum is its comment count
        server.route("/rest/news/infoApi/queryDetails", r -> {
            JsonObject n = news(store, r.str("id"));
            n.addProperty("browseVolumeNumber", n.get("browseVolumeNumber").getAsLong() + 1);
            JsonObject out = listView(n);
            out.add("content", n.get("content"));
            out.add("time", n.get("time"));
            out.addProperty("remarks", liked(store, r.str("memberid"), r.str("id")) ? "1" : "0");
            JsonObject env = Env.ok(out);
            env.add("commentsNum", n.get("commentNumber"));
            return env;
        });

        // id, memberid, token -> like / unlike for that member
        server.route("/rest/news/infoApi/addFabulous", r -> like(store, r, true));
        server.route("/rest/news/infoApi/deletFabulous", r -> like(store, r, false));

        // label -> List<NewsBean> with the same label
        server.route("/rest/news/infoApi/queryMore", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : select(store, "label", r.str("label"))) {
                if (out.size() < 10) out.add(listView(n));
            }
            return Env.ok(out);
        });

        // id (member), Seconds (the article's reading time), token -> the coin credited, e.g. "0.50"
        server.route("/rest/award/AwardRulesApi/reward", r -> {
            JsonObject m = store.auth(r, "id", "token");
            if (r.num("Seconds", 0) <= 0) throw new Env.Fail("error", "阅读时长不足");
            String coin = store.value("readReward").getAsString();
            PersonalRoutes.credit(m, new BigDecimal(coin));
            return Env.ok(coin);
        });

        // -> List<HostBean> (name)
        server.route("/rest/news/infoApi/queryPopular", r -> Env.ok(Env.array(store.table("popularWords"))));
    }

    /** News rows (all, or those whose key equals value), newest first. */
    static List<JsonObject> select(Store store, String key, String value) {
        List<JsonObject> out = new ArrayList<>(key == null ? store.table("news") : store.where("news", key, value));
        out.sort(Comparator.comparing((JsonObject n) -> Env.s(n, "sendTime")).reversed());
        return out;
    }

    static JsonObject news(Store store, String id) {
        JsonObject n = store.find("news", "newsId", id);
        if (n == null) throw new Env.Fail("error", "该资讯不存在或已下架");
        return n;
    }

    /** A news row as the lists carry it, with type and imgUrlArray following the covers (0, 1 or 3). */
    static JsonObject listView(JsonObject n) {
        JsonObject o = Env.pick(n, "newsId", "menuId", "title", "coverPic", "label", "sendTime", "commentNumber",
                "browseVolumeNumber", "praiseNumber", "shareNumber", "collectionNumber");
        String covers = Env.s(n, "coverPic");
        JsonArray urls = new JsonArray();
        if (!covers.isEmpty()) {
            for (String c : covers.split(",")) urls.add(c);
            o.add("imgUrlArray", urls);
        }
        o.addProperty("type", urls.size() == 0 ? 0 : urls.size() == 3 ? 2 : 1);
        return o;
    }

    private static JsonObject homeBean(Store store, List<JsonObject> rows, Req r) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject n : rows) views.add(listView(n));
        JsonObject env = Env.page(views, r);
        JsonObject data = new JsonObject();
        data.add("Announcement", Env.array(store.table("announcements")));
        data.add("News", env.get("data"));
        env.add("data", data);
        return env;
    }

    static boolean liked(Store store, String memberId, String newsId) {
        for (JsonObject l : store.where("likes", "memberId", memberId)) {
            if (Env.s(l, "newsId").equals(newsId)) return true;
        }
        return false;
    }

    private static JsonObject like(Store store, Req r, boolean add) {
        JsonObject m = store.auth(r, "memberid", "token");
        JsonObject n = news(store, r.str("id"));
        String memberId = Env.s(m, "id");
        if (liked(store, memberId, r.str("id")) == add) {
            throw new Env.Fail("error", add ? "您已点过赞" : "您还没有点赞");
        }
        if (add) {
            JsonObject l = new JsonObject();
            l.addProperty("memberId", memberId);
            l.addProperty("newsId", r.str("id"));
            l.addProperty("time", Store.now());
            store.table("likes").add(0, l);
        } else {
            store.table("likes").removeIf(l -> Env.s(l, "memberId").equals(memberId) && Env.s(l, "newsId").equals(r.str("id")));
        }
        n.addProperty("praiseNumber", n.get("praiseNumber").getAsLong() + (add ? 1 : -1));
        return Env.ok("ok");
    }
}
