package net.welmenex.api.geom;

import net.welmenex.api.model.MinecraftLocation;

/**
 * A 2D point in Minecraft coordinates.
 */
public class MinecraftPoint extends Point {
    
    /**
     * Constructor.
     * 
     * @param coordinate
     *            the coordinate
     */
    public MinecraftPoint(MinecraftLocation coordinate) {
        // Minecraft Z becomes the point's Y, so the point lies in the horizontal plane.
        super(coordinate.getX(), coordinate.getZ());
    }

    public MinecraftLocation toMinecraftLocation() {
        // Rounds to the nearest block: 2.5 becomes 3, and -2.5 becomes -2.
        return new MinecraftLocation(Math.round(getX()), Math.round(getY()));
    }
}
