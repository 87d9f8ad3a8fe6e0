/*
 * Runs the coordinates service against a local recording server and checks the exact requests it
 * sends. Single conversions go as a GET with a samples query, more than two locations as one POST
 * of a flat array, the caching variant skips repeated calls, and the loaders batch their
 * prefetched keys. The server and the service are static and shared by all tests, so each test
 * clears the recorded requests and sets the canned answer before the call that needs it.
 */
package net.welmenex.api.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.model.World;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoordinatesServiceTest {

    private static final World WORLD = new World("overworld");

    private static RecordingServer server;

    private static CoordinatesService service;

    @BeforeAll
    static void start() throws Exception {
        // Starting the server sets host.COORDINATES, which the route planner looks up on each
        // request to send the logical host here.
        server = new RecordingServer("COORDINATES");
        service = new CoordinatesServiceFactory().createCoordinatesService();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @BeforeEach
    void clear() {
        // The list is shared across tests, so it is emptied first; the previous canned answer
        // stays until answer is called again.
        server.requests.clear();
    }

    @Test
    void convertsOneLocationEachWayByGet() {
        server.answer(200, "application/json", "[10.5,20.25]");
        // A single-location answer is a flat JSON array of two numbers.
        assertEquals(new SphericalLocation(10.5, 20.25), service.getSphericalLocation(new MinecraftLocation(1, -2), WORLD));
        server.answer(200, "application/json", "[1,-2]");
        assertEquals(new MinecraftLocation(1, -2), service.getMinecraftLocation(new SphericalLocation(10.5, 20.25), WORLD));
        // The direction decides the path: world/overworld converts from Minecraft, overworld/world
        // converts back, and one location travels in the query string.
        assertEquals(List.of("GET /api/v1/world/overworld?samples=1,-2", "GET /api/v1/overworld/world?samples=10.5,20.25"),
                server.requests);
    }

    @Test
    void postsMoreThanTwoLocations() {
        server.answer(200, "application/json", "[1.5,2.5,3.5,4.5,5.5,6.5]");
        List<SphericalLocation> locations = service.getSphericalLocations(List.of( //
                new MinecraftLocation(1, 2), new MinecraftLocation(3, 4), new MinecraftLocation(5, 6)), WORLD);
        assertEquals(List.of(new SphericalLocation(1.5, 2.5), new SphericalLocation(3.5, 4.5), new SphericalLocation(5.5, 6.5)),
                locations);
        // Three locations go out as one body of x, y pairs in order, and the six numbers of the
        // answer are paired up again in that same order.
        assertEquals(List.of("POST /api/v1/world/overworld [1,2,3,4,5,6]"), server.requests);
    }

    @Test
    void cacheAnswersRepeatedRequestWithoutCall() {
        CoordinatesService caching = new CoordinatesServiceFactory(getClass().getClassLoader()).createCachingCoordinatesService(2);
        server.answer(200, "application/json", "[10.5,20.25]");
        caching.getSphericalLocation(new MinecraftLocation(1, 2), WORLD);
        // The canned answer would be the same without the cache, so only the request count below
        // proves the hit.
        assertEquals(new SphericalLocation(10.5, 20.25), caching.getSphericalLocation(new MinecraftLocation(1, 2), WORLD));
        caching.getSphericalLocation(new MinecraftLocation(1, 2), new World("nether"));
        // The cache keys on the world as well as the location: the repeat in overworld makes no
        // request but the nether call does, giving two.
        assertEquals(2, server.requests.size());
    }

    @Test
    void loadersFetchPrefetchedKeysInOneCall() {
        Loader<SphericalLocation, MinecraftLocation> loader = new MinecraftLocationLoader(service, WORLD);
        // Prefetch only records the key; no request is made until get.
        loader.prefetch(new SphericalLocation(1, 2));
        loader.prefetch(new SphericalLocation(3, 4));
        loader.prefetch(new SphericalLocation(5, 6));
        server.answer(200, "application/json", "[10,20,30,40,50,60]");
        // The first get of a prefetched key fetches all three keys in one POST, and the next get
        // is served from the loaded values.
        assertEquals(new MinecraftLocation(30, 40), loader.get(new SphericalLocation(3, 4)));
        assertEquals(new MinecraftLocation(50, 60), loader.get(new SphericalLocation(5, 6)));
        // Spherical keys are written as doubles, hence 1.0 rather than 1.
        assertEquals(List.of("POST /api/v1/overworld/world [1.0,2.0,3.0,4.0,5.0,6.0]"), server.requests);

        Loader<MinecraftLocation, SphericalLocation> reverse = new SphericalLocationLoader(service, WORLD);
        reverse.prefetch(new MinecraftLocation(1, 2));
        reverse.prefetch(new MinecraftLocation(3, 4));
        server.answer(200, "application/json", "[0.5,1.5,2.5,3.5]");
        assertEquals(new SphericalLocation(0.5, 1.5), reverse.get(new MinecraftLocation(1, 2)));
        assertEquals(new SphericalLocation(2.5, 3.5), reverse.get(new MinecraftLocation(3, 4)));
        // Two prefetched keys go out as one GET with four samples, where three were posted; index
        // 1, because the first loader's request is still recorded.
        assertEquals("GET /api/v1/world/overworld?samples=1,2,3,4", server.requests.get(1));
        assertEquals(2, server.requests.size());
    }

    @Test
    void loaderFetchesKeyAloneUnlessPrefetched() {
        Loader<MinecraftLocation, SphericalLocation> loader = new SphericalLocationLoader(service, WORLD);
        loader.prefetch(new MinecraftLocation(1, 2));
        server.answer(200, "application/json", "[7.5,8.5]");
        // The key (5, 6) was never prefetched, so it is fetched alone, and (1, 2) stays pending.
        assertEquals(new SphericalLocation(7.5, 8.5), loader.get(new MinecraftLocation(5, 6)));
        // The single pending key is now loaded, as a one-sample GET.
        loader.get(new MinecraftLocation(1, 2));
        loader.invalidate();
        // invalidate drops the loaded values and the pending keys, so the same key is fetched
        // again instead of being served.
        loader.get(new MinecraftLocation(1, 2));
        assertEquals(List.of("GET /api/v1/world/overworld?samples=5,6", "GET /api/v1/world/overworld?samples=1,2",
                "GET /api/v1/world/overworld?samples=1,2"), server.requests);
    }
}
