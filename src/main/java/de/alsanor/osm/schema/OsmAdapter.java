package de.alsanor.osm.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents an {@link OsmRoot} through the deprecated {@link Osm} interface.
 */
@Deprecated
public class OsmAdapter implements Osm {

    private final OsmRoot root;

    /**
     * Constructor.
     *
     * @param root
     *            the OSM XML object to present
     */
    public OsmAdapter(OsmRoot root) {
        this.root = root;
    }

    @Override
    public OsmBound getBound() {
        return root.getBound();
    }

    /**
     * Lists the nodes first, then the relations, then the ways.
     */
    @Override
    public List<Object> getNodesAndRelationsAndWaies() {
        List<Object> elements = new ArrayList<>(root.getNodes());
        elements.addAll(root.getRelations());
        elements.addAll(root.getWays());
        return elements;
    }
}
