/*
 * Pairs each listed biome name with its numeric Minecraft Java Edition ID, which ident() exposes.
 * The IDs have gaps, for instance 3 and 8 are absent, so ordinal() is not the ID: BAMBOO_JUNGLE
 * has ordinal 30 but ID 168.
 */
package net.welmenex.minecraft.biome;

/**
 * Numeric biome IDs of Minecraft Java Edition, named as the {@link Biome} constants.
 */
public enum JavaBiome implements IdentifiableBiome {
    OCEAN(0),
    PLAINS(1),
    DESERT(2),
    FOREST(4),
    TAIGA(5),
    SWAMP(6),
    RIVER(7),
    THE_END(9),
    FROZEN_OCEAN(10),
    FROZEN_RIVER(11),
    BEACH(16),
    DESERT_HILLS(17),
    TAIGA_HILLS(19),
    JUNGLE(21),
    JUNGLE_HILLS(22),
    JUNGLE_EDGE(23),
    DEEP_OCEAN(24),
    BIRCH_FOREST(27),
    BIRCH_FOREST_HILLS(28),
    SAVANNA(35),
    SAVANNA_PLATEAU(36),
    WARM_OCEAN(44),
    LUKEWARM_OCEAN(45),
    COLD_OCEAN(46),
    DEEP_WARM_OCEAN(47),
    DEEP_LUKEWARM_OCEAN(48),
    DEEP_COLD_OCEAN(49),
    DEEP_FROZEN_OCEAN(50),
    /**
     * IDs above 127 do not fit a signed Java byte, so 129 read from a byte comes out as -127
     * unless it is masked with 0xFF.
     */
    SUNFLOWER_PLAINS(129),
    FLOWER_FOREST(132),
    BAMBOO_JUNGLE(168),
    BAMBOO_JUNGLE_HILLS(169),
    SOUL_SAND_VALLEY(170),
    CRIMSON_FOREST(171),
    WARPED_FOREST(172),
    BASALT_DELTAS(173);

    private final int ident;

    private JavaBiome(int ident) {
        this.ident = ident;
    }

    @Override
    public int ident() {
        return ident;
    }
}
