package stub.wicloud;

import static stub.wicloud.WicloudState.map;
import static stub.wicloud.WicloudV2Wiring.list;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wicloud V2 server (not served): mail profiles (basic SMTP), their assignment
 * to apps and sending. A sent mail is kept in memory (WicloudServer.sentMails), not delivered.
 */
final class WicloudV2Mail {

    private final WicloudState state;
    private final WicloudV2Wiring v2;

    WicloudV2Mail(WicloudState state, WicloudV2Wiring v2) {
        this.state = state;
        this.v2 = v2;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("MailQuery", t -> t
                .dataFetcher("auths", env -> {
                    String customerId = v2.customer(env, env.getArgument("customerID"));
                    List<Map<String, Object>> auths = new ArrayList<>();
                    for (Map<String, Object> auth : state.mailAuths.values()) {
                        if (customerId.equals(WicloudV2Loyalty.cast(auth.get("mailauth")).get("customerID"))) {
                            auths.add(WicloudV2Loyalty.cast(auth.get("mailauth")));
                        }
                    }
                    return auths;
                })
                .dataFetcher("basic", env -> profile(env, env.getArgument("mailauthID"), "BASIC"))
                .dataFetcher("msoauth2code", env -> profile(env, env.getArgument("mailauthID"), "MSOAUTH2CODE"))
                .dataFetcher("appAssignments", env -> {
                    String customerId = v2.customer(env, env.getArgument("customerID"));
                    List<Map<String, Object>> result = new ArrayList<>();
                    synchronized (state.appAssignments) {
                        for (Map<String, Object> assignment : state.appAssignments) {
                            if (customerId.equals(WicloudV2Loyalty.cast(assignment.get("mailauth")).get("customerID"))
                                    && env.getArgument("appname").equals(assignment.get("appname"))) {
                                result.add(assignment);
                            }
                        }
                    }
                    return result;
                }));
        wiring.type("MailMutation", t -> t
                .dataFetcher("authBasic", this::authBasic)
                .dataFetcher("send", this::send)
                .dataFetcher("assignApp", env -> {
                    Map<String, Object> profile = profile(env, env.getArgument("mailauthID"), null);
                    Map<String, Object> assignment = map("mailauth", profile.get("mailauth"), "appname", env.getArgument("appname"),
                            "appscope", env.getArgument("appscope"), "createdAt", WicloudState.now());
                    synchronized (state.appAssignments) {
                        state.appAssignments.add(assignment);
                    }
                    return assignment;
                })
                .dataFetcher("unassignApp", env -> {
                    Map<String, Object> profile = profile(env, env.getArgument("mailauthID"), null);
                    synchronized (state.appAssignments) {
                        return state.appAssignments.removeIf(a -> a.get("mailauth") == profile.get("mailauth")
                                && env.getArgument("appname").equals(a.get("appname")) && env.getArgument("appscope").equals(a.get("appscope")));
                    }
                }));
    }

    private Map<String, Object> profile(DataFetchingEnvironment env, String mailauthId, String type) {
        String customerId = v2.device(env).customerId;
        Map<String, Object> profile = state.mailAuths.get(mailauthId);
        if (profile == null || !customerId.equals(WicloudV2Loyalty.cast(profile.get("mailauth")).get("customerID"))
                || (type != null && !type.equals(WicloudV2Loyalty.cast(profile.get("mailauth")).get("type")))) {
            throw new IllegalArgumentException("Mailprofil " + mailauthId + " ist unbekannt");
        }
        return profile;
    }

    private Object authBasic(DataFetchingEnvironment env) {
        String customerId = v2.customer(env, env.getArgument("customerID"));
        String id = state.nextId("mailauth");
        Map<String, Object> mailauth = map("id", id, "customerID", customerId, "profileName", env.getArgument("profileName"),
                "profileDescription", env.getArgument("profileDescription"), "type", "BASIC");
        String now = WicloudState.now();
        Map<String, Object> profile = map("mailauth", mailauth, "host", env.getArgument("host"), "port", env.getArgument("port"),
                "protocol", env.getArgument("protocol"), "tls", env.getArgument("tls"), "username", env.getArgument("username"),
                "pwd", env.getArgument("pwd"), "fromEmail", env.getArgument("fromEmail"), "fromAlias", env.getArgument("fromAlias"),
                "createdAt", now, "updatedAt", now, "deletedAt", null);
        state.mailAuths.put(id, profile);
        return profile;
    }

    private Object send(DataFetchingEnvironment env) {
        Map<String, Object> profile = profile(env, env.getArgument("mailauthID"), null);
        Map<String, Object> mail = env.getArgument("mail");
        if (list(mail.get("toRecipients")).isEmpty()) {
            throw new IllegalArgumentException("Die Mail hat keinen Empfänger");
        }
        synchronized (state.sentMails) {
            state.sentMails.add(map("from", profile.get("fromEmail"), "mail", mail));
        }
        return true;
    }
}
