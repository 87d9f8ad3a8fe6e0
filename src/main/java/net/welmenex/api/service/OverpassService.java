package net.welmenex.api.service;

import com.esri.core.geometry.Envelope2D;
import com.google.common.annotations.VisibleForTesting;

import de.alsanor.osm.api.OverpassClient;
import de.alsanor.osm.schema.Osm;
import de.alsanor.osm.schema.OsmAdapter;
import de.alsanor.osm.schema.OsmRoot;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.temporal.ChronoUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.welmenex.api.geom.RectangularBoundingBox;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Service class to use the OverpassAPI.
 */
@Service
public class OverpassService {

    /**
     * Number of decimal places the bounding box coordinates are rounded to.
     */
    private static final int DIGITS = 3;

    /**
     * One step in the last kept digit: 0.001 for DIGITS = 3.
     */
    private static final BigDecimal FACTOR = BigDecimal.ONE.movePointLeft(DIGITS);

    /**
     * Backoff policy: retry on REST errors with a delay growing from 1 up to 30
     * seconds, up to 3 retries.
     */
    private static final RetryPolicy<Object> RETRY_POLICY = new RetryPolicy<>()//
            .handle(RestClientException.class) //
            .withBackoff(1L, 30L, ChronoUnit.SECONDS) //
            .withMaxRetries(3);

    private final OverpassClient xapiClient;

    private final OverpassClient xmlClient;

    /**
     * Constructor.
     *
     * @param restTemplate
     *            rest template with required HTTP converter to be exchanged on HTTP
     *            requests
     */
    @Autowired
    public OverpassService(RestTemplate restTemplate) {
        this.xapiClient = new OverpassClient(endpoint("xapi"), restTemplate);
        this.xmlClient = new OverpassClient(endpoint("interpreter"), restTemplate);
    }

    private static URI endpoint(String path) {
        try {
            // The path is always a fixed word. The checked exception is wrapped so the constructor
            // needs no throws clause.
            return new URI(String.format("http://OVERPASS/api/%s", path));
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param bbox
     *            bounding box to search the downloaded area
     * @return resulting OSM XML object
     *
     * @deprecated Use {@link OverpassService#getOsmRoot(RectangularBoundingBox)}
     *             instead.
     */
    @Deprecated
    public Osm getOsm(RectangularBoundingBox bbox) {
        return new OsmAdapter(getOsmRoot(bbox));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param bbox
     *            bounding box to search the downloaded area
     * @return resulting OSM XML object
     *
     * @deprecated Use {@link OverpassService#getOsmRoot(Envelope2D)} instead.
     */
    @Deprecated
    public Osm getOsm(Envelope2D bbox) {
        return new OsmAdapter(getOsmRoot(bbox));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param bbox
     *            bounding box to search the downloaded area
     * @return resulting OSM XML object
     */
    public OsmRoot getOsmRoot(RectangularBoundingBox bbox) {
        // Lower-left supplies the minima and upper-right the maxima.
        double xmin = bbox.getLowerLeft().getX();
        double xmax = bbox.getUpperRight().getX();
        double ymin = bbox.getLowerLeft().getY();
        double ymax = bbox.getUpperRight().getY();
        // Envelope2D takes xmin, ymin, xmax, ymax in that order.
        return getOsmRoot(new Envelope2D(xmin, ymin, xmax, ymax));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param bbox
     *            bounding box to search the downloaded area
     * @return resulting OSM XML object
     */
    public OsmRoot getOsmRoot(Envelope2D bbox) {
        // The box is widened onto the rounding grid before the query string is built.
        return getOsmRoot(query(round(bbox)));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param query
     *            search expression to search the downloaded area
     * @return resulting OSM XML object
     */
    protected OsmRoot getOsmRoot(String query) {
        // GET against the xapi endpoint. RestClientExceptions are retried under RETRY_POLICY, and
        // the last failure is thrown to the caller.
        return Failsafe.with(RETRY_POLICY).get(() -> xapiClient.get(query));
    }

    @VisibleForTesting
    static String query(Envelope2D bbox) {
        return String.format("*[bbox=%s,%s,%s,%s]", bbox.xmin, bbox.ymin, bbox.xmax, bbox.ymax);
    }

    /**
     * Pushes each edge outward to the 3-digit grid plus one extra step, so the box never shrinks.
     * Boxes whose edges round alike produce identical query strings.
     */
    @VisibleForTesting
    static Envelope2D round(Envelope2D bbox) {
        return new Envelope2D( //
                roundDown(bbox.xmin), roundDown(bbox.ymin), //
                roundUp(bbox.xmax), roundUp(bbox.ymax));
    }

    /**
     * Example: 13.40528 floors to 13.405 and then becomes 13.404; -0.5 becomes -0.501.
     * BigDecimal.valueOf starts from the double's decimal string form.
     */
    private static double roundDown(double value) {
        return BigDecimal.valueOf(value).setScale(DIGITS, RoundingMode.FLOOR).subtract(FACTOR).doubleValue();
    }

    /**
     * Example: 13.40528 ceils to 13.406 and then becomes 13.407; 2.0 becomes 2.001.
     */
    private static double roundUp(double value) {
        return BigDecimal.valueOf(value).setScale(DIGITS, RoundingMode.CEILING).add(FACTOR).doubleValue();
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param nodeId
     *            ID of node to download
     * @return resulting OSM XML object
     *
     * @deprecated Use {@link OverpassService#getOsmRootByNode(long)} instead.
     */
    @Deprecated
    public Osm getOsmByNode(long nodeId) {
        return new OsmAdapter(getOsmRootByNode(nodeId));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param wayId
     *            ID of way to download
     * @return resulting OSM XML object
     *
     * @deprecated Use {@link OverpassService#getOsmRootByWay(long)} instead.
     */
    @Deprecated
    public Osm getOsmByWay(long wayId) {
        return new OsmAdapter(getOsmRootByWay(wayId));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param nodeId
     *            ID of node to download
     * @return resulting OSM XML object
     */
    public OsmRoot getOsmRootByNode(long nodeId) {
        // Returns only the single node.
        String format = "<id-query type='node' ref='%d'/><print/>";
        return postOsmRoot(String.format(format, nodeId));
    }

    /**
     * Obtains OSM XML object from the OverpassAPI.
     *
     * @param wayId
     *            ID of way to download
     * @return resulting OSM XML object
     */
    public OsmRoot getOsmRootByWay(long wayId) {
        // The union adds the nodes the way references, so their coordinates come back with it.
        String format = "<union><id-query type='way' ref='%d'/><recurse type='way-node'/></union><print/>";
        return postOsmRoot(String.format(format, wayId));
    }

    protected OsmRoot postOsmRoot(String query) {
        // POSTs the XML query to the interpreter endpoint with the same retry policy.
        return Failsafe.with(RETRY_POLICY).get(() -> xmlClient.post(query));
    }
}
