// Stand-in for the online receipt service that OnlinereceiptRepository posts the receipts of the sales to (JSON of
// com.tormetra.receipts.model.Receipt at <url>/receipts). In memory, 127.0.0.1, free port.
package stub.receipts;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST /receipts stores a receipt under "cash desk number/receipt number" and answers 201 with its key; a receipt
 * without cash desk number, receipt number, date or total gets 400, one stored before 409, each with an ApiError
 * (timeStamp, statusCode, message); anything else 404.
 */
public class OnlineReceiptServer {

    private HttpServer server;
    private final Map<String, JsonObject> receipts = new LinkedHashMap<>();

    public synchronized OnlineReceiptServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The base URL, without a trailing "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The stored receipts by "cash desk number/receipt number". */
    public synchronized Map<String, JsonObject> getReceipts() {
        return new LinkedHashMap<>(receipts);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !"/receipts".equals(exchange.getRequestURI().getPath())) {
            status = 404;
            answer = error(status, "Unbekannte Anfrage");
        } else {
            JsonObject receipt;
            try {
                receipt = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                receipt = new JsonObject();
            }
            String missing = null;
            for (String field : new String[]{"cashDeskNumber", "receiptNumber", "date", "total"}) {
                if (!receipt.has(field) || receipt.get(field).isJsonNull()) {
                    missing = field;
                }
            }
            if (missing != null) {
                status = 400;
                answer = error(status, "Pflichtfeld fehlt: " + missing);
            } else {
                String key = receipt.get("cashDeskNumber").getAsLong() + "/" + receipt.get("receiptNumber").getAsLong();
                synchronized (this) {
                    if (receipts.containsKey(key)) {
                        status = 409;
                        answer = error(status, "Beleg " + key + " gibt es schon");
                    } else {
                        receipts.put(key, receipt);
                        status = 201;
                        answer = "{\"id\":\"" + key + "\"}";
                    }
                }
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("timeStamp", java.time.OffsetDateTime.now().toString());
        error.addProperty("statusCode", status);
        error.addProperty("message", message);
        return error.toString();
    }
}
