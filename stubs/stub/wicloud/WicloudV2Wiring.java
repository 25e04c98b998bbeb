package stub.wicloud;

import static stub.wicloud.WicloudState.map;

import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wicloud V2 server (not served): the data fetchers of the merged V2 schema.
 * Every operation runs for the device that signed the request (WicloudServer checks the
 * signature); an unsigned or unknown device gets an error, and so does the licence query, always.
 */
final class WicloudV2Wiring {

    private final WicloudState state;
    private final WicloudServer server;

    WicloudV2Wiring(WicloudState state, WicloudServer server) {
        this.state = state;
        this.server = server;
    }

    GraphQL build() {
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(WicloudServer.passThroughScalar("DateTime"))
                .scalar(WicloudServer.passThroughScalar("Time"))
                .scalar(WicloudServer.passThroughScalar("Any"));
        DataFetcher<Object> namespace = env -> map();
        wiring.type("Query", t -> t.dataFetcher("auth", namespace).dataFetcher("coupon", namespace)
                .dataFetcher("customercard", namespace).dataFetcher("fiskaly", namespace).dataFetcher("mail", namespace));
        wiring.type("Mutation", t -> t.dataFetcher("auth", namespace).dataFetcher("cashdesk", namespace).dataFetcher("coupon", namespace)
                .dataFetcher("customercard", namespace).dataFetcher("fiskaly", namespace).dataFetcher("mail", namespace));
        wiring.type("AuthQuery", t -> t.dataFetcher("device", namespace));
        wiring.type("AuthMutation", t -> t.dataFetcher("device", namespace));
        wiring.type("FiskalyQuery", t -> t.dataFetcher("tse", namespace).dataFetcher("scu", namespace));
        wiring.type("FiskalyMutation", t -> t.dataFetcher("fiskalySubmission", namespace));
        wiring.type("DeviceQuery", t -> t.dataFetcher("deviceSession", this::deviceSession));
        wiring.type("Device", t -> t.dataFetcher("activeModules", env -> {
            throw new IllegalStateException("Keine Lizenz für dieses Gerät");
        }));
        wiring.type("DeviceMutation", t -> t.dataFetcher("addByToken", this::addByToken));
        wiring.type("Subscription", t -> t.dataFetcher("authenticateDevice", env ->
                server.startDeviceAuthentication(env.getArgument("app"), env.getArgument("publicKey"), env.getArgument("callbackURL"))));
        wiring.type("CashdeskMutation", t -> t.dataFetcher("addCashdesk", this::addCashdesk));
        wiring.type("FiskalyTSEQuery", t -> t.dataFetcher("tseConfig", this::tseConfig));
        wiring.type("FiskalySCUQuery", t -> t.dataFetcher("scuConfig", this::scuConfig));
        wiring.type("ServiceAuthResponse", t -> t.dataFetcher("serviceAuth", this::serviceAuth));
        wiring.type("FiskalySubmissionMutation", t -> t.dataFetcher("addTSEUsing", this::addTSEUsing));
        new WicloudV2Loyalty(state, this).wire(wiring);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(WicloudSchemas.V2), wiring.build());
        return GraphQL.newGraphQL(schema).build();
    }

    /** The registered device that signed this request, or an error. */
    WicloudState.RegisteredDevice device(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = env.getGraphQlContext().get(WicloudServer.CONTEXT_DEVICE);
        if (device == null) {
            throw new IllegalStateException("Gerät ist nicht registriert oder die Signatur ist ungültig");
        }
        return device;
    }

    /** The device's customer; a customerID argument of another customer is refused. */
    String customer(DataFetchingEnvironment env, String customerId) {
        String own = device(env).customerId;
        if (customerId != null && !own.equals(customerId)) {
            throw new IllegalStateException("Kein Zugriff auf Kunde " + customerId);
        }
        return own;
    }

    private Object deviceSession(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = device(env);
        return map("id", device.id, "authorized", true, "app", device.app, "cashdeskNumber", device.cashdeskNumber,
                "customer", state.customers.get(device.customerId));
    }

    private Object addByToken(DataFetchingEnvironment env) {
        String token = env.getArgument("token");
        String customerId = state.registrationTokens.remove(token);
        if (customerId == null) {
            throw new IllegalArgumentException("Token ist ungültig oder schon verwendet");
        }
        Map<String, Object> key = env.getArgument("publicKey");
        if (!Boolean.TRUE.equals(env.getGraphQlContext().get(WicloudServer.CONTEXT_SIGNED_BY_KEY_IN_REQUEST))) {
            throw new IllegalStateException("Signatur passt nicht zum übergebenen Schlüssel");
        }
        WicloudState.RegisteredDevice device = server.registerDevice((String) key.get("n"), (String) key.get("e"), customerId,
                env.getArgument("app"), env.getArgument("cashdeskNumber"));
        return map("id", device.id, "customer", map("id", customerId));
    }

    private Object addCashdesk(DataFetchingEnvironment env) {
        String customerId = customer(env, env.getArgument("customerID"));
        String serial = env.getArgument("serialNumber");
        String now = WicloudState.now();
        Map<String, Object> existing = state.cashdesks.get(serial);
        Map<String, Object> cashdesk = map("customerID", customerId, "cashdeskNumber", env.getArgument("cashdeskNumber"),
                "createdAt", existing != null ? existing.get("createdAt") : now, "updatedAt", now, "deletedAt", null,
                "customerTSEType", state.tseConfigs.containsKey(serial) ? "FISKALYClOUD" : "HARDWARE");
        state.cashdesks.put(serial, cashdesk);
        return cashdesk;
    }

    private Object tseConfig(DataFetchingEnvironment env) {
        device(env);
        String serial = env.getArgument("cashdeskserial");
        Map<String, Object> tse = state.tseConfigs.get(serial);
        if (tse == null) {
            throw new IllegalArgumentException("Keine TSE für Kasse " + serial);
        }
        Map<String, Object> fiskalyTse = map("manufacturer", "FISKALY", "certificate", tse.get("certificate"),
                "serialNumber", tse.get("serialNumber"), "sigAlgo", "ecdsa-plain-SHA256", "sigTimestampFormat", "unixTime",
                "publicKey", tse.get("publicKey"), "tssID", tse.get("tssID"));
        return map("clientID", tse.get("clientID"), "tse", fiskalyTse, "serviceAuth", map("serviceEndpoint", tse.get("serviceEndpoint"), "key", serial));
    }

    private Object scuConfig(DataFetchingEnvironment env) {
        device(env);
        String serial = env.getArgument("cashdeskserial");
        Map<String, Object> scu = state.scuConfigs.get(serial);
        if (scu == null) {
            throw new IllegalArgumentException("Keine SCU für Kasse " + serial);
        }
        return map("cashRegister", map("id", scu.get("cashRegister")), "scu", map("scuID", scu.get("scuID")),
                "serviceAuth", map("serviceEndpoint", scu.get("serviceEndpoint"), "key", serial));
    }

    /** Bearer tokens of the sign API: a new pair on forceRefresh, else the pair issued last. */
    private Object serviceAuth(DataFetchingEnvironment env) {
        Map<String, Object> source = env.getSource();
        String key = "tokens-" + source.get("key");
        Map<String, Object> holder = state.tseConfigs.computeIfAbsent(key, k -> new LinkedHashMap<>());
        synchronized (holder) {
            if (Boolean.TRUE.equals(env.getArgument("forceRefresh")) || holder.isEmpty()) {
                int n = state.sequence.incrementAndGet();
                holder.put("accessToken", "access-" + n);
                holder.put("refreshToken", "refresh-" + n);
            }
            return new LinkedHashMap<>(holder);
        }
    }

    private Object addTSEUsing(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = device(env);
        Map<String, Object> tss = env.getArgument("externalTSS");
        Map<String, Object> client = env.getArgument("client");
        state.tseUsingRequests.incrementAndGet();
        synchronized (state.tseUsings) {
            for (Map<String, Object> using : state.tseUsings) {
                if (tss.get("serialNumber").equals(using.get("tss")) && client.get("serialNumber").equals(using.get("client"))) {
                    return false;
                }
            }
            state.tseUsings.add(map("customerID", device.customerId, "tss", tss.get("serialNumber"), "client", client.get("serialNumber"),
                    "type", tss.get("type")));
        }
        return true;
    }

    static List<Map<String, Object>> list(Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (value != null) {
            for (Object item : (List<?>) value) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) item;
                list.add(map);
            }
        }
        return list;
    }
}
