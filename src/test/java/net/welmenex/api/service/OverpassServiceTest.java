/*
 * Runs the Overpass service against a local recording server that returns one fixed OSM document.
 * It checks both the queries sent and how the XML is read into the schema classes, and that a
 * failing server is retried before the error reaches the caller.
 */
package net.welmenex.api.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.alsanor.osm.schema.OsmNode;
import de.alsanor.osm.schema.OsmRelation;
import de.alsanor.osm.schema.OsmRoot;
import de.alsanor.osm.schema.OsmWay;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.welmenex.api.geom.RectangularBoundingBox;
import net.welmenex.api.geom.SphericalPoint;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.rest.RestTemplateFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.HttpServerErrorException;

class OverpassServiceTest {

    /**
     * Has an origin attribute and a tag element that the schema does not map, so reading it shows
     * that such parts are skipped.
     */
    private static final String OSM = "<?xml version='1.0'?><osm><bound box='52.5,13.4,52.52,13.41' origin='test'/>"
            + "<node id='1' lat='52.51' lon='13.405'><tag k='name' v='a'/></node><node id='2' lat='52.515' lon='13.408'/>"
            + "<way id='7'><nd ref='1'/><nd ref='2'/></way><relation id='9'/></osm>";

    private static RecordingServer server;

    private static OverpassService service;

    @BeforeAll
    static void start() throws Exception {
        server = new RecordingServer("OVERPASS");
        service = new OverpassService(new RestTemplateFactory().getRestTemplate());
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @BeforeEach
    void clear() {
        server.requests.clear();
        // Each test starts from this answer; the retry test overrides it.
        server.answer(200, "application/osm3s+xml", OSM);
    }

    @Test
    void readsBoundingBox() {
        OsmRoot root = service.getOsmRoot(new RectangularBoundingBox( //
                new SphericalPoint(new SphericalLocation(52.5, 13.40528)), //
                new SphericalPoint(new SphericalLocation(52.52, 13.41))));
        // The box goes out west, south, east, north, rounded outward to three decimals and widened
        // by 0.001: 13.40528 floors to 13.405 and becomes 13.404, and 52.52 becomes 52.521. The
        // request is decoded because the brackets arrive URL-encoded.
        assertEquals("GET /api/xapi?*[bbox=13.404,52.499,13.411,52.521]",
                URLDecoder.decode(server.requests.get(0), StandardCharsets.UTF_8));
        assertEquals("52.5,13.4,52.52,13.41", root.getBound().getBox());
        // Index 1 is the second node element, so document order is kept.
        OsmNode node = root.getNodes().get(1);
        assertEquals(List.of(2L, 52.515, 13.408), List.of(node.getId(), node.getLat(), node.getLon()));
        assertEquals(2L, root.getWays().get(0).getNds().get(1).getRef());
    }

    @Test
    @SuppressWarnings("deprecation")
    void postsNodeAndWayQueries() {
        assertEquals(2, service.getOsmRootByNode(1).getNodes().size());
        List<Object> elements = service.getOsmByWay(7).getNodesAndRelationsAndWaies();
        // The adapter lists nodes, then relations, then ways, although the way comes before the
        // relation in the document.
        assertEquals(List.of(OsmNode.class, OsmNode.class, OsmRelation.class, OsmWay.class),
                elements.stream().map(Object::getClass).toList());
        // Node and way lookups POST Overpass XML queries to the interpreter path, and the way
        // query also recurses to the way's nodes.
        assertEquals(List.of("POST /api/interpreter <id-query type='node' ref='1'/><print/>",
                "POST /api/interpreter <union><id-query type='way' ref='7'/><recurse type='way-node'/></union><print/>"),
                server.requests);
    }

    @Test
    void retriesFailingServerThenThrows() {
        server.answer(500, "text/plain", "down");
        assertThrows(HttpServerErrorException.class, () -> service.getOsmRootByNode(1));
        // Four recorded requests means one call plus three retries, after which the 500 surfaces
        // as HttpServerErrorException.
        assertEquals(4, server.requests.size());
    }
}
