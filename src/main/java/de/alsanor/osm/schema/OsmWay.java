package de.alsanor.osm.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The {@code <way id="...">} element of OSM XML with its node references.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OsmWay {

    @XmlAttribute
    private long id;

    @XmlElement(name = "nd")
    private List<Nd> nds = new ArrayList<>();

    public long getId() {
        return id;
    }

    public List<Nd> getNds() {
        return nds;
    }

    /**
     * The {@code <nd ref="..."/>} reference to a node, in the way's order.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Nd {

        @XmlAttribute
        private long ref;

        public long getRef() {
            return ref;
        }
    }
}
