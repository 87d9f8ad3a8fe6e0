/*
 * Remote coordinate conversion with an in-memory cache in front of each direction. The public
 * conversion methods inherited from RemoteCoordinatesService call the protected sample hooks, and
 * this class overrides those hooks. Each request is therefore looked up by its flat sample list
 * and world before the parent makes the HTTP call.
 */
package net.welmenex.api.service;

import java.util.List;
import java.util.Objects;

import net.welmenex.api.model.World;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Service class to convert coordinates between Minecraft and spherical systems.
 *
 * <p>
 * The values are RAM-cached to avoid network traffic.
 * </p>
 */
@Service
public class CachingCoordinatesService extends RemoteCoordinatesService {

    /**
     * Keyed by Minecraft samples and world; holds the spherical samples the server returned for
     * them.
     */
    private final Cache<Key<Long>, List<Double>> sphericalSamplesCache;

    private final Cache<Key<Double>, List<Long>> minecraftSamplesCache;

    /**
     * Constructor.
     *
     * @param restTemplate
     *            rest template with required HTTP converter to be exchanged on HTTP
     *            requests
     * @param cacheSize
     *            cache size
     */
    @Autowired
    public CachingCoordinatesService(RestTemplate restTemplate, @Value("${coordinates.cache:1}") int cacheSize) {
        // cacheSize comes from the coordinates.cache property, defaulting to 1, and both caches
        // get the same size.
        super(restTemplate);
        this.sphericalSamplesCache = new Cache<>(cacheSize);
        this.minecraftSamplesCache = new Cache<>(cacheSize);
    }

    /**
     * Both hooks are synchronized on this instance, so only one lookup or remote fetch runs at a
     * time across both caches. The lambda calls the parent's HTTP fetch with the key's own samples
     * and world.
     */
    @Override
    protected synchronized List<Double> getSphericalSamples(List<Long> samples, World world) throws RestClientException {
        return sphericalSamplesCache.computeIfAbsent(new Key<>(samples, world), //
                key -> super.getSphericalSamples(key.samples, key.world));
    }

    @Override
    protected synchronized List<Long> getMinecraftSamples(List<Double> samples, World world) throws RestClientException {
        return minecraftSamplesCache.computeIfAbsent(new Key<>(samples, world), //
                key -> super.getMinecraftSamples(key.samples, key.world));
    }

    /**
     * Cache key pairing the sample list with the world. Two requests for [10, 20] in the same
     * world build equal keys even when the lists are distinct objects, because equality and
     * hashing use the list contents.
     */
    private static class Key<T> {

        private final List<T> samples;

        private final World world;

        Key(List<T> samples, World world) {
            this.samples = samples;
            this.world = world;
        }

        @Override
        public int hashCode() {
            return Objects.hash(samples, world);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            // The cast is unchecked, but only Objects.equals is applied to the fields, so the type
            // argument does not matter.
            Key<T> other = (Key<T>) obj;
            return //
                    Objects.equals(this.samples, other.samples) //
                            && Objects.equals(this.world, other.world);
        }
    }

}
