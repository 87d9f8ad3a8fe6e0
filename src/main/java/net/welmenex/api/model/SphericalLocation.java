/*
 * An immutable latitude and longitude pair. Jackson builds it through the annotated constructor,
 * and it serves as a key in hash maps such as the loaders' value maps, so equality and hash agree
 * on both doubles.
 */
package net.welmenex.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Spherical coordinates in degrees.
 */
public class SphericalLocation {

    private final double latitude;

    private final double longitude;

    /**
     * Constructs a new SphericalLocation from the given latitude and longitude.
     * 
     * @param latitude
     *            latitude in degrees
     * @param longitude
     *            longitude in degrees
     */
    public SphericalLocation( //
            @JsonProperty("latitude") double latitude, //
            @JsonProperty("longitude") double longitude //
    ) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Objects.hash boxes both doubles, and Double.hashCode is built on the same bits that
     * Double.compare treats as equal, so equal locations always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SphericalLocation) {
            SphericalLocation location = (SphericalLocation) other;
            // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==,
            // which keeps equals consistent with hashCode.
            return Double.compare(latitude, location.latitude) == 0 && Double.compare(longitude, location.longitude) == 0;
        }
        return false;
    }

    @Override
    public String toString() {
        return "SphericalLocation [latitude=" + latitude + ", longitude=" + longitude + "]";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
