package net.welmenex.api.geom;

/**
 * A 2D point.
 */
public class Point {

    private final double x;

    private final double y;

    /**
     * Constructor.
     * 
     * @param x
     *            the X coordinate
     * @param y
     *            the Y coordinate
     */
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
