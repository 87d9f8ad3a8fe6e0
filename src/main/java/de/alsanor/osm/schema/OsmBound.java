package de.alsanor.osm.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The {@code <bound box="..."/>} element of OSM XML; its origin is not read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OsmBound {

    @XmlAttribute
    private String box;

    public String getBox() {
        return box;
    }
}
