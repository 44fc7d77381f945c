/*
 * Stand-in for the app's REST server, live scores and data: the live-score feed /api/instantscore
 * (its own host; the page sits under "msg" as LiveTvByTthdPresenter reads it), the backend's own
 * schedule, score and lottery lists, and the league and region lists of the data tab.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class LiveDataRoutes {
    private LiveDataRoutes() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // lot_code (9 football, 10 basketball), match_date yyyyMMdd, match_status (1 finished, -1 not
        // started), current_page, page_size -> {"msg": {"total": n, "page": [match...]}}
        server.route("/api/instantscore", r -> {
            String sport = "9".equals(r.str("lot_code")) ? "football" : "basketball";
            boolean finished = "1".equals(r.str("match_status"));
            LocalDate day = day(r, "match_date", DateTimeFormatter.BASIC_ISO_DATE);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : matches(store, sport, day)) {
                if (finished(m) == finished) all.add(feedItem(m, day));
            }
            all.sort((a, b) -> Env.s(a, "start_time").compareTo(Env.s(b, "start_time")));
            int size = Math.max(1, r.num("page_size", 10));
            int page = Math.max(1, r.num("current_page", 1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
            JsonObject body = new JsonObject();
            body.addProperty("total", all.size());
            body.add("page", items);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("msg", body);
            return out;
        });

        // The backend's own live lists (LiveTvModel; no screen creates its presenter): a day's schedule
        // keyed by competition and team, live basketball scores, and the lottery lists (match ids).
        server.route("/rest/news/broadcast//basketballMatchInTimes", r -> Env.ok(schedule(store, "basketball", store.today())));
        server.route("/rest/news/Football/FootballShData",
                r -> Env.ok(schedule(store, "football", day(r, "date", DateTimeFormatter.ISO_LOCAL_DATE))));
        server.route("/rest/news/broadcast/scores", r -> {
            JsonObject live = new JsonObject();
            for (JsonObject m : matches(store, "basketball", store.today())) {
                boolean finished = finished(m);
                String[] score = finished ? Env.s(m, "score").split(",") : new String[]{"0", "0"};
                JsonObject s = new JsonObject();
                s.addProperty("Status", finished ? "9" : "0");
                s.add("AScore", Env.one(score[0]));
                s.add("BScore", Env.one(score[1]));
                live.add(Env.s(m, "ccNumber"), s);
            }
            JsonObject data = new JsonObject();
            data.add("LiveData", live);
            return Env.ok(data);
        });
        server.route("/rest/news/broadcast/competitionLotterySchedule",
                r -> lottery(store, "basketball", "jc", day(r, "date", DateTimeFormatter.ISO_LOCAL_DATE)));
        server.route("/rest/news/Football/competitionLotteryScheduleFootba",
                r -> lottery(store, "football", "jc", day(r, "date", DateTimeFormatter.ISO_LOCAL_DATE)));
        server.route("/rest/news/Football/beijingRace",
                r -> lottery(store, "football", "bd", day(r, "degree", DateTimeFormatter.BASIC_ISO_DATE)));
        server.route("/rest/news/Football/theOutcomeColor",
                r -> lottery(store, "football", "zc", day(r, "degree", DateTimeFormatter.BASIC_ISO_DATE)));

        // Football: international competitions, the hot leagues, a continent's regions, a region's leagues.
        server.route("/rest/football/teamDetailInfosGj", r -> Env.ok(items(store.table("dataInternational"))));
        server.route("/rest/football/hotGaming", r -> Env.ok(items(store.table("dataHot"))));
        server.route("/rest/football/EUGaming", r -> Env.ok(items(store.where("dataRegions", "continent", r.str("Continent")))));
        server.route("/rest/football/region", r -> {
            for (JsonObject region : store.where("dataRegions", "continent", r.str("Continent"))) {
                if (Env.s(region, "indexs").equals(r.str("indexs"))) return Env.ok(items(children(region)));
            }
            return Env.ok(new JsonArray());
        });

        // Basketball: leagues by name (type), and a league's sub-lists by its id (type).
        server.route("/rest/crawler/basketball/fmatchType", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : store.table("dataBasketball")) {
                if (Env.s(l, "itemName").contains(r.str("type"))) found.add(l);
            }
            return Env.ok(items(found));
        });
        server.route("/rest/crawler/basketball/sonType", r -> {
            JsonObject league = store.find("dataBasketball", "id", r.str("type"));
            return Env.ok(items(league == null ? new ArrayList<>() : children(league)));
        });
    }

    private static LocalDate day(Req r, String key, DateTimeFormatter format) {
        try {
            return LocalDate.parse(r.str(key), format);
        } catch (DateTimeParseException e) {
            throw new Env.Fail("error", "日期格式不正确");
        }
    }

    /** The seed's matches of the sport on that day (a match's "day" counts from Store.today()). */
    private static List<JsonObject> matches(Store store, String sport, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.where("matches", "sport", sport)) {
            if (store.today().plusDays(m.get("day").getAsLong()).equals(day)) out.add(m);
        }
        return out;
    }

    private static JsonObject schedule(Store store, String sport, LocalDate day) {
        boolean football = "football".equals(sport);
        JsonObject competitions = new JsonObject();
        JsonObject teams = new JsonObject();
        JsonArray schedule = new JsonArray();
        for (JsonObject m : matches(store, sport, day)) {
            String league = Env.s(m, "league");
            JsonObject c = new JsonObject();
            c.addProperty("Name", league);
            c.addProperty("ShortName", league);
            c.addProperty("Color", String.format("#%06X", league.hashCode() & 0x7f7f7f));
            if (!football) c.addProperty("Quarter", "4");
            competitions.add(league, c);
            for (String team : new String[]{Env.s(m, "home"), Env.s(m, "away")}) {
                JsonObject t = new JsonObject();
                t.addProperty("Name", team);
                teams.add(team, football ? t : t.get("Name"));
            }
            JsonObject s = new JsonObject();
            JsonArray id = new JsonArray();
            for (String k : new String[]{Env.s(m, "ccNumber"), league, Env.s(m, "home"), Env.s(m, "away")}) id.add(k);
            s.add("Id", id);
            s.addProperty("Date", LocalDateTime.of(day, LocalTime.parse(Env.s(m, "time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            if (football && finished(m)) {
                s.addProperty("Half", Env.s(m, "scoreHalf").replace(",", ":"));
                s.add("ScoreAll", Env.GSON.toJsonTree(Env.s(m, "score").split(",")));
            }
            schedule.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("Competition", competitions);
        data.add("Team", teams);
        data.add("Schedule", schedule);
        return data;
    }

    private static JsonObject lottery(Store store, String sport, String kind, LocalDate day) {
        JsonArray ids = new JsonArray();
        for (JsonObject m : matches(store, sport, day)) {
            if (m.has("lottery") && m.getAsJsonArray("lottery").contains(new JsonPrimitive(kind))) {
                JsonObject o = new JsonObject();
                o.add("matchId", m.get("ccNumber"));
                ids.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("LotteryS", ids);
        return Env.ok(data);
    }

    /**
     * Played: a match of an earlier day, or of today once its start time has passed (now in the
     * JVM's zone, the one the app reads start_time in), so no match listed as finished starts later.
     */
    private static boolean finished(JsonObject m) {
        long day = m.get("day").getAsLong();
        return day < 0 || day == 0 && !LocalTime.parse(Env.s(m, "time")).isAfter(LocalTime.now());
    }

    /** One feed item: start_time "yyyy/MM/dd HH:mm:ss", scores "h,a", basketball quarters "h-a|h-a". */
    private static JsonObject feedItem(JsonObject m, LocalDate day) {
        boolean finished = finished(m);
        JsonObject o = new JsonObject();
        o.addProperty("cc_number", Env.s(m, "ccNumber"));
        o.addProperty("match_date", day.format(DateTimeFormatter.BASIC_ISO_DATE));
        o.addProperty("competition_short_name", Env.s(m, "league"));
        o.addProperty("home_short_name", Env.s(m, "home"));
        o.addProperty("away_short_name", Env.s(m, "away"));
        o.addProperty("new_home_logo", "http://manager.appsite.example/" + Env.s(m, "homeLogo"));
        o.addProperty("new_away_logo", "http://manager.appsite.example/" + Env.s(m, "awayLogo"));
        o.addProperty("status", finished ? "完场" : "未开赛");
        o.addProperty("start_time", day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " " + Env.s(m, "time"));
        o.addProperty("score_half", finished ? Env.s(m, "scoreHalf") : "");
        o.addProperty("score90", finished ? Env.s(m, "score") : "");
        return o;
    }

    /** Data-tab items (name under both itemName and name), without their children. */
    private static JsonArray items(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = Env.pick(row, "id", "itemName", "itemImgUrl", "continent", "indexs");
            o.add("name", row.get("itemName"));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> children(JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        if (row.has("leagues")) {
            for (int i = 0; i < row.getAsJsonArray("leagues").size(); i++) out.add(row.getAsJsonArray("leagues").get(i).getAsJsonObject());
        }
        return out;
    }
}
