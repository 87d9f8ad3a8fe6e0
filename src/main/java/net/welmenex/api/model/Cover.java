/*
 * Maps a land-cover code to a Cover constant. Codes arrive as byte samples and are read as
 * unsigned values, so codes up to 255 fit in a signed Java byte. Converter exposes that lookup as
 * a Function so it can be passed wherever a byte-to-Cover mapping is expected.
 */
package net.welmenex.api.model;

import java.util.function.Function;

/**
 * Land cover.
 */
public enum Cover {

    IRRIGATED_CROPLANDS(11),

    RAINFED_CROPLANDS(14),

    MOSAIC_CROPLANDS(20),

    MOSAIC_VEGETATION(30),

    BROADLEAVED_EVERGREEN_FOREST(40),

    BROADLEAVED_DECIDUOUS_FOREST(50),

    BROADLEAVED_WOODLAND(60),

    NEEDLELEAVED_EVERGREEN_FOREST(70),

    NEEDLELEAVED_DECIDUOUS_FOREST(90),

    MIXED_FOREST(100),

    MOSAIC_FOREST(110),

    MOSAIC_GRASSLAND(120),

    SHRUBLAND(130),

    HERBACEOUS_VEGETATION(140),

    SPARSE_VEGETATION(150),

    REGULARLY_FLOODED_FOREST(160),

    PERMANENTLY_FLOODED_FOREST(170),

    REGULARLY_FLOODED_VEGETATION(180),

    URBAN(190),

    BARE(200),

    WATER(210),

    ICE(220),

    NO_DATA(230);

    /**
     * Stateless adapter. Each apply call runs the same linear search as of.
     */
    public static class Converter implements Function<Byte, Cover> {

        @Override
        public Cover apply(Byte sample) {
            return of(sample);
        }
    }

    /**
     * Scans all constants in declaration order. Example: (byte) 210 is -46 signed,
     * Byte.toUnsignedInt gives 210, which matches WATER. A code with no constant, such as 15,
     * throws IllegalArgumentException, and a null Byte throws NullPointerException on unboxing.
     */
    private static Cover of(Byte sample) {
        for (Cover cover : values()) {
            if (cover.sample == Byte.toUnsignedInt(sample)) {
                return cover;
            }
        }
        throw new IllegalArgumentException(sample.toString());
    }

    /**
     * Unsigned code in the range 0 to 255 that of compares samples against.
     */
    private int sample;

    private Cover(int sample) {
        this.sample = sample;
    }
}
