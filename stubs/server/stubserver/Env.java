/*
 * Stand-in for the app's REST server: the answer envelope that net/JsonCallBack reads
 * (msg "ok" or an error word, wng, data, pageNumber, totalPages) and the one paging helper.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

final class Env {
    static final Gson GSON = new Gson();

    /** Thrown by a route to answer msg=word and wng=text (e.g. "tokenError", "登录已失效"). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String word;

        Fail(String word, String wng) {
            super(wng);
            this.word = word;
        }
    }

    static JsonObject ok(Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("msg", "ok");
        if (data != null) env.add("data", toJson(data));
        return env;
    }

    static JsonObject fail(String word, String wng) {
        JsonObject env = new JsonObject();
        env.addProperty("msg", word);
        env.addProperty("wng", wng);
        return env;
    }

    /** One page of the list by pageNumber (from 1) and pageSize (default 20), with pageNumber and totalPages. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 20));
        int number = Math.max(1, r.num("pageNumber", 1));
        JsonArray slice = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) slice.add(all.get(i));
        JsonObject env = ok(slice);
        env.addProperty("pageNumber", number);
        env.addProperty("totalPages", (all.size() + size - 1) / size);
        return env;
    }

    static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) return new JsonPrimitive((String) data);
        return GSON.toJsonTree(data);
    }

    static JsonArray one(String value) {
        JsonArray a = new JsonArray();
        a.add(value);
        return a;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** A copy of the named fields of src (absent ones are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k).deepCopy());
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
