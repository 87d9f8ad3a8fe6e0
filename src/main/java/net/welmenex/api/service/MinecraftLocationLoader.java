/*
 * Converts spherical locations to Minecraft locations for one fixed world. It supplies the bulk
 * and single fetch hooks that AbstractLoader calls, and both hooks delegate to the given
 * CoordinatesService.
 */
package net.welmenex.api.service;

import java.util.List;
import java.util.Map;

import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.model.World;

/**
 * Coordinate loader.
 */
public class MinecraftLocationLoader extends AbstractLoader<SphericalLocation, MinecraftLocation> {

    private final CoordinatesService service;

    private final World world;

    /**
     * Constructor.
     *
     * @param service
     *            the service to load values
     * @param world
     *            the world to convert from/to
     */
    public MinecraftLocationLoader(CoordinatesService service, World world) {
        this.service = service;
        this.world = world;
    }

    /**
     * Sends all keys in one bulk service call and hands the keys and the results, in the same
     * order, to combine.
     */
    @Override
    protected Map<SphericalLocation, MinecraftLocation> fetchAll(List<SphericalLocation> keys) {
        return combine(keys, service.getMinecraftLocations(keys, world));
    }

    /**
     * Single-key path, one service call per location.
     */
    @Override
    protected MinecraftLocation fetch(SphericalLocation key) {
        return service.getMinecraftLocation(key, world);
    }
}
