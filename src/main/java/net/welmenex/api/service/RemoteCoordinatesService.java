/*
 * Converts locations between Minecraft and spherical coordinates through a remote HTTP API. Each
 * public method flattens its locations into a list of samples, two per location, and sends them to
 * the endpoint for that direction. It then splits the returned array back into pairs. Short sample
 * lists go in a GET query string and longer ones are POSTed as the body. The two protected sample
 * methods are the only network calls, so a subclass can wrap them.
 */
package net.welmenex.api.service;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.model.World;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Service class to convert coordinates between Minecraft and spherical systems.
 */
@Service
public class RemoteCoordinatesService implements CoordinatesService {

    private static final String ENDPOINT = "http://COORDINATES/api/v1";

    private final RestTemplate restTemplate;

    /**
     * Constructor.
     *
     * @param restTemplate
     *            rest template with required HTTP converter to be exchanged on HTTP
     *            requests
     */
    @Autowired
    public RemoteCoordinatesService(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Sends a two-sample list and builds the location from the first two response values.
     */
    @Override
    public SphericalLocation getSphericalLocation(MinecraftLocation location, World world) throws RestClientException {
        return toSphericalLocation(getSphericalSamples(toMinecraftSamples(location), world));
    }

    @Override
    public List<SphericalLocation> getSphericalLocations(List<MinecraftLocation> locations, World world) throws RestClientException {
        return toSphericalLocations(getSphericalSamples(toMinecraftSamples(locations), world));
    }

    @Override
    public MinecraftLocation getMinecraftLocation(SphericalLocation location, World world) throws RestClientException {
        return toMinecraftLocation(getMinecraftSamples(toSphericalSamples(location), world));
    }

    @Override
    public List<MinecraftLocation> getMinecraftLocations(List<SphericalLocation> locations, World world) throws RestClientException {
        return toMinecraftLocations(getMinecraftSamples(toSphericalSamples(locations), world));
    }

    /**
     * Flattens in list order as x then z. Example: [(1, 2), (3, 4)] becomes [1, 2, 3, 4]. An empty
     * input yields an empty list.
     */
    private static List<Long> toMinecraftSamples(List<MinecraftLocation> locations) {
        List<Long> samples = new ArrayList<>();
        for (MinecraftLocation location : locations) {
            samples.addAll(toMinecraftSamples(location));
        }
        return samples;
    }

    private static ImmutableList<Long> toMinecraftSamples(MinecraftLocation location) {
        return ImmutableList.of(location.getX(), location.getZ());
    }

    private static List<Double> toSphericalSamples(List<SphericalLocation> locations) {
        List<Double> samples = new ArrayList<>();
        for (SphericalLocation location : locations) {
            samples.addAll(toSphericalSamples(location));
        }
        return samples;
    }

    /**
     * Latitude comes before longitude in the sample pair.
     */
    private static ImmutableList<Double> toSphericalSamples(SphericalLocation location) {
        return ImmutableList.of(location.getLatitude(), location.getLongitude());
    }

    /**
     * Groups the flat response in pairs, so the n-th location comes from elements 2n and 2n+1.
     * With an odd-length response the last group has one element, and get(1) throws
     * IndexOutOfBoundsException.
     */
    private static List<MinecraftLocation> toMinecraftLocations(List<Long> samples) {
        List<MinecraftLocation> locations = new ArrayList<>();
        for (List<Long> sample : Lists.partition(samples, 2)) {
            locations.add(toMinecraftLocation(sample));
        }
        return locations;
    }

    private static MinecraftLocation toMinecraftLocation(List<Long> samples) {
        return new MinecraftLocation(samples.get(0), samples.get(1));
    }

    private static List<SphericalLocation> toSphericalLocations(List<Double> samples) {
        List<SphericalLocation> locations = new ArrayList<>();
        for (List<Double> sample : Lists.partition(samples, 2)) {
            locations.add(toSphericalLocation(sample));
        }
        return locations;
    }

    /**
     * Passes the first and second element of the pair to the constructor in that order.
     */
    private static SphericalLocation toSphericalLocation(List<Double> samples) {
        return new SphericalLocation(samples.get(0), samples.get(1));
    }

    /**
     * Example: two locations give four samples and a GET to /world/{world}?samples=1,2,3,4. Three
     * locations give six samples and a POST of the list to /world/<world>. The GET path expands
     * world and samples from the variable map, while the POST path concatenates world's string
     * form directly. A null response body makes Arrays.asList throw NullPointerException.
     */
    protected List<Double> getSphericalSamples(List<Long> samples, World world) throws RestClientException {
        Double[] response;
        if (validQueryParameterSize(samples)) {
            String url = ENDPOINT + "/world/{world}?samples={samples}";
            response = restTemplate.getForObject(url, Double[].class, urlVariables(samples, world));
        } else {
            String url = ENDPOINT + "/world/" + world;
            response = restTemplate.postForObject(url, samples, Double[].class);
        }
        return Arrays.asList(response);
    }

    protected List<Long> getMinecraftSamples(List<Double> samples, World world) throws RestClientException {
        Long[] response;
        if (validQueryParameterSize(samples)) {
            // The path puts the world before "/world", the reverse of the spherical direction.
            String url = ENDPOINT + "/{world}/world?samples={samples}";
            response = restTemplate.getForObject(url, Long[].class, urlVariables(samples, world));
        } else {
            String url = ENDPOINT + "/" + world + "/world";
            response = restTemplate.postForObject(url, samples, Long[].class);
        }
        return Arrays.asList(response);
    }

    /**
     * Four samples means at most two locations per GET.
     */
    private static <T> boolean validQueryParameterSize(List<T> samples) {
        // short sample lists go into the query string, longer ones are posted
        return samples.size() <= 4;
    }

    /**
     * world is stored as an object, and RestTemplate turns it into a string when it expands the
     * URL template. Samples are joined with commas and no spaces.
     */
    private static <T> Map<String, Object> urlVariables(List<T> samples, World world) {
        Map<String, Object> variables = new HashMap<>();
        variables.put("world", world);
        variables.put("samples", Joiner.on(',').join(samples));
        return variables;
    }
}
