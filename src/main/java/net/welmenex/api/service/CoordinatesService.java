package net.welmenex.api.service;

import java.util.List;

import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.model.World;

/**
 * Service class to convert coordinates between Minecraft and spherical systems.
 */
public interface CoordinatesService {

    /**
     * Runs single conversion from Minecraft to spherical coordinate system.
     * 
     * @param location
     *            the Minecraft location to convert from
     * @param world
     *            the world to convert from/to
     * @return the spherical location
     */
    public SphericalLocation getSphericalLocation(MinecraftLocation location, World world);

    /**
     * Runs bulk conversion from Minecraft to spherical coordinate system.
     * 
     * @param locations
     *            the Minecraft locations to convert from
     * @param world
     *            the world to convert from/to
     * @return the spherical locations
     */
    public List<SphericalLocation> getSphericalLocations(List<MinecraftLocation> locations, World world);

    /**
     * Runs single conversion from spherical to Minecraft coordinate system.
     * 
     * @param location
     *            the spherical location to convert from
     * @param world
     *            the world to convert from/to
     * @return the Minecraft location
     */
    public MinecraftLocation getMinecraftLocation(SphericalLocation location, World world);

    /**
     * Runs bulk conversion from spherical to Minecraft coordinate system.
     * 
     * @param locations
     *            the spherical locations to convert from
     * @param world
     *            the world to convert from/to
     * @return the Minecraft locations
     */
    public List<MinecraftLocation> getMinecraftLocations(List<SphericalLocation> locations, World world);

}
