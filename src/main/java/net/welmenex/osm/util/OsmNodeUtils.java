package net.welmenex.osm.util;

import de.alsanor.osm.schema.OsmNode;

import java.util.Random;

public final class OsmNodeUtils {

    private OsmNodeUtils() {
    }

    /**
     * Create an OSM node specific instance of a random number generator.
     * This is to enable deterministic random number generation based on input data.
     *
     * @param node Input to base the seed for the RNG on
     * @return Random number generator
     */
    public static Random createRandom(OsmNode node) {
        // Seeding with the node ID gives the same node the same random sequence on every run.
        return new Random(node.getId());
    }
}
