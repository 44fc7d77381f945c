/*
 * Stands in for the app's REST server (http://manager.appsite.example), its image and download paths,
 * its web pages and the live-score feed, on the JDK's HttpServer bound to 127.0.0.1 on a free port.
 * With useAsProxy() the JVM's HTTP proxy points here, so every http:// request the app makes, whatever
 * host it names, arrives with its absolute URL and is answered by path from the in-memory Store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One path's handler; it returns a JsonElement (sent as JSON) or a Resp. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private boolean proxySet;

    private StubServer(Store store) {
        this.store = store;
    }

    /** Loads the seed (stubs/data/seed.json, or the file named by -Dstubserver.seed) and starts. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer(Store.load(Paths.get(System.getProperty("stubserver.seed", "stubs/data/seed.json"))));
            MainRoutes.register(server);
            HomeRoutes.register(server);
            LiveDataRoutes.register(server);
            ShopRoutes.register(server);
            PersonalRoutes.register(server);
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The data and the test hooks. */
    public Store getStore() {
        return store;
    }

    /**
     * Sends every http:// request of this JVM here (localhost-named hosts too); https:// ones come
     * here too and are refused, as with no outside network, so nothing leaves this machine.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getPort()));
        // An empty list (not an absent one) keeps the JDK from adding its localhost defaults.
        System.setProperty("http.nonProxyHosts", "");
        proxySet = true;
    }

    public void stop() {
        http.stop(0);
        if (proxySet) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    Store store() {
        return store;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                resp = answer(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, Env.fail("error", "服务器错误：" + e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp answer(Req r) throws Exception {
        store.log(r.method + " http://" + r.host + r.path + (r.query == null ? "" : "?" + r.query));
        if ("CONNECT".equals(r.method)) {
            return new Resp(405, "text/plain", "https is not served".getBytes(StandardCharsets.UTF_8));
        }
        Integer status = store.failStatusFor(r.path);
        if (status != null) {
            return new Resp(status, "text/plain", ("HTTP " + status).getBytes(StandardCharsets.UTF_8));
        }
        String wng = store.failWngFor(r.path);
        if (wng != null) {
            return Resp.json(Env.fail("error", wng));
        }
        Route route = routes.get(r.path);
        if (route != null) {
            try {
                Object out = route.handle(r);
                return out instanceof Resp ? (Resp) out : Resp.json((JsonElement) out);
            } catch (Env.Fail f) {
                return Resp.json(Env.fail(f.word, f.getMessage()));
            }
        }
        String lower = r.path.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$") || lower.contains("/upload/")) {
            byte[] uploaded = store.uploads.get(r.path.substring(1));
            return uploaded != null ? new Resp(200, "image/png", uploaded) : Resp.png(r.path);
        }
        if (lower.endsWith(".apk")) {
            if (store.find("versions", "uploadAttachments", r.path) == null) {
                return new Resp(404, "text/plain", "HTTP 404".getBytes(StandardCharsets.UTF_8));
            }
            byte[] apk = new byte[64 * 1024];
            System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
            return new Resp(200, "application/vnd.android.package-archive", apk);
        }
        if (lower.startsWith("/rest/") || lower.startsWith("/api/")) {
            return Resp.json(404, Env.fail("notFound", "接口不存在：" + r.path));
        }
        StringBuilder rows = new StringBuilder("<p>" + Resp.esc(r.host + r.path) + "</p><ul>");
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            rows.append("<li>").append(Resp.esc(p.getKey())).append("：").append(Resp.esc(p.getValue())).append("</li>");
        }
        String title = r.path.endsWith("Details") ? "赛事详情" : r.path.toLowerCase().contains("live") ? "比赛直播" : "页面";
        return Resp.html(title, rows + "</ul>");
    }
}
