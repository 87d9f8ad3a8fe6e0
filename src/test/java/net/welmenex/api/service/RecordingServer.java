/*
 * Serves as a local HTTP endpoint for service tests. It records each request as method, URI and
 * body in one string and returns whatever status, content type and body answer last set. Creating
 * it redirects the named logical hosts to its port through system properties.
 */
package net.welmenex.api.service;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * HTTP server on a free local port that records each request and gives one set answer to all.
 */
class RecordingServer {

    /**
     * Copy-on-write, because the server thread adds entries while the test thread reads and clears
     * the list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Volatile, since the test thread sets the answer and the server thread reads it.
     */
    private volatile int status;

    private volatile String contentType;

    private volatile String body;

    private final HttpServer server;

    /**
     * Starts the server and points the given logical hosts at it.
     */
    RecordingServer(String... hosts) throws IOException {
        // Port 0 lets the system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // trim drops the trailing space when the body is empty, giving entries such as a bare
            // GET line.
            requests.add((exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request).trim());
            // body is null until answer is first called, so answer has to come before any request.
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", contentType);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        for (String host : hosts) {
            // The route planner reads these properties on each request, so later calls reach this
            // port.
            System.setProperty("host." + host, "localhost:" + server.getAddress().getPort());
        }
    }

    void answer(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    void stop() {
        server.stop(0);
    }
}
