package stub.wicloud;

import static stub.wicloud.WicloudState.map;

import com.fasterxml.jackson.databind.ObjectMapper;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Stand-in for the wicloud server (not served): the graphql-transport-ws side of one WebSocket
 * (connection_init/ack, ping/pong, subscribe/next/error/complete), executing each subscription with
 * graphql-java.
 */
final class WicloudWebSocket extends WebSocketListener {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final GraphQL graphQL;
    private final Map<String, Subscription> running = new ConcurrentHashMap<>();

    WicloudWebSocket(GraphQL graphQL) {
        this.graphQL = graphQL;
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> message = JSON.readValue(text, Map.class);
            String type = (String) message.get("type");
            String id = (String) message.get("id");
            // Unlike the graphql-transport-ws protocol, a repeated connection_init is acked again,
            // a subscribe is run without an earlier ack, a reused id is not refused, and a message
            // of an unknown type is ignored instead of closing the socket with 4400.
            if ("connection_init".equals(type)) {
                send(socket, map("type", "connection_ack"));
            } else if ("ping".equals(type)) {
                send(socket, map("type", "pong"));
            } else if ("subscribe".equals(type)) {
                subscribe(socket, id, WicloudV2Loyalty.cast(message.get("payload")));
            } else if ("complete".equals(type)) {
                Subscription subscription = running.remove(id);
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        } catch (Exception e) {
            socket.close(4400, e.getMessage());
        }
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        running.values().forEach(Subscription::cancel);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        running.values().forEach(Subscription::cancel);
    }

    private void subscribe(WebSocket socket, String id, Map<String, Object> payload) {
        @SuppressWarnings("unchecked")
        Map<String, Object> variables = (Map<String, Object>) payload.get("variables");
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) payload.get("query"))
                .operationName((String) payload.get("operationName"))
                .variables(variables != null ? variables : Map.of())
                .build());
        if (!(result.getData() instanceof Publisher)) {
            send(socket, map("id", id, "type", "error", "payload", result.toSpecification().getOrDefault("errors", List.of())));
            return;
        }
        Publisher<ExecutionResult> events = result.getData();
        events.subscribe(new Subscriber<ExecutionResult>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                running.put(id, subscription);
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(ExecutionResult event) {
                send(socket, map("id", id, "type", "next", "payload", event.toSpecification()));
            }

            @Override
            public void onError(Throwable t) {
                running.remove(id);
                send(socket, map("id", id, "type", "error", "payload", List.of(map("message", String.valueOf(t.getMessage())))));
            }

            @Override
            public void onComplete() {
                running.remove(id);
                send(socket, map("id", id, "type", "complete"));
            }
        });
    }

    private static void send(WebSocket socket, Map<String, Object> message) {
        try {
            socket.send(JSON.writeValueAsString(message));
        } catch (Exception e) {
            socket.close(1011, e.getMessage());
        }
    }
}
