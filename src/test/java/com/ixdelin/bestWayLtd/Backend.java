/*
 * Serves tests as the app's backend. The constructor starts a MockWebServer and points api.host at
 * it, answer and delay script the replies, each request is logged, and close undoes both.
 */
package com.ixdelin.bestWayLtd;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MockWebServer playing both servers, reached through the api.host setting. */
public class Backend extends Dispatcher {

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the full path, "/api/" plus the name given to answer; read on the server's threads.
     */
    private final Map<String, Deque<String>> answers = new ConcurrentHashMap<>();
    /**
     * Guarded by this object's lock, since dispatch runs on server threads while the test calls
     * requests.
     */
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    public Backend() throws IOException {
        server.setDispatcher(this);
        server.start();
        // Set after start, because the port is known only once the server listens.
        System.setProperty("api.host", server.getHostName() + ":" + server.getPort());
    }

    /** Answers path with these bodies in turn; the last one stays. */
    public Backend answer(String path, String... bodies) {
        // Replaces any earlier script for that path, as CheckoutTest does between rounds.
        answers.put("/api/" + path, new ArrayDeque<>(Arrays.asList(bodies)));
        return this;
    }

    /** Holds back each request whose "path body" holds part, before it takes its answer. */
    public Backend delay(String part, long millis) {
        delays.put(part, millis);
        return this;
    }

    /** "path body" of every request so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        // substring(5) drops the leading "/api/", so a post to /api/order is logged as "order
        // product_id=...".
        String line = request.getPath().substring(5) + " " + request.getBody().readUtf8();
        synchronized (this) {
            requests.add(line);
        }
        for (Map.Entry<String, Long> delay : delays.entrySet()) {
            // Every matching part adds its sleep, so two matches wait for the sum before the
            // answer is chosen.
            if (line.contains(delay.getKey())) Thread.sleep(delay.getValue());
        }
        Deque<String> bodies = answers.get(request.getPath());
        if (bodies == null) return new MockResponse().setResponseCode(404);
        // With bodies A and B, the first request gets A and every later one gets B, since the last
        // body is peeked, not polled.
        String body = bodies.size() > 1 ? bodies.poll() : bodies.peek();
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    public void close() throws IOException {
        System.clearProperty("api.host");
        server.shutdown();
    }
}
