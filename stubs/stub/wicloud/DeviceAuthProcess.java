/*
 * Keeps every event of one device authentication and replays them to each subscriber through its
 * own Drain, so a late subscriber still receives all earlier events from the first one. publish
 * appends under the process lock and then runs every drain. A drain signals only as far as the
 * subscriber's requested demand reaches, and completes after the last event is delivered.
 */
package stub.wicloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Stand-in for the wicloud server (not served): one device authentication, started by the
 * AutenticateDevice subscription. It publishes REQUESTED with the token at once and AUTHORIZED
 * when an operator authorises the token (WicloudServer.authorizeDevice); then it completes.
 */
final class DeviceAuthProcess implements Publisher<Map<String, Object>> {

    final String n;
    final String e;
    final String app;
    final String callbackUrl;
    final String authUrl;

    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<Drain> subscriptions = new ArrayList<>();
    private boolean complete;

    DeviceAuthProcess(String n, String e, String app, String callbackUrl, String authUrl) {
        this.n = n;
        this.e = e;
        this.app = app;
        this.callbackUrl = callbackUrl;
        this.authUrl = authUrl;
    }

    void publish(Map<String, Object> event, boolean last) {
        List<Drain> current;
        synchronized (this) {
            events.add(event);
            complete = last;
            current = new ArrayList<>(subscriptions);
        }
        for (Drain drain : current) {
            drain.run();
        }
    }

    @Override
    public void subscribe(Subscriber<? super Map<String, Object>> subscriber) {
        Drain drain = new Drain(subscriber);
        synchronized (this) {
            subscriptions.add(drain);
        }
        subscriber.onSubscribe(drain);
        drain.run();
    }

    /** Hands the events to one subscriber as far as it asked for them. */
    private final class Drain implements Subscription {
        private final Subscriber<? super Map<String, Object>> subscriber;
        private long demand;
        private int next;
        private boolean done;
        private boolean draining;

        Drain(Subscriber<? super Map<String, Object>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void request(long count) {
            synchronized (DeviceAuthProcess.this) {
                demand += count;
            }
            run();
        }

        @Override
        public void cancel() {
            synchronized (DeviceAuthProcess.this) {
                done = true;
            }
        }

        /** One thread at a time signals (reactive streams 1.3); a caller meanwhile leaves its work to it. */
        void run() {
            synchronized (DeviceAuthProcess.this) {
                if (draining) {
                    return;
                }
                draining = true;
            }
            while (true) {
                Map<String, Object> event = null;
                boolean finish = false;
                synchronized (DeviceAuthProcess.this) {
                    if (done) {
                        return;
                    }
                    if (next < events.size() && demand > 0) {
                        event = events.get(next++);
                        demand--;
                    } else if (complete && next >= events.size()) {
                        done = true;
                        finish = true;
                    } else {
                        draining = false;
                    }
                }
                if (event != null) {
                    subscriber.onNext(event);
                } else {
                    if (finish) {
                        subscriber.onComplete();
                    }
                    return;
                }
            }
        }
    }
}
