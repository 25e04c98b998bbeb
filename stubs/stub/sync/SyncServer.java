// Stand-in for the back office's sync server ("wibase" synclog REST service): device registration, id ranges,
// select of changed rows by type and save sets. In memory, bound to 127.0.0.1 on a free port.
package stub.sync;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request must carry "Authorization: Basic &lt;auth&gt;". Rows are kept per type with a server synclog id;
 * a select returns the rows of the asked types above the client's synclog id that other devices saved. A saved
 * row inserted ("I") with an id that another device already holds is refused with the error set EXISTS.
 */
public class SyncServer {

    public static final int RANGE_SIZE = 1000;

    private final String auth;
    private final long profileVersion;
    private HttpServer server;

    private final Map<String, Device> devicesByUid = new HashMap<>();
    /** type -> id -> row */
    private final Map<String, Map<Long, Row>> rows = new LinkedHashMap<>();
    private long nextDeviceId = 1;
    private long nextRangeBegin = 1000000;
    private long synclogId = 0;
    private final List<String> requests = new ArrayList<>();

    private static class Device {
        String uid;
        long id;
        long numericalorder;
        Long locationid;
    }

    private static class Row {
        JSONObject json;
        String deviceUid;
        long synclogId;
    }

    public SyncServer(String auth, long profileVersion) {
        this.auth = auth;
        this.profileVersion = profileVersion;
    }

    public synchronized SyncServer start() throws IOException {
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

    /** The service base URL, e.g. http://127.0.0.1:4711 */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Method and path of every request so far, e.g. "POST /rest/service/device/register". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The stored row of a type (fully qualified client class name) by id, or null. */
    public synchronized JSONObject getRow(String type, long id) {
        Map<Long, Row> byId = rows.get(type);
        Row row = byId != null ? byId.get(id) : null;
        return row != null ? row.json : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        JSONObject answer;
        try {
            synchronized (this) {
                requests.add(method + " " + path);
                if (!("Basic " + auth).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    status = 401;
                    answer = new JSONObject().put("error", "unauthorized");
                } else {
                    JSONObject body = "POST".equals(method) ? new JSONObject(read(exchange.getRequestBody())) : null;
                    String[] p = path.split("/");
                    if ("POST".equals(method) && path.equals("/rest/service/device/register")) {
                        answer = register(body.getJSONObject("deviceRegistration"));
                    } else if ("GET".equals(method) && p.length == 6 && path.startsWith("/rest/service/device/") && p[5].equals("nextidrange")) {
                        answer = nextIdrange(p[4]);
                    } else if ("POST".equals(method) && path.equals("/rest/service/device/nextidrange")) {
                        answer = idrange(body.getJSONObject("idrangeRequest"));
                    } else if ("POST".equals(method) && p.length == 6 && p[1].equals("rest") && p[2].equals("sync") && devicesByUid.containsKey(p[3])
                            && p[5].equals("select")) {
                        answer = select(p[3], body.getJSONObject("syncSelectRequest"));
                    } else if ("POST".equals(method) && p.length == 6 && p[1].equals("rest") && p[2].equals("sync") && devicesByUid.containsKey(p[3])
                            && p[5].equals("save")) {
                        answer = save(p[3], body.getJSONObject("syncSaveRequest"));
                    } else {
                        status = 404;
                        answer = new JSONObject().put("error", "not found: " + method + " " + path);
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject register(JSONObject registration) throws JSONException {
        String uid = registration.isNull("uid") ? null : registration.optString("uid", null);
        Device device = uid != null ? devicesByUid.get(uid) : null;
        if (device == null) {
            device = new Device();
            device.id = nextDeviceId++;
            device.uid = "device-" + device.id;
            device.numericalorder = device.id;
            devicesByUid.put(device.uid, device);
        }
        device.locationid = registration.isNull("locationid") ? null : registration.getLong("locationid");
        JSONObject simpleDevice = new JSONObject()
                .put("status", 200)
                .put("uid", device.uid)
                .put("id", device.id)
                .put("numericalorder", device.numericalorder)
                .put("locationid", device.locationid != null ? device.locationid : JSONObject.NULL);
        return new JSONObject().put("simpleDevice", simpleDevice);
    }

    /** Interface version 1: the next block of RANGE_SIZE ids; an unknown device gets status 502. */
    private JSONObject nextIdrange(String uid) throws JSONException {
        JSONObject range = new JSONObject();
        if (!devicesByUid.containsKey(uid)) {
            range.put("status", 502);
        } else {
            range.put("status", 200).put("begin", nextRangeBegin).put("end", nextRangeBegin + RANGE_SIZE - 1);
            nextRangeBegin += RANGE_SIZE;
        }
        return new JSONObject().put("simpleIdrange", range);
    }

    /** Interface version 2: as many blocks as needed, and every reported range confirmed. */
    private JSONObject idrange(JSONObject request) throws JSONException {
        JSONObject response = new JSONObject();
        if (!devicesByUid.containsKey(request.optString("deviceid"))) {
            return new JSONObject().put("idrangeResponse", response.put("status", 502));
        }
        JSONArray ranges = new JSONArray();
        long needed = request.optLong("minIdsNeeded");
        while (needed > 0) {
            ranges.put(new JSONObject().put("first", nextRangeBegin).put("last", nextRangeBegin + RANGE_SIZE - 1)
                    .put("idorigin", nextRangeBegin / RANGE_SIZE));
            nextRangeBegin += RANGE_SIZE;
            needed -= RANGE_SIZE;
        }
        JSONArray checks = new JSONArray();
        JSONArray current = request.optJSONArray("currentIdrange");
        for (int i = 0; current != null && i < current.length(); i++) {
            JSONObject range = current.getJSONObject(i);
            JSONObject check = new JSONObject().put("valid", true);
            if (!range.isNull("remoteId")) {
                check.put("remoteId", range.getLong("remoteId"));
            }
            if (!range.isNull("last")) {
                check.put("last", range.getLong("last"));
            }
            checks.put(check);
        }
        return new JSONObject().put("idrangeResponse",
                response.put("status", 200).put("idrange", ranges).put("idrangeCheck", checks));
    }

    private JSONObject select(String uid, JSONObject request) throws JSONException {
        JSONArray results = new JSONArray();
        JSONArray criteria = request.getJSONArray("criteria");
        for (int i = 0; i < criteria.length(); i++) {
            JSONObject criterion = criteria.getJSONObject(i);
            String type = criterion.getString("type");
            long after = criterion.getLong("synclogid");
            JSONArray objects = new JSONArray();
            long max = after;
            Map<Long, Row> byId = rows.get(type);
            if (byId != null) {
                for (Row row : byId.values()) {
                    if (row.synclogId > after && !row.deviceUid.equals(uid)) {
                        objects.put(row.json);
                        max = Math.max(max, row.synclogId);
                    }
                }
            }
            if (objects.length() > 0) {
                results.put(new JSONObject().put("type", type).put("synclogid", max).put(attributeName(type), objects));
            }
        }
        JSONObject version = new JSONObject().put("version", profileVersion).put("library", "sync stand-in");
        return new JSONObject().put("syncSelectResponse", new JSONObject().put("version", version).put("results", results));
    }

    private JSONObject save(String uid, JSONObject request) throws JSONException {
        JSONArray errorsets = new JSONArray();
        JSONArray sets = request.getJSONArray("sets");
        for (int i = 0; i < sets.length(); i++) {
            JSONObject set = sets.getJSONObject(i);
            String type = set.getString("type");
            JSONArray objects = set.getJSONArray(attributeName(type));
            JSONArray refused = new JSONArray();
            Map<Long, Row> byId = rows.computeIfAbsent(type, t -> new LinkedHashMap<>());
            for (int j = 0; j < objects.length(); j++) {
                JSONObject object = objects.getJSONObject(j);
                long id = object.getLong("id");
                Row row = byId.get(id);
                if (row != null && !row.deviceUid.equals(uid) && "I".equalsIgnoreCase(object.optString("lastAction"))) {
                    refused.put(object);
                    continue;
                }
                row = new Row();
                row.json = object;
                row.deviceUid = uid;
                row.synclogId = ++synclogId;
                object.put("synclogCreated", System.currentTimeMillis());
                byId.put(id, row);
            }
            if (refused.length() > 0) {
                errorsets.put(new JSONObject().put("type", type).put("status", "EXISTS").put(attributeName(type), refused));
            }
        }
        JSONObject response = new JSONObject().put("success", errorsets.length() == 0);
        if (errorsets.length() > 0) {
            response.put("errorset", errorsets);
        }
        return new JSONObject().put("syncSaveResponse", response);
    }

    /** a.b.SaleItem -> saleItem */
    private static String attributeName(String type) {
        String simple = type.substring(type.lastIndexOf('.') + 1);
        return Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
