package net.welmenex.osm.geom;

import de.alsanor.osm.schema.OsmNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OSM nodes by ID, for looking up the references of ways.
 */
public class OsmNodeList {

    private final Map<Long, OsmNode> nodes = new HashMap<>();

    /**
     * Constructor
     *
     * @param nodes OSM nodes, such as those of an OsmRoot
     */
    public OsmNodeList(List<OsmNode> nodes) {
        for (OsmNode node : nodes) {
            this.nodes.put(node.getId(), node);
        }
    }

    /**
     * Looks up a node.
     *
     * @param id node ID
     * @return the node, or null if it isn't in the list
     */
    public OsmNode get(long id) {
        return nodes.get(id);
    }
}
