package stub.wicloud;

import static stub.wicloud.WicloudState.map;

import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.Map;

/**
 * Stand-in for the wicloud V1 server (not served): the auth endpoint (device session by
 * timestamp, registration by token, user login) and the fiscal endpoint (fiskaly TSE and sign API
 * access). Requests are signed over their body; WicloudServer checks the signature.
 */
final class WicloudV1Wiring {

    private static final long SESSION_CLOCK_SKEW_SECONDS = 300;

    private final WicloudState state;
    private final WicloudServer server;

    WicloudV1Wiring(WicloudState state, WicloudServer server) {
        this.state = state;
        this.server = server;
    }

    GraphQL auth() {
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t.dataFetcher("deviceSession", this::deviceSession))
                .type("Mutation", t -> t
                        .dataFetcher("addDeviceByToken", this::addDeviceByToken)
                        .dataFetcher("addDeviceRemotely", env -> {
                            if (!state.customers.containsKey(env.<String>getArgument("customer"))) {
                                throw new IllegalArgumentException("Kunde ist unbekannt");
                            }
                            return state.nextId("request");
                        })
                        .dataFetcher("login", env -> {
                            Map<String, Object> user = state.users.get(env.<String>getArgument("email"));
                            boolean ok = user != null && user.get("password").equals(env.getArgument("password"));
                            return map("user", ok ? map("id", user.get("id")) : null);
                        })
                        .dataFetcher("logout", env -> true))
                .build();
        return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(WicloudSchemas.V1_AUTH), wiring)).build();
    }

    GraphQL fiscal() {
        TypeResolver byType = env -> {
            Map<String, Object> object = env.getObject();
            return (GraphQLObjectType) env.getSchema().getType((String) object.get("__type"));
        };
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t.dataFetcher("getTSEConfig", this::tseConfig).dataFetcher("getServiceAuth", this::serviceAuth))
                .type("TSEConfigResponse", t -> t.typeResolver(byType))
                .type("Error", t -> t.typeResolver(byType))
                .type("TSE", t -> t.typeResolver(byType))
                .type("DefaultTSE", t -> t.typeResolver(byType))
                .type("ServiceAuth", t -> t.typeResolver(byType))
                .build();
        return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(WicloudSchemas.V1_FISCAL), wiring)).build();
    }

    private WicloudState.RegisteredDevice device(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get(WicloudServer.CONTEXT_DEVICE);
    }

    private Object deviceSession(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = device(env);
        if (device == null) {
            throw new IllegalStateException("Gerät ist nicht registriert oder die Signatur ist ungültig");
        }
        long timestamp = env.<Integer>getArgument("timestamp");
        if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > SESSION_CLOCK_SKEW_SECONDS) {
            throw new IllegalStateException("Zeitstempel weicht zu weit von der Serverzeit ab");
        }
        return map("customer", device.customerId, "app", device.app, "id", device.id);
    }

    private Object addDeviceByToken(DataFetchingEnvironment env) {
        String customerId = state.registrationTokens.remove(env.<String>getArgument("token"));
        if (customerId == null || !Boolean.TRUE.equals(env.getGraphQlContext().get(WicloudServer.CONTEXT_SIGNED_BY_KEY_IN_REQUEST))) {
            return false;
        }
        Map<String, Object> key = env.getArgument("publicKey");
        server.registerDevice((String) key.get("n"), (String) key.get("e"), customerId, env.getArgument("app"), null);
        return true;
    }

    private Object tseConfig(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = device(env);
        if (device == null) {
            return map("__type", "UnauthorizedError", "message", "Gerät ist nicht registriert oder die Signatur ist ungültig");
        }
        Map<String, Object> tse = state.tseConfigs.get(env.<String>getArgument("cashdeskserial"));
        if (tse == null) {
            return map("__type", "NoClientFoundError", "message", "Keine TSE für Kasse " + env.getArgument("cashdeskserial"));
        }
        Map<String, Object> fiskalyTse = map("__type", "FiskalyTSE", "manufacturer", "FISKALY", "certificate", tse.get("certificate"),
                "serialNumber", tse.get("serialNumber"), "sigAlgo", "ecdsa-plain-SHA256", "sigTimestampFormat", "unixTime",
                "publicKey", tse.get("publicKey"), "tssId", tse.get("tssID"), "clientId", tse.get("clientID"));
        return map("__type", "TSEConfig", "tse", fiskalyTse, "serviceAuth", bearer((String) tse.get("serviceEndpoint")));
    }

    private Object serviceAuth(DataFetchingEnvironment env) {
        WicloudState.RegisteredDevice device = device(env);
        Map<String, Object> organisation = state.organisations.get(env.<String>getArgument("organisationId"));
        if (device == null || organisation == null || !device.customerId.equals(organisation.get("customerID"))) {
            throw new IllegalStateException("Kein Zugriff auf die Organisation " + env.getArgument("organisationId"));
        }
        return bearer((String) organisation.get("serviceEndpoint"));
    }

    private Map<String, Object> bearer(String endpoint) {
        int n = state.sequence.incrementAndGet();
        return map("name", "FISKALY_SIGN_API", "serviceendpoint", endpoint, "authType", "BEARER",
                "serviceAuth", map("__type", "BearerServiceAuth", "accessToken", "access-" + n, "refreshToken", "refresh-" + n));
    }
}
