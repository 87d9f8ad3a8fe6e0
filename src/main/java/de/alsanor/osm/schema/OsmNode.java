/*
 * Holds one node read from OSM XML by JAXB, which fills the three attribute fields directly
 * because access is by field and there are no setters.
 */
package de.alsanor.osm.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The {@code <node id="..." lat="..." lon="..."/>} element of OSM XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OsmNode {

    @XmlAttribute
    private long id;

    /**
     * Degrees; OsmPolyline and Rectangle use lon as X and lat as Y.
     */
    @XmlAttribute
    private double lat;

    @XmlAttribute
    private double lon;

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
