package net.welmenex.api.service;

import java.util.Iterator;
import java.util.ServiceLoader;

import net.welmenex.api.rest.RestTemplateFactory;

/**
 * Factory for coordinate services.
 */
public class CoordinatesServiceFactory {

    private final ServiceLoader<CoordinatesService> loader;

    private final RestTemplateFactory factory;

    /**
     * Constructor with default class loader.
     */
    public CoordinatesServiceFactory() {
        // Providers are registered through the standard ServiceLoader mechanism.
        loader = ServiceLoader.load(CoordinatesService.class);
        factory = new RestTemplateFactory();
    }

    /**
     * Constructor with specific class loader.
     * 
     * @param classLoader
     *            the class loader to be used for creating services
     */
    public CoordinatesServiceFactory(ClassLoader classLoader) {
        loader = ServiceLoader.load(CoordinatesService.class, classLoader);
        // The same class loader is used for provider lookup and for the Spring context.
        factory = new RestTemplateFactory(classLoader);
    }

    /**
     * Creates a new service instance to convert coordinates between Minecraft and
     * spherical systems. Returns a registered service provider, if available.
     * Otherwise, creates an implementation that uses the remote REST services.
     * HTTP results aren't cached locally.
     *
     * @return a new coordinate service instance
     */
    public CoordinatesService createCoordinatesService() {
        // Only the first provider is used. ServiceLoader caches instantiated providers, so
        // repeated calls return the same provider instance.
        Iterator<CoordinatesService> providers = loader.iterator();
        if (providers.hasNext()) {
            return providers.next();
        }
        return new RemoteCoordinatesService(factory.getRestTemplate());
    }

    /**
     * Creates a new service instance to convert coordinates between Minecraft and
     * spherical systems. Returns a registered service provider, if available.
     * Otherwise, creates an implementation that uses the remote REST services.
     * HTTP results are cached locally.
     *
     * @param cacheSize
     *            cache size
     * @return a new coordinate service instance
     */
    public CoordinatesService createCachingCoordinatesService(int cacheSize) {
        Iterator<CoordinatesService> providers = loader.iterator();
        // A registered provider wins here too, in which case cacheSize is ignored and no caching
        // is added.
        if (providers.hasNext()) {
            return providers.next();
        }
        return new CachingCoordinatesService(factory.getRestTemplate(), cacheSize);
    }
}
