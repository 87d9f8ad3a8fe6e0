package net.welmenex.osm.geom;

import de.alsanor.osm.schema.OsmNode;
import de.alsanor.osm.schema.OsmWay;

import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Line through the nodes of an OSM way, with X as longitude and Y as latitude.
 */
public class OsmPolyline {

    private final List<OsmNode> line = new ArrayList<>();

    /**
     * Constructor
     *
     * @param way   OSM description of polyline
     * @param nodes OSM geo coordinates, looked up by the way's node references
     */
    public OsmPolyline(OsmWay way, OsmNodeList nodes) {
        for (OsmWay.Nd nd : way.getNds()) {
            line.add(nodes.get(nd.getRef()));
        }
    }

    /**
     * Returns the line as AWT path.
     *
     * @return the path through the way's nodes
     */
    public Path2D toPath2D() {
        Path2D path = new Path2D.Double();
        for (OsmNode node : line) {
            if (path.getCurrentPoint() == null) {
                path.moveTo(node.getLon(), node.getLat());
            } else {
                path.lineTo(node.getLon(), node.getLat());
            }
        }
        return path;
    }

    /**
     * Tests whether the line itself crosses or lies in the box.
     *
     * @param bbox the box to test
     * @return true if a segment or node of the line is inside the box
     */
    public boolean isInside(Rectangle bbox) {
        Rectangle2D rect2d = bbox.toRectangle2D();
        // The first node is tested as a segment of zero length.
        for (int i = 0; i < line.size(); i++) {
            OsmNode from = line.get(Math.max(i - 1, 0));
            OsmNode to = line.get(i);
            if (rect2d.intersectsLine(from.getLon(), from.getLat(), to.getLon(), to.getLat())) {
                return true;
            }
        }
        return false;
    }
}
