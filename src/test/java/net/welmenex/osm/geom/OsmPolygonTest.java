/*
 * Parses a closed square way from inline OSM XML and checks that OsmPolygon treats a rectangle
 * within its area as inside, while OsmPolyline needs the rectangle to reach its line.
 */
package net.welmenex.osm.geom;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.alsanor.osm.schema.OsmRoot;

import java.io.StringReader;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;

class OsmPolygonTest {

    /**
     * Corners at 0 and 10 in latitude and longitude; node 1 repeats at the end to close the way.
     */
    private static final String SQUARE = "<osm><node id='1' lat='0' lon='0'/><node id='2' lat='0' lon='10'/>"
            + "<node id='3' lat='10' lon='10'/><node id='4' lat='10' lon='0'/>"
            + "<way id='5'><nd ref='1'/><nd ref='2'/><nd ref='3'/><nd ref='4'/><nd ref='1'/></way></osm>";

    @Test
    void polygonCountsItsAreaAndPolylineOnlyItsLine() {
        OsmRoot root = JAXB.unmarshal(new StringReader(SQUARE), OsmRoot.class);
        OsmNodeList nodes = new OsmNodeList(root.getNodes());
        OsmPolyline polyline = new OsmPolyline(root.getWays().get(0), nodes);
        OsmPolygon polygon = new OsmPolygon(root.getWays().get(0), nodes);

        // Lies within 0 to 10 but touches no side of the square.
        Rectangle inner = new Rectangle(4, 4, 6, 6);
        assertTrue(polygon.isInside(inner));
        assertFalse(polyline.isInside(inner));

        // Spans 9 to 11, crossing the square's side at 10.
        Rectangle acrossEdge = new Rectangle(9, 4, 11, 6);
        assertTrue(polyline.isInside(acrossEdge));
        assertTrue(polygon.isInside(acrossEdge));

        Rectangle outside = new Rectangle(20, 20, 21, 21);
        assertFalse(polyline.isInside(outside));
        assertFalse(polygon.isInside(outside));
    }
}
