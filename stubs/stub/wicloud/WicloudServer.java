package stub.wicloud;

import static stub.wicloud.WicloudState.map;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.Coercing;
import graphql.schema.GraphQLScalarType;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the wicloud GraphQL server (not served), bound to 127.0.0.1 on a free port:
 * V1 auth at /auth, V1 fiscal at /fiscal, V2 at /graphql (HTTP POST, and WebSocket with the
 * graphql-transport-ws protocol for the device authentication subscription). GraphQL is executed
 * by graphql-java over WicloudState. Each request is checked against the device headers
 * WICLOUD_DEVICE_ID and WICLOUD_DEVICE_SIGNATURE (SHA256withRSA, Base64URL): V1 signs the raw body,
 * V2 the string {"operationName":..,"variables":..,"query":..} with the query unescaped. It is
 * also the licence server and refuses every licence.
 */
public final class WicloudServer implements Closeable {

    static final String CONTEXT_DEVICE = "device";
    static final String CONTEXT_SIGNED_BY_KEY_IN_REQUEST = "signedByKeyInRequest";

    private static final ObjectMapper JSON = new ObjectMapper();

    private final WicloudState state = new WicloudState();
    private final MockWebServer server = new MockWebServer();
    private final GraphQL v1Auth;
    private final GraphQL v1Fiscal;
    private final GraphQL v2;
    final Map<String, DeviceAuthProcess> authProcesses = new ConcurrentHashMap<>();

    private WicloudServer() {
        WicloudV1Wiring v1 = new WicloudV1Wiring(state, this);
        v1Auth = v1.auth();
        v1Fiscal = v1.fiscal();
        v2 = new WicloudV2Wiring(state, this).build();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public static WicloudServer start() throws IOException {
        WicloudServer wicloud = new WicloudServer();
        wicloud.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return wicloud;
    }

    /** Base URL of the V1 services (the licence's wicloud service URL); paths /auth and /fiscal. */
    public String v1Url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** URL of the V2 service, for HTTP and WebSocket alike. */
    public String v2Url() {
        return v1Url() + "/graphql";
    }

    public WicloudState state() {
        return state;
    }

    /** Mails sent through the V2 mail service (kept, not delivered). */
    public int sentMails() {
        synchronized (state.sentMails) {
            return state.sentMails.size();
        }
    }

    /** The TSE usages taken (customer, TSE serial "tss", cash desk serial "client", type). */
    public List<Map<String, Object>> tseUsings() {
        synchronized (state.tseUsings) {
            return new ArrayList<>(state.tseUsings);
        }
    }

    /** How often a TSE usage was sent, taken or refused. */
    public int tseUsingRequests() {
        return state.tseUsingRequests.get();
    }

    /**
     * The customer's operator authorises the device that asked with this token: it is registered
     * with its key and the subscription reports AUTHORIZED.
     */
    public boolean authorizeDevice(String token, String customerId, String userId) {
        DeviceAuthProcess process = authProcesses.remove(token);
        if (process == null) {
            return false;
        }
        WicloudState.RegisteredDevice device = registerDevice(process.n, process.e, customerId, process.app, null);
        process.publish(map("device", map("id", device.id, "authorized", true), "grantedBy", map("id", userId), "status", "AUTHORIZED",
                "token", token, "callbackURL", process.callbackUrl, "authURL", process.authUrl), true);
        return true;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    WicloudState.RegisteredDevice registerDevice(String n, String e, String customerId, String app, String cashdeskNumber) {
        WicloudState.RegisteredDevice device = new WicloudState.RegisteredDevice(deviceId(n), n, e, customerId, app, cashdeskNumber);
        state.devices.put(device.id, device);
        return device;
    }

    DeviceAuthProcess startDeviceAuthentication(String app, Map<String, Object> key, String callbackUrl) {
        String token = UUID.randomUUID().toString().substring(0, 8);
        DeviceAuthProcess process = new DeviceAuthProcess((String) key.get("n"), (String) key.get("e"), app, callbackUrl,
                v1Url() + "/authorize?token=" + token);
        authProcesses.put(token, process);
        process.publish(map("device", null, "grantedBy", null, "status", "REQUESTED", "token", token, "callbackURL", callbackUrl,
                "authURL", process.authUrl), false);
        return process;
    }

    static String deviceId(String modulusBase64Url) {
        return modulusBase64Url.substring(0, 12);
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath().replaceAll("\\?.*", "");
        try {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade")) && path.equals("/graphql")) {
                return new MockResponse().setHeader("Sec-WebSocket-Protocol", "graphql-transport-ws")
                        .withWebSocketUpgrade(new WicloudWebSocket(v2));
            }
            if (!"POST".equals(request.getMethod())) {
                return new MockResponse().setResponseCode(405);
            }
            byte[] body = request.getBody().readByteArray();
            switch (path) {
                case "/auth":
                    return execute(v1Auth, request, body, new String(body, StandardCharsets.UTF_8));
                case "/fiscal":
                    return execute(v1Fiscal, request, body, new String(body, StandardCharsets.UTF_8));
                case "/graphql":
                    return execute(v2, request, body, v2SignedPayload(body));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(e.toString());
        }
    }

    private MockResponse execute(GraphQL graphQL, RecordedRequest request, byte[] body, String signedPayload) throws Exception {
        Map<String, Object> operation = JSON.readValue(body, LinkedHashMap.class);
        Map<String, Object> context = new LinkedHashMap<>();
        String deviceId = request.getHeader("WICLOUD_DEVICE_ID");
        String signature = request.getHeader("WICLOUD_DEVICE_SIGNATURE");
        if (deviceId != null && signature != null) {
            WicloudState.RegisteredDevice device = state.devices.get(deviceId);
            if (device != null && verify(device.n, device.e, signedPayload, signature)) {
                context.put(CONTEXT_DEVICE, device);
            }
            Map<String, Object> key = keyInRequest(operation);
            if (key != null && deviceId.equals(deviceId((String) key.get("n")))
                    && verify((String) key.get("n"), (String) key.get("e"), signedPayload, signature)) {
                context.put(CONTEXT_SIGNED_BY_KEY_IN_REQUEST, true);
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> variables = (Map<String, Object>) operation.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query((String) operation.get("query"))
                .operationName((String) operation.get("operationName"))
                .variables(variables != null ? variables : Map.of())
                .graphQLContext(context)
                .build();
        ExecutionResult result = graphQL.execute(input);
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(JSON.writeValueAsString(result.toSpecification()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> keyInRequest(Map<String, Object> operation) {
        Object variables = operation.get("variables");
        if (variables instanceof Map) {
            Object key = ((Map<String, Object>) variables).get("publicKey");
            if (key instanceof Map && ((Map<String, Object>) key).get("n") != null) {
                return (Map<String, Object>) key;
            }
        }
        return null;
    }

    /** The V2 payload: the body's operationName, its variables as sent and the query unescaped. */
    private static String v2SignedPayload(byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        String operationName = null;
        String variables = "";
        String query = null;
        try (JsonParser parser = new JsonFactory().createParser(text)) {
            parser.nextToken();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                JsonToken value = parser.nextToken();
                if ("variables".equals(name)) {
                    int start = (int) parser.currentTokenLocation().getCharOffset();
                    parser.skipChildren();
                    variables = text.substring(start, (int) parser.currentLocation().getCharOffset());
                } else if (value == JsonToken.VALUE_STRING && "operationName".equals(name)) {
                    operationName = parser.getText();
                } else if (value == JsonToken.VALUE_STRING && "query".equals(name)) {
                    query = parser.getText();
                } else {
                    parser.skipChildren();
                }
            }
        }
        return "{\"operationName\":\"" + operationName + "\",\"variables\":" + variables + ",\"query\":\"" + query + "\"}";
    }

    private static boolean verify(String n, String e, String payload, String signatureBase64Url) {
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(1, decoder.decode(n)), new BigInteger(1, decoder.decode(e))));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(payload.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(decoder.decode(signatureBase64Url));
        } catch (Exception ex) {
            return false;
        }
    }

    static GraphQLScalarType passThroughScalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object dataFetcherResult) {
                return dataFetcherResult;
            }

            @Override
            public Object parseValue(Object input) {
                return input;
            }

            @Override
            public Object parseLiteral(Object input) {
                return input instanceof graphql.language.StringValue ? ((graphql.language.StringValue) input).getValue() : input.toString();
            }
        }).build();
    }
}
