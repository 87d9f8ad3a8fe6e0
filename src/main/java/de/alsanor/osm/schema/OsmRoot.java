/*
 * Receives a whole OSM XML answer through JAXB field access. The bound element and the repeated
 * node, way and relation elements are each gathered into their own list in document order.
 */
package de.alsanor.osm.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The {@code <osm>} root element of OSM XML.
 */
@XmlRootElement(name = "osm")
@XmlAccessorType(XmlAccessType.FIELD)
public class OsmRoot {

    /**
     * Not annotated, so JAXB maps it by field name to a child element named bound; it stays null
     * when the answer has no such element.
     */
    private OsmBound bound;

    /**
     * Initialized so that an answer without nodes gives an empty list rather than null; the
     * getters hand out these same lists.
     */
    @XmlElement(name = "node")
    private List<OsmNode> nodes = new ArrayList<>();

    @XmlElement(name = "way")
    private List<OsmWay> ways = new ArrayList<>();

    @XmlElement(name = "relation")
    private List<OsmRelation> relations = new ArrayList<>();

    public OsmBound getBound() {
        return bound;
    }

    public List<OsmNode> getNodes() {
        return nodes;
    }

    public List<OsmWay> getWays() {
        return ways;
    }

    public List<OsmRelation> getRelations() {
        return relations;
    }
}
