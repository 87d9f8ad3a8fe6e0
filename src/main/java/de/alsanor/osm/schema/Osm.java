/*
 * Deprecated read-only view of an OSM document's bound and elements.
 */
package de.alsanor.osm.schema;

import java.util.List;

@Deprecated
public interface Osm {

    public OsmBound getBound();

    public List<Object> getNodesAndRelationsAndWaies();

}
