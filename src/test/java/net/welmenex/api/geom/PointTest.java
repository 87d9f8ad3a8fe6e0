/*
 * Checks that MinecraftPoint and SphericalPoint keep their locations through construction and
 * conversion back, and which coordinate each one maps to X and Y.
 */
package net.welmenex.api.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;

import org.junit.jupiter.api.Test;

class PointTest {

    @Test
    void roundTrips() {
        MinecraftPoint minecraft = new MinecraftPoint(new MinecraftLocation(3, -7));
        // The second Minecraft coordinate, -7, becomes Y.
        assertEquals(-7.0, minecraft.getY());
        assertEquals(new MinecraftLocation(3, -7), minecraft.toMinecraftLocation());
        SphericalPoint spherical = new SphericalPoint(new SphericalLocation(52.5, 13.4));
        // Longitude becomes X, so a spherical point is X longitude, Y latitude.
        assertEquals(13.4, spherical.getX());
        assertEquals(new SphericalLocation(52.5, 13.4), spherical.toSphericalLocation());
    }
}
