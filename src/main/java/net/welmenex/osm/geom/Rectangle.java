package net.welmenex.osm.geom;

import java.awt.geom.Rectangle2D;

/**
 * Axis-aligned box with X as longitude and Y as latitude.
 */
public class Rectangle {

    private final double xmin;

    private final double ymin;

    private final double xmax;

    private final double ymax;

    /**
     * Constructor.
     *
     * @param xmin west edge
     * @param ymin south edge
     * @param xmax east edge
     * @param ymax north edge
     */
    public Rectangle(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

    /**
     * Converts to AWT geometry.
     *
     * @return the same box as AWT rectangle
     */
    public Rectangle2D toRectangle2D() {
        return new Rectangle2D.Double(xmin, ymin, xmax - xmin, ymax - ymin);
    }
}
