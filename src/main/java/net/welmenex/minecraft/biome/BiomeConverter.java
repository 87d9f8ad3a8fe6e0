package net.welmenex.minecraft.biome;

import java.util.function.Function;

/**
 * Converter for numeric biome IDs to {@link Biome} enums
 */
public class BiomeConverter implements Function<Byte, Biome> {

    private final BiomeParser<JavaBiome> parser = new BiomeParser<>(JavaBiome.class);

    @Override
    public Biome apply(Byte sample) {
        // The sample is read unsigned, so byte -88 is ID 168. Unboxing a null sample throws
        // NullPointerException, and an unknown ID throws IllegalArgumentException.
        return parser.parse(Byte.toUnsignedInt(sample));
    }
}
