/*
 * Stand-in for the OverpassAPI (logical host OVERPASS), which can't be reached here. It answers
 * the queries that OverpassService sends from the nodes and ways of an OSM XML file:
 *   GET  /api/xapi?*[bbox=west,south,east,north]  the nodes inside the box and the ways that use
 *        one of them, with those ways' nodes, under a <bound>;
 *   POST /api/interpreter  one node by id, or one way by id with its nodes (the <union> form).
 * An id that is not in the file gives an empty <osm>; a query it cannot read, a 400.
 *
 * Start: java stubs/OverpassStub.java [port] [file]   (8082 and stubs/overpass.osm by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OverpassStub {

    static final Pattern BBOX = Pattern.compile("\\*\\[bbox=([^,]+),([^,]+),([^,]+),([^,]+)\\]");

    static final Pattern NODE = Pattern.compile("<id-query type='node' ref='(\\d+)'/><print/>");

    static final Pattern WAY = Pattern.compile("<union><id-query type='way' ref='(\\d+)'/><recurse type='way-node'/></union><print/>");

    static final Map<Long, Element> NODES = new LinkedHashMap<>();

    static final Map<Long, Element> WAYS = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        File file = new File(args.length > 1 ? args[1] : "stubs/overpass.osm");
        Element osm = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        read(osm.getElementsByTagName("node"), NODES);
        // Only node and way elements are indexed and served, so relations in the file never
        // appear, whereas the real xapi * query also returns relations.
        read(osm.getElementsByTagName("way"), WAYS);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/xapi", OverpassStub::xapi);
        server.createContext("/api/interpreter", OverpassStub::interpreter);
        server.start();
        System.out.println("Overpass stand-in listening on localhost:" + port + " with " + NODES.size() + " nodes and "
                + WAYS.size() + " ways from " + file);
    }

    static void read(NodeList elements, Map<Long, Element> byId) {
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            byId.put(Long.parseLong(element.getAttribute("id")), element);
        }
    }

    static List<Long> refs(Element way) {
        List<Long> refs = new ArrayList<>();
        NodeList nds = way.getElementsByTagName("nd");
        for (int i = 0; i < nds.getLength(); i++) {
            refs.add(Long.parseLong(((Element) nds.item(i)).getAttribute("ref")));
        }
        return refs;
    }

    static void xapi(HttpExchange exchange) throws IOException {
        Matcher matcher = BBOX.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        double[] box = new double[4];
        try {
            // Only the exact *[bbox=...] form is read; the real xapi also takes other element
            // types and tag predicates, which this stub answers with 400.
            if (!matcher.matches()) {
                throw new NumberFormatException();
            }
            for (int i = 0; i < 4; i++) {
                box[i] = Double.parseDouble(matcher.group(i + 1));
            }
        } catch (NumberFormatException exception) {
            answer(exchange, 400, "cannot read query: " + exchange.getRequestURI().getQuery());
            return;
        }
        Set<Long> nodes = new LinkedHashSet<>();
        NODES.forEach((id, node) -> {
            double lon = Double.parseDouble(node.getAttribute("lon"));
            double lat = Double.parseDouble(node.getAttribute("lat"));
            if (box[0] <= lon && lon <= box[2] && box[1] <= lat && lat <= box[3]) {
                nodes.add(id);
            }
        });
        Set<Long> ways = new LinkedHashSet<>();
        WAYS.forEach((id, way) -> {
            if (refs(way).stream().anyMatch(nodes::contains)) {
                ways.add(id);
            }
        });
        ways.forEach(id -> nodes.addAll(refs(WAYS.get(id))));
        String bound = String.format("<bound box=\"%s,%s,%s,%s\" origin=\"OverpassStub\"/>", box[1], box[0], box[3], box[2]);
        answer(exchange, 200, osm(bound, nodes, ways));
    }

    static void interpreter(HttpExchange exchange) throws IOException {
        String query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // Only these two exact query texts, with single quotes and no spaces, are recognised; the
        // real Overpass interpreter parses any valid query, so an equivalent query written
        // otherwise gets 400 here.
        Matcher node = NODE.matcher(query);
        Matcher way = WAY.matcher(query);
        Set<Long> nodes = new LinkedHashSet<>();
        Set<Long> ways = new LinkedHashSet<>();
        if (node.matches()) {
            nodes.add(Long.parseLong(node.group(1)));
        } else if (way.matches()) {
            long id = Long.parseLong(way.group(1));
            if (WAYS.containsKey(id)) {
                ways.add(id);
                nodes.addAll(refs(WAYS.get(id)));
            }
        } else {
            answer(exchange, 400, "cannot read query: " + query);
            return;
        }
        answer(exchange, 200, osm("", nodes, ways));
    }

    /**
     * Writes the nodes and ways that the file holds, in the file's form, under one osm element.
     */
    static String osm(String bound, Set<Long> nodes, Set<Long> ways) {
        // No note or meta element is written, unlike real Overpass output, which carries them
        // ahead of the data.
        StringWriter out = new StringWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<osm version=\"0.6\">");
        out.append(bound);
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Long id : nodes) {
                if (NODES.containsKey(id)) {
                    transformer.transform(new DOMSource(NODES.get(id)), new StreamResult(out));
                }
            }
            for (Long id : ways) {
                transformer.transform(new DOMSource(WAYS.get(id)), new StreamResult(out));
            }
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
        return out.append("</osm>\n").toString();
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", status == 200 ? "application/osm3s+xml" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
