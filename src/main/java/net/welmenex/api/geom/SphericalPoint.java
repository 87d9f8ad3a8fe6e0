package net.welmenex.api.geom;

import net.welmenex.api.model.SphericalLocation;

/**
 * A 2D point in spherical coordinates.
 */
public class SphericalPoint extends Point {

    /**
     * Constructor.
     * 
     * @param coordinate
     *            the coordinate
     */
    public SphericalPoint(SphericalLocation coordinate) {
        // Longitude is X and latitude is Y, which swaps the usual order.
        super(coordinate.getLongitude(), coordinate.getLatitude());
    }

    public SphericalLocation toSphericalLocation() {
        // Y goes in before X, so latitude comes before longitude.
        return new SphericalLocation(getY(), getX());
    }
}
