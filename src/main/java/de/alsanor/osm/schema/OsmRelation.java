package de.alsanor.osm.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The {@code <relation id="...">} element of OSM XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OsmRelation {

    @XmlAttribute
    private long id;

    public long getId() {
        return id;
    }
}
