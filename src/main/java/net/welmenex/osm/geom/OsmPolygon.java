package net.welmenex.osm.geom;

import de.alsanor.osm.schema.OsmWay;

import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * Wrapper around OsmPolyline to provide Polygon-specific functions.
 */
public class OsmPolygon extends OsmPolyline {

    /**
     * AWT polygon, which causes values inside the area to evaluate to true.
     * In particular, if part of the polygon area is within a boundary then {@link #isInside(Rectangle)} will return true.
     */
    private final Area polygon;

    /**
     * Constructor
     *
     * @param way   OSM description of polygon,
     * @param nodes OSM geo coordinates
     */
    public OsmPolygon(OsmWay way, OsmNodeList nodes) {
        // The Area is filled from the polyline path, so interior points count, not just the
        // outline.
        super(way, nodes);

        // create polygon from polyline
        polygon = new Area(toPath2D());
    }

    /**
     * Any overlap between the filled area and the box returns true, even if the polygon extends
     * beyond it.
     */
    @Override
    public boolean isInside(Rectangle bbox) {
        Rectangle2D rect2d = bbox.toRectangle2D();
        return polygon.intersects(rect2d);
    }
}
