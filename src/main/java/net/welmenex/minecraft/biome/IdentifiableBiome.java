package net.welmenex.minecraft.biome;

/**
 * Mapping between an ID to a {@link Biome} enum
 */
public interface IdentifiableBiome {
    /**
     * Numeric biome ID that BiomeParser compares with the parsed input.
     */
    int ident();
}
