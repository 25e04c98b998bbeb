// Stand-in for the log-upload endpoint that UploadUtils posts to (multipart form data, part "file", below the base
// URL at "logfile"). In memory, 127.0.0.1, free port.
package stub.logupload;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST /logfile with the Authorization header equal to the configured value stores the part "file" under its file
 * name and answers {"stored":"&lt;name&gt;","size":&lt;bytes&gt;}; a wrong header gets 401, anything else 404.
 */
public class LogUploadServer {

    private final String auth;
    private HttpServer server;
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public LogUploadServer(String auth) {
        this.auth = auth;
    }

    public synchronized LogUploadServer start() throws IOException {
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

    /** The base URL, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The uploaded files by name. */
    public synchronized Map<String, byte[]> getFiles() {
        return new LinkedHashMap<>(files);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String answer = "{}";
        byte[] request = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().equals("/logfile")
                || contentType == null || !contentType.startsWith("multipart/form-data")) {
            status = 404;
        } else if (!auth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
        } else {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String name = null;
            byte[] content = null;
            String text = new String(request, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0 || !part.contains("name=\"file\"")) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                int f = headers.indexOf("filename=\"");
                name = f >= 0 ? headers.substring(f + 10, headers.indexOf('"', f + 10)) : "file";
                byte[] bytes = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                content = Arrays.copyOf(bytes, Math.max(0, bytes.length - 2));
            }
            if (content == null) {
                status = 400;
            } else {
                synchronized (this) {
                    files.put(name, content);
                }
                status = 200;
                answer = "{\"stored\":\"" + name + "\",\"size\":" + content.length + "}";
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
