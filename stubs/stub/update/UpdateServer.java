// Stand-in for the app's update-check server: the version files (the "updates" list of SynclogCheckStrategy and the
// single version of SimpleHttpJsonCheckStrategy) and the APK files they name. In memory, 127.0.0.1, free port.
package stub.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /updates.json: every published version; GET /version.json: the highest one (404 when none is published);
 * GET /apk/&lt;name&gt;: the APK bytes. The version files need "Authorization: Basic &lt;auth&gt;", the APKs not.
 */
public class UpdateServer {

    private final String auth;
    private HttpServer server;
    private final List<Published> published = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private static class Published {
        String appVersion;
        long appVersionCode;
        long priority;
        String profileVersion;
        List<String> customers;
        byte[] apk;
    }

    public UpdateServer(String auth) {
        this.auth = auth;
    }

    public synchronized UpdateServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Publishes a version; its APK is served as /apk/app-&lt;versionCode&gt;.apk. */
    public synchronized void publish(String appVersion, long appVersionCode, long priority, String profileVersion,
                                     List<String> customers, byte[] apk) {
        Published p = new Published();
        p.appVersion = appVersion;
        p.appVersionCode = appVersionCode;
        p.priority = priority;
        p.profileVersion = profileVersion;
        p.customers = customers;
        p.apk = apk;
        published.add(p);
    }

    private String apkUrl(Published p) {
        return getUrl() + "/apk/app-" + p.appVersionCode + ".apk";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + path);
                boolean authorized = ("Basic " + auth).equals(exchange.getRequestHeaders().getFirst("Authorization"));
                Published highest = null;
                for (Published p : published) {
                    if (highest == null || p.appVersionCode > highest.appVersionCode) {
                        highest = p;
                    }
                }
                if (path.startsWith("/apk/")) {
                    body = null;
                    for (Published p : published) {
                        if (path.equals("/apk/app-" + p.appVersionCode + ".apk")) {
                            body = p.apk;
                        }
                    }
                    type = "application/vnd.android.package-archive";
                    if (body == null) {
                        status = 404;
                        body = new byte[0];
                    }
                } else if (!authorized) {
                    status = 401;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/updates.json")) {
                    JSONArray updates = new JSONArray();
                    for (Published p : published) {
                        updates.put(new JSONObject().put("appVersion", p.appVersion).put("appVersionCode", p.appVersionCode)
                                .put("retrieveURL", apkUrl(p)).put("priority", p.priority)
                                .put("profileVersion", p.profileVersion).put("customers", new JSONArray(p.customers)));
                    }
                    body = new JSONObject().put("updates", updates).toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/version.json") && highest != null) {
                    body = new JSONObject().put("version", highest.appVersion).put("priority", highest.priority)
                            .put("retrieveURL", apkUrl(highest)).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException e) {
            status = 500;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
