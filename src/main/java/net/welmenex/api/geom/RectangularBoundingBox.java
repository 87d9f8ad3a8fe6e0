package net.welmenex.api.geom;

/**
 * An axis-aligned bounding box given by two corners.
 */
public class RectangularBoundingBox {

    private final Point lowerLeft;

    private final Point upperRight;

    /**
     * Constructor.
     * 
     * @param lowerLeft
     *            the corner with the smallest coordinates
     * @param upperRight
     *            the corner with the largest coordinates
     */
    public RectangularBoundingBox(Point lowerLeft, Point upperRight) {
        this.lowerLeft = lowerLeft;
        this.upperRight = upperRight;
    }

    public Point getLowerLeft() {
        return lowerLeft;
    }

    public Point getUpperRight() {
        return upperRight;
    }
}
