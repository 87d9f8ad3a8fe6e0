/*
 * Stand-in for the remote coordinates service (logical host COORDINATES), which can't be reached
 * here. It serves the four routes that RemoteCoordinatesService calls and converts with one plain
 * projection, the same for every world: BLOCKS_PER_DEGREE blocks make one degree, x runs with the
 * longitude and z against the latitude. A sample list it cannot read is answered with 400.
 *
 * Start: java stubs/CoordinatesStub.java [port]   (port 8081 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

public class CoordinatesStub {

    static final double BLOCKS_PER_DEGREE = 100000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v1/", CoordinatesStub::handle);
        server.start();
        System.out.println("Coordinates stand-in listening on localhost:" + port);
    }

    /**
     * /api/v1/world/{world} takes x,z pairs and answers latitude,longitude pairs;
     * /api/v1/{world}/world takes latitude,longitude pairs and answers x,z pairs.
     */
    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        String samples = "GET".equals(exchange.getRequestMethod())
                ? (query != null && query.startsWith("samples=") ? query.substring(8) : "")
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replaceAll("[\\[\\]\\s]", "");
        boolean toSpherical = path.length == 5 && path[3].equals("world");
        if (!toSpherical && !(path.length == 5 && path[4].equals("world"))) {
            answer(exchange, 404, "text/plain", "no such route");
            return;
        }
        StringJoiner result = new StringJoiner(",", "[", "]");
        try {
            String[] values = samples.split(",");
            if (values.length % 2 != 0) {
                throw new NumberFormatException("odd number of samples");
            }
            for (int i = 0; i < values.length; i += 2) {
                double first = Double.parseDouble(values[i]);
                double second = Double.parseDouble(values[i + 1]);
                if (toSpherical) {
                    result.add(String.valueOf(-second / BLOCKS_PER_DEGREE)).add(String.valueOf(first / BLOCKS_PER_DEGREE));
                } else {
                    result.add(String.valueOf(Math.round(second * BLOCKS_PER_DEGREE))).add(String.valueOf(Math.round(-first * BLOCKS_PER_DEGREE)));
                }
            }
        } catch (NumberFormatException exception) {
            answer(exchange, 400, "text/plain", "cannot read samples: " + samples);
            return;
        }
        answer(exchange, 200, "application/json", result.toString());
    }

    static void answer(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
