package de.alsanor.osm.api;

import de.alsanor.osm.schema.OsmRoot;

import java.net.URI;

import org.springframework.web.client.RestTemplate;

/**
 * Client of one OverpassAPI endpoint that reads the answers as OSM XML.
 */
public class OverpassClient {

    private final URI endpoint;

    private final RestTemplate restTemplate;

    /**
     * Constructor.
     *
     * @param endpoint
     *            the endpoint to query
     * @param restTemplate
     *            rest template with the OSM XML converter
     */
    public OverpassClient(URI endpoint, RestTemplate restTemplate) {
        this.endpoint = endpoint;
        this.restTemplate = restTemplate;
    }

    /**
     * GETs the query as the endpoint's query string, as the XAPI form takes it.
     *
     * @param query
     *            the query, such as {@code *[bbox=1.0,2.0,3.0,4.0]}
     * @return resulting OSM XML object
     */
    public OsmRoot get(String query) {
        // The URI template encodes the query where it isn't valid in a URL.
        return restTemplate.getForObject(endpoint + "?{query}", OsmRoot.class, query);
    }

    /**
     * POSTs the query as the request body.
     *
     * @param query
     *            the query in the Overpass XML query language
     * @return resulting OSM XML object
     */
    public OsmRoot post(String query) {
        return restTemplate.postForObject(endpoint, query, OsmRoot.class);
    }
}
