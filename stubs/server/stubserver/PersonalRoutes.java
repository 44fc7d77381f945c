/*
 * Stand-in for the app's REST server, login and personal centre: verify code (printed to stdout, the
 * server's log) and login by phone, head image upload, profile changes, balance, bank cards, orders,
 * follows, likes, notices and feedback. Every call that sends a token is checked against the member's.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // phone -> VerifyCodeBean {expire}; the code goes to the log
        server.route("/rest/members/infoApi/sendIdentifyingCode", r -> {
            if (!r.str("phone").matches("1\\d{10}")) throw new Env.Fail("error", "请输入正确的手机号");
            String code = store.createCode(r.str("phone"));
            System.out.println("[stub-server] 验证码 " + r.str("phone") + " : " + code);
            JsonObject out = new JsonObject();
            out.addProperty("expire", 60);
            return Env.ok(out);
        });

        // phone, code -> AccountMemberToken {member, token}; a new phone makes a new member
        server.route("/rest/members/infoApi/login", r -> {
            String phone = r.str("phone");
            if (!store.useCode(phone, r.str("code"))) throw new Env.Fail("error", "验证码错误或已失效");
            JsonObject m = store.memberByPhone(phone);
            if (m == null) {
                m = new JsonObject();
                String id = store.newId();
                m.addProperty("id", id);
                m.addProperty("memberId", "XG" + id);
                m.addProperty("mobile", phone);
                m.addProperty("nick_name", "球迷" + phone.substring(7));
                m.addProperty("sex", "1");
                m.addProperty("individual_resume", "");
                m.addProperty("head_sculpture", "");
                m.addProperty("balance", "0.00");
                m.addProperty("newIncome", "0.00");
                m.addProperty("incomeDay", "");
                store.table("members").add(m);
            }
            m.addProperty("token", store.newToken());
            JsonObject out = new JsonObject();
            out.add("member", account(m));
            out.addProperty("token", Env.s(m, "token"));
            return Env.ok(out);
        });

        // multipart file, token -> {"msg":"ok","rows":[path]}; the path then serves the uploaded bytes
        server.route("/rest/editor/upload", r -> {
            JsonObject m = store.authByToken(r.str("token"));
            if (r.files.isEmpty()) throw new Env.Fail("error", "请选择要上传的图片");
            String name = r.fileNames.values().iterator().next();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String path = "upload/head/" + Env.s(m, "id") + "_" + store.newId() + ext;
            store.uploads.put(path, r.files.values().iterator().next());
            JsonObject env = Env.ok(null);
            env.add("rows", Env.one(path));
            return env;
        });

        // id, token and the one field each
        server.route("/rest/members/infoApi/updateMemberHead", r -> update(store, r, "headSculpture", "head_sculpture"));
        server.route("/rest/members/infoApi/updateMemberName", r -> update(store, r, "nickName", "nick_name"));
        server.route("/rest/members/infoApi/updateMemberResume", r -> update(store, r, "individualResume", "individual_resume"));
        server.route("/rest/members/infoApi/updateMemberSex", r -> {
            if (!r.str("sex").matches("[01]")) {
                store.auth(r, "id", "token");
                throw new Env.Fail("error", "性别参数错误");
            }
            return update(store, r, "sex", "sex");
        });

        // id, token -> PersonMoneyBean {balance, newIncome (today's)}
        server.route("/rest/members/infoApi/queryBalance", r -> {
            JsonObject m = store.auth(r, "id", "token");
            JsonObject out = new JsonObject();
            out.addProperty("balance", new BigDecimal(Env.s(m, "balance")));
            out.addProperty("newIncome", today().equals(Env.s(m, "incomeDay")) ? new BigDecimal(Env.s(m, "newIncome")) : BigDecimal.ZERO);
            return Env.ok(out);
        });

        // id, token -> List<BankCardBean>
        server.route("/rest/members/infoApi/userMemberBankCard", r -> {
            JsonObject m = store.auth(r, "id", "token");
            JsonArray out = new JsonArray();
            for (JsonObject c : store.where("bankCards", "memberId", Env.s(m, "id"))) {
                out.add(Env.pick(c, "cardId", "card", "cardType", "cardUsername", "cardTel"));
            }
            return Env.ok(out);
        });

        // memberId, cardUsername, cardType, card, cardTel, token
        server.route("/rest/members/infoApi/insertMemberBankCard", r -> {
            JsonObject m = store.auth(r, "memberId", "token");
            if (r.str("cardUsername").isEmpty() || r.str("cardType").isEmpty()) throw new Env.Fail("error", "请填写持卡人和开户银行");
            if (!r.str("card").matches("\\d{12,19}")) throw new Env.Fail("error", "银行卡号格式不正确");
            if (store.find("bankCards", "card", r.str("card")) != null) throw new Env.Fail("error", "该银行卡已绑定");
            JsonObject c = new JsonObject();
            c.addProperty("cardId", store.newId());
            c.addProperty("memberId", Env.s(m, "id"));
            for (String k : new String[]{"card", "cardType", "cardUsername", "cardTel"}) c.addProperty(k, r.str(k));
            store.table("bankCards").add(c);
            return Env.ok("ok");
        });

        // cardId, id, token
        server.route("/rest/members/infoApi/deleteMemberBankCard", r -> {
            JsonObject m = store.auth(r, "id", "token");
            if (!store.table("bankCards").removeIf(c -> Env.s(c, "cardId").equals(r.str("cardId")) && Env.s(c, "memberId").equals(Env.s(m, "id")))) {
                throw new Env.Fail("error", "银行卡不存在");
            }
            return Env.ok("ok");
        });

        // memberId, orderStatus (a state text; 全部 = all), pageNumber, pageSize, token -> List<MyOrderListBean>
        server.route("/rest/members/infoApi/orderList", r -> {
            JsonObject m = store.auth(r, "memberId", "token");
            String status = r.str("orderStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("orders", "memberId", Env.s(m, "id"))) {
                if (status.isEmpty() || Store.ALL.equals(status) || status.equals(Env.s(o, "orderStatus"))) {
                    rows.add(ShopRoutes.orderView(store, o));
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> Env.s(o, "gmtCreate")).reversed());
            return Env.page(rows, r);
        });

        // id, pageNumber, pageSize, token -> List<ShopListBean> followed
        server.route("/rest/members/infoApi/goodsCollectionList", r -> {
            JsonObject m = store.auth(r, "id", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : store.where("follows", "memberId", Env.s(m, "id"))) {
                JsonObject g = store.find("goods", "goodsId", Env.s(f, "goodsId"));
                if (g != null) rows.add(ShopRoutes.listView(g));
            }
            return Env.page(rows, r);
        });

        // id, pageNumber, pageSize, token -> List<NewsBean> liked, last liked first
        server.route("/rest/members/infoApi/fabulousList", r -> {
            JsonObject m = store.auth(r, "id", "token");
            List<JsonObject> likes = store.where("likes", "memberId", Env.s(m, "id"));
            likes.sort(Comparator.comparing((JsonObject l) -> Env.s(l, "time")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : likes) {
                JsonObject n = store.find("news", "newsId", Env.s(l, "newsId"));
                if (n != null) rows.add(HomeRoutes.listView(n));
            }
            return Env.page(rows, r);
        });

        // id, pageNumber, pageSize, token -> List<MyNotifyBean>: notices to everyone and to this member
        server.route("/rest/members/infoApi/noticeList", r -> {
            JsonObject m = store.auth(r, "id", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : store.table("notices")) {
                if (Env.s(n, "memberId").isEmpty() || Env.s(n, "memberId").equals(Env.s(m, "id"))) {
                    rows.add(Env.pick(n, "senderNickName", "noticeContent", "sendTime", "link"));
                }
            }
            rows.sort(Comparator.comparing((JsonObject n) -> Env.s(n, "sendTime")).reversed());
            return Env.page(rows, r);
        });

        // feedbackName (the text), memberId, token
        server.route("/rest/member/feedbackInfo/save", r -> {
            JsonObject m = store.auth(r, "memberId", "token");
            if (r.str("feedbackName").isEmpty()) throw new Env.Fail("error", "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("memberId", Env.s(m, "id"));
            f.addProperty("content", r.str("feedbackName"));
            f.addProperty("time", Store.now());
            store.table("feedback").add(f);
            return Env.ok("ok");
        });
    }

    /** The member as the app's Account reads it. */
    static JsonObject account(JsonObject m) {
        return Env.pick(m, "id", "token", "memberId", "nick_name", "individual_resume", "head_sculpture", "sex", "mobile");
    }

    /** Adds to the member's balance and to today's income. */
    static void credit(JsonObject m, BigDecimal amount) {
        BigDecimal income = today().equals(Env.s(m, "incomeDay")) ? new BigDecimal(Env.s(m, "newIncome")) : BigDecimal.ZERO;
        m.addProperty("balance", new BigDecimal(Env.s(m, "balance")).add(amount).toPlainString());
        m.addProperty("newIncome", income.add(amount).toPlainString());
        m.addProperty("incomeDay", today());
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static JsonObject update(Store store, Req r, String param, String field) {
        JsonObject m = store.auth(r, "id", "token");
        if ("nick_name".equals(field) && (r.str(param).isEmpty() || r.str(param).length() > 10)) {
            throw new Env.Fail("error", "昵称需为1到10个字");
        }
        m.addProperty(field, r.str(param));
        return Env.ok("ok");
    }
}
