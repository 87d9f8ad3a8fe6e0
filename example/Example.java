/*
 * Uses the library as a caller would, against the services that application.properties points
 * at (the stand-ins in stubs/ by default), and prints what comes back. See README.md to run it.
 */
import de.alsanor.osm.schema.OsmRoot;

import java.util.List;

import net.welmenex.api.geom.RectangularBoundingBox;
import net.welmenex.api.geom.SphericalPoint;
import net.welmenex.api.model.Cover;
import net.welmenex.api.model.MinecraftLocation;
import net.welmenex.api.model.SphericalLocation;
import net.welmenex.api.model.World;
import net.welmenex.api.rest.RestTemplateFactory;
import net.welmenex.api.service.CoordinatesService;
import net.welmenex.api.service.CoordinatesServiceFactory;
import net.welmenex.api.service.OverpassService;
import net.welmenex.minecraft.biome.BiomeConverter;
import net.welmenex.osm.geom.OsmNodeList;
import net.welmenex.osm.geom.OsmPolygon;
import net.welmenex.osm.geom.Rectangle;

public class Example {

    public static void main(String[] args) {
        // The name becomes a path segment of the coordinate service URLs, as in
        // /api/v1/world/overworld in the tests.
        World world = new World("overworld");
        CoordinatesService coordinates = new CoordinatesServiceFactory().createCoordinatesService();
        SphericalLocation spawn = coordinates.getSphericalLocation(new MinecraftLocation(1340200, -5251100), world);
        // Converting the result back should give the starting location if the service's two
        // directions agree, so printing both shows any drift.
        System.out.println("one location:     " + spawn + " -> " + coordinates.getMinecraftLocation(spawn, world));
        // The tests show that more than two locations go out as one POST with a flat array, rather
        // than as a GET with samples.
        List<SphericalLocation> several = coordinates.getSphericalLocations(List.of(new MinecraftLocation(1340000, -5251000),
                new MinecraftLocation(1340400, -5251300), new MinecraftLocation(1339900, -5251450)), world);
        System.out.println("several locations: " + several + " -> " + coordinates.getMinecraftLocations(several, world));

        // The template runs on the HTTP client whose route planner sends the logical host to the
        // address in the host.NAME property.
        OverpassService overpass = new OverpassService(new RestTemplateFactory().getRestTemplate());
        // Corners go lower left first, then upper right; the tests show the query is sent as
        // longitude, latitude.
        OsmRoot area = overpass.getOsmRoot(new RectangularBoundingBox( //
                new SphericalPoint(new SphericalLocation(52.5118, 13.4015)), //
                new SphericalPoint(new SphericalLocation(52.5122, 13.4025))));
        System.out.println("bounding box " + area.getBound().getBox() + ": " + area.getNodes().size() + " nodes, "
                + area.getWays().size() + " ways");

        OsmRoot park = overpass.getOsmRootByWay(201);
        // Only the first way of the answer is used, with every returned node as the lookup for its
        // node references.
        OsmPolygon polygon = new OsmPolygon(park.getWays().get(0), new OsmNodeList(park.getNodes()));
        // Rectangles are given west, south, east, north, so X is longitude and Y is latitude.
        System.out.println("way 201 with " + park.getNodes().size() + " nodes; rectangle inside its area: "
                + polygon.isInside(new Rectangle(13.401, 52.511, 13.402, 52.512)) + ", far away: "
                + polygon.isInside(new Rectangle(13.5, 52.6, 13.6, 52.7)));

        // Casting an int above 127 to byte gives a negative value (168 becomes -88), so the
        // converter has to read it as unsigned.
        System.out.println("biome byte 168: " + new BiomeConverter().apply((byte) 168));
        System.out.println("cover byte 210: " + new Cover.Converter().apply((byte) 210));
    }
}
